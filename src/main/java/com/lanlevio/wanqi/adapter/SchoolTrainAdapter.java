/*
 * Feeds a RecyclerView with WqSchoolTrain articles plus a trailing load-more footer. getItemCount
 * adds one row while showFooter is true, and getItemViewType marks that last row as type 1.
 * onCreateViewHolder then inflates item_school_train or item_foot by type. onBindViewHolder fills
 * only article rows, setItems swaps the list and redraws, and taps go to a
 * PendingConstructAdapter.OnItemClickListener as the row's layout position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqSchoolTrain;

import java.util.List;

import unnamed.ImageLoadUtils;

public class SchoolTrainAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqSchoolTrain> items;
    /**
     * Declared with PendingConstructAdapter's listener interface, of which only onItemClick(int)
     * is used here. Only rows bound after it is set get a click handler.
     */
    public com.lanlevio.wanqi.adapter.PendingConstructAdapter.OnItemClickListener clickListener;
    private boolean showFooter = true;
    public LinearLayout loadLayout;

    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 articles and the footer shown, getItemCount is 3. Position 2 gives 2 + 1 == 3 and
        // type 1 (the footer), while positions 0 and 1 give type 0.
        return showFooter && position + 1 == getItemCount()? 1 : 0;
    }
    /**
     * 重写这个方法，很重要，是加载不同布局文件的入口
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_train, parent, false);
            holder = new MyViewHolder(view);
        } else {
            // Footer rows are set to full width and a fixed height of 80 pixels through
            // ViewGroup.LayoutParams.
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            view.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            80));

            // Each footer creation overwrites the public loadLayout, so it refers to the latest
            // footer's load_layout view.
            loadLayout = (LinearLayout)view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            WqSchoolTrain train = items.get(position);
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // Article rows sit at positions 0 to items.size() - 1, so position indexes items
            // directly. The picture path gets /190/150 appended, so a becomes a/190/150.
            ImageLoadUtils.loadFindImage(context, train.getArt_pic()+"/190/150", viewHolder.mTvSchoolTrainPic);
            viewHolder.mTvSchoolTrainTitle.setText(train.getArt_title());
            // A value of 0 hides the read badge with INVISIBLE, keeping its space in the row. Any
            // other value, null included, shows the badge.
            if ("0".equals(train.getIs_required())){
                viewHolder.mTvSchoolTrainRead.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mTvSchoolTrainRead.setVisibility(View.VISIBLE);
            }
            viewHolder.mTvSchoolTrainContent.setText(train.getSeo_title());
            viewHolder.mTvSchoolTrainLike.setText(train.getLike_num());
            viewHolder.mTvSchoolTrainComment.setText(train.getComment_num());
            viewHolder.mTvSchoolTrainBrowse.setText(train.getViews());
            if(clickListener!=null){
                viewHolder.mLlSchoolTrain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, so it matches the row's
                        // current place in the layout rather than the position it was bound at.
                        clickListener.onItemClick(viewHolder.getLayoutPosition());
                    }
                });
            }
        }

    }

    /**
     * 因为最后一项是用来显示加载更多的，所以要返回 dataList.size() +1;
     */
    @Override
    public int getItemCount() {
        // A null items list still yields 1 while the footer is shown, so only the footer appears.
        int showFootCount = showFooter ?1:0;
        //判断dataList不为空,返回
        return items != null ? items.size() + showFootCount :showFootCount;
    }

    //页面的刷新，通过设置适配器的数据源来刷新
    public void setItems(List<WqSchoolTrain> data) {
        // Null is ignored and the previous list stays. Otherwise the reference is replaced and
        // every row is redrawn.
        if (data!=null){
            this.items = data;
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_school_train_pic)
        ImageView mTvSchoolTrainPic;
        @Bind(R.id.tv_school_train_title)
        TextView mTvSchoolTrainTitle;
        @Bind(R.id.tv_school_train_read)
        TextView mTvSchoolTrainRead;
        @Bind(R.id.tv_school_train_content)
        TextView mTvSchoolTrainContent;
        @Bind(R.id.tv_school_train_like)
        TextView mTvSchoolTrainLike;
        @Bind(R.id.tv_school_train_comment)
        TextView mTvSchoolTrainComment;
        @Bind(R.id.tv_school_train_browse)
        TextView mTvSchoolTrainBrowse;
        @Bind(R.id.ll_school_train)
        LinearLayout mLlSchoolTrain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SchoolTrainAdapter(Context context, List<WqSchoolTrain> data) {
        this.context = context;
        this.items = data;
    }

    public void setOnItemClickListener(com.lanlevio.wanqi.adapter.PendingConstructAdapter.OnItemClickListener listener){
        this.clickListener=listener;
    }

}
