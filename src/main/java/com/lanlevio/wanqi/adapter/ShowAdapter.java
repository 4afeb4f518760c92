/*
 * Lists WqShow items by their getIndus_name text and reports taps on a row through
 * ShowItemClickListener with the row's current layout position. The list is never null: the
 * constructor replaces null with an empty list, and setShows ignores null and redraws otherwise.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqShow;

import java.util.ArrayList;
import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {
    private Context context;
    private List<WqShow> shows;

    public ShowAdapter(Context context, List<WqShow> shows) {
        this.context = context;
        if (shows == null) {
            this.shows = new ArrayList<WqShow>();
        } else {
            this.shows = shows;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WqShow show = shows.get(position);
        holder.mTvShowName.setText(show.getIndus_name());
        // The click handler is attached only when a listener is set at bind time; a listener set
        // later reaches only rows bound after it.
        if (itemClickListener != null) {
            holder.mRlShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when clicked, not captured at bind, so it stays right
                    // after inserts or removals shift the row.
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also attaches a listener set since the
     * last bind.
     */
    public void setShows(List<WqShow> shows) {
        if (shows != null) {
            this.shows = shows;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_show_name)
        TextView mTvShowName;
        @Bind(R.id.rl_show)
        RelativeLayout mRlShow;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);;
        }
    }

    /**
     * 定义item点击的接口对象
     */
    public ShowItemClickListener itemClickListener;

    /**
     * 定义接口
     */
    public interface ShowItemClickListener {
        /**
         * @param position 记录点击的哪一个item的位置
         */
        void onItemClick(int position);
    }

    /**
     * Set this before the list shows items so that every row gets the click handler.
     */
    public void setItemClickListener(ShowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
