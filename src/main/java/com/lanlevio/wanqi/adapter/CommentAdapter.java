/*
 * Shows a list of school comments in a RecyclerView, one row per comment, with the author's
 * portrait, an identifier, a time and the text. RecyclerView calls onCreateViewHolder to inflate
 * the row and bind its views. It then calls onBindViewHolder, which fills the row from the comment
 * at the position. Rows have no click handling. setComments swaps the backing list and redraws.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqSchoolComment;
import com.lanlevio.wanqi.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class CommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqSchoolComment> comments;

    /**
     * A null list becomes an empty list, so the adapter shows no rows instead of failing. A
     * non-null list is used as given, without a copy.
     */
    public CommentAdapter(Context context, List<WqSchoolComment> comments) {
        this.context = context;
        if (comments == null) {
            this.comments = new ArrayList<>();
        } else {
            this.comments = comments;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_portrait)
        CircleImageView mIvPortrait;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflated without attaching, because RecyclerView attaches the row itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The portrait URL gets the suffix "/105/105" before loading. A user_pic of "u/7" is loaded as
     * "u/7/105/105", and a null one as "null/105/105" by Java string concatenation. The name view
     * shows the value of getOnly_id. position has to index into comments.
     */
    public void bindItem(ViewHolder holder, int position) {
        WqSchoolComment comment = comments.get(position);

        ImageLoadUtils.loadPortraitImage(this.context, comment.getUser_pic()+"/105/105", holder.mIvPortrait);
        holder.mTvName.setText(comment.getOnly_id());
        holder.mTvTime.setText(comment.getOn_time());
        holder.mTvContent.setText(comment.getContent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Null leaves the current comments and display unchanged. Otherwise it rebinds all rows.
     */
    public void setComments(List<WqSchoolComment> comments) {
        if (comments != null) {
            this.comments = comments;
            this.notifyDataSetChanged();
        }
    }
}
