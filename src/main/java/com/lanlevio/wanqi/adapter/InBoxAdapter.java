/*
 * Shows inbox messages in a RecyclerView, followed by a loading footer row. getItemCount adds the
 * footer slot, and getItemViewType marks the last slot as type 1. onCreateViewHolder builds a
 * message row or the footer to match, and onBindViewHolder fills only message rows with a title, a
 * time and a dot. setMessages swaps the list and redraws, and a registered InBoxItemClickListener
 * receives the tapped row's position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqMessage;

import java.util.List;

/**
 * 收件箱适配器
 */
public class InBoxAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<WqMessage> messages;
    /**
     * Reassigned to the load_layout of each footer as it is inflated, so it refers to the newest
     * one.
     */
    public LinearLayout footerLayout;
    /**
     * Nothing in this class changes it, so the footer slot is always counted.
     */
    private boolean footerShown = true;

    public InBoxAdapter(Context context, List<WqMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    @Override
    public int getItemViewType(int position) {
        // With two messages the count is 3, so position 2 gives 2 + 1 == 3 and type 1, the footer.
        // Positions 0 and 1 give type 0.
        return (footerShown && position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_in_box, parent, false);
            holder = new MyViewHolder(view);
        }else {
            View itemFooterView = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Full width and a fixed height of 80 pixels, replacing the inflated params.
            itemFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            footerLayout = (LinearLayout) itemFooterView.findViewById(R.id.load_layout);
            //此处返回新的FooterViewHolder实例
            holder = new InBoxFooterViewHolder(itemFooterView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Message rows come before the footer, so the position indexes messages directly.
            final WqMessage message = messages.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            //标题
            viewHolder.mTvInBoxTitle.setText(message.getTitle());
            //时间
            viewHolder.mTvInBoxTime.setText(message.getOn_time());
            //未读时显示圆点
            if("0".equals(message.getView_status())) {
                // Only the exact string "0" shows the dot. Any other status, including null, hides
                // it. Both branches are needed because a recycled holder keeps its last
                // visibility.
                viewHolder.mViewInBoxDot.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mViewInBoxDot.setVisibility(View.GONE);
            }
            //设置item的点击监听
            if (null != itemClickListener) {
                // Attached only if a listener is registered when this row is bound.
                viewHolder.mLlInBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it reflects where the holder now
                        // sits.
                        itemClickListener.onItemClick(holder.getLayoutPosition());
                    }
                });
            }
        }

    }

    //返回数据项个数
    @Override
    public int getItemCount() {
        // A null list gives a count of 1: the footer alone.
        return (footerShown ? 1 : 0) + (messages != null ? messages.size() : 0);
    }

    //脚部FooterView的ViewHolder
    class InBoxFooterViewHolder extends RecyclerView.ViewHolder {
        public InBoxFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //标题
        @Bind(R.id.tv_in_box_title)
        TextView mTvInBoxTitle;
        //时间
        @Bind(R.id.tv_in_box_time)
        TextView mTvInBoxTime;
        //阅读标记布局
        @Bind(R.id.view_in_box_dot)
        View mViewInBoxDot;
        //收件箱item布局
        @Bind(R.id.ll_in_box)
        LinearLayout mLlInBox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置数据源
     */
    public void setMessages(List<WqMessage> messages) {
        // A null list is ignored, and no refresh happens.
        if (null != messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    /**
     * 定义列表项点击的接口
     */
    public interface InBoxItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This field is public, so callers can also assign it directly; binding reads it row by row.
     */
    public InBoxItemClickListener itemClickListener;

    public void setOnItemClickListener(InBoxItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
