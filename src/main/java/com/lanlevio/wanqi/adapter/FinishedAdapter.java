/*
 * Shows finished tasks in a RecyclerView, with a loading footer as the last row. getItemCount adds
 * one footer slot to the list size, and getItemViewType marks that last slot as type 1.
 * onCreateViewHolder inflates either a task card or the footer for each type, and onBindViewHolder
 * fills only task rows. setData swaps the list, and a registered FinishedItemClickListener
 * receives the tapped row's position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqFinished;

import java.util.List;

public class FinishedAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqFinished> data;
    /**
     * Set to the load_layout of each footer as it is created, so it always refers to the newest
     * footer.
     */
    public LinearLayout footerLayout;
    /**
     * Nothing in this class changes it, so the footer slot is counted in every item count.
     */
    private boolean footerShown = true;

    public FinishedAdapter(Context context, List<WqFinished> data) {
        this.context = context;
        this.data = data;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is the footer. With three tasks the count is 4, so position 3 gives 3
        // + 1 == 4 and type 1, while positions 0 to 2 give type 0.
        return (footerShown && position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_finished, parent, false);
            holder = new MyViewHolder(view);
        }else {
            View itemFooterView = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Replaces the inflated params with full width and a fixed height of 80 pixels.
            itemFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            footerLayout = (LinearLayout) itemFooterView.findViewById(R.id.load_layout);
            //此处返回新的FooterViewHolder实例
            holder = new FinishedFooterViewHolder(itemFooterView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            // Task rows sit ahead of the footer, at positions 0 to size minus 1, so the adapter
            // position indexes the list directly.
            WqFinished finished = data.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.mTvFinishedTitle.setText(finished.getTask_title());
            viewHolder.mTvFinishedNumber.setText(finished.getTask_id());
            viewHolder.mTvFinishedTime.setText(finished.getAssurance_time());
            //设置item的点击监听
            if(null != itemClickListener){
                // The listener is checked when the row is bound, so one registered later only
                // reaches rows bound after that.
                viewHolder.mCvFinished.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, not captured at bind time,
                        // so a moved holder reports the row it now occupies.
                        itemClickListener.onItemClick(holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    //返回数据项个数
    @Override
    public int getItemCount() {
        // A null list counts as empty, which leaves a count of 1: the footer alone.
        return (footerShown ? 1 : 0) + (data != null ? data.size() : 0);
    }

    //脚部FooterView的ViewHolder
    class FinishedFooterViewHolder extends RecyclerView.ViewHolder {
        public FinishedFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //已完成标题
        @Bind(R.id.tv_finished_title)
        TextView mTvFinishedTitle;
        //任务编号
        @Bind(R.id.tv_finished_number)
        TextView mTvFinishedNumber;
        //担保时间
        @Bind(R.id.tv_finished_time)
        TextView mTvFinishedTime;
        //已完成的卡片布局
        @Bind(R.id.cv_finished)
        CardView mCvFinished;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 设置数据源
     */
    public void setData(List<WqFinished> data) {
        // A null argument is ignored, and the current list stays without a refresh.
        if(null != data){
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * 定义列表项点击的接口
     */
    public interface FinishedItemClickListener{
        void onItemClick(int position);
    }
    private FinishedItemClickListener itemClickListener;
    public void setOnItemClickListener(FinishedItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
