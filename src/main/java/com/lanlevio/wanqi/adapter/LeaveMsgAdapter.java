/*
 * Lists leave messages in a RecyclerView, one row per WqLeaveMsg, with no footer and no click
 * handling. The framework callbacks forward to createItemViewHolder, which inflates
 * item_leave_msg, and to bindItemViewHolder, which writes the entry's time and content at that
 * position. setData swaps the list and redraws.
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
import com.lanlevio.wanqi.module.WqLeaveMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言记录适配器
 */
public class LeaveMsgAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<WqLeaveMsg> data;

    public LeaveMsgAdapter(Context context, List<WqLeaveMsg> data) {
        this.context = context;
        // Null becomes an empty list, so the count is 0 and there is no null check on the list
        // anywhere else.
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only createItemViewHolder makes holders here.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    //创建ViewHolder实例
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_leave_msg, parent, false);
        return new ViewHolder(view);
    }

    //绑定ViewHolder
    public void bindItemViewHolder(ViewHolder holder, int position) {
        // The position stays below data.size(), because getItemCount reports exactly that size.
        WqLeaveMsg leaveMsg = data.get(position);
        //时间
        holder.mTvLeaveMsgTime.setText(leaveMsg.getOn_time());
        //内容
        holder.mTvLeaveMsgContent.setText(leaveMsg.getContent());

    }

    //返回数据项个数
    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //时间
        @Bind(R.id.tv_leave_msg_time)
        TextView mTvLeaveMsgTime;
        //内容
        @Bind(R.id.tv_leave_msg_content)
        TextView mTvLeaveMsgContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置数据源
     */
    public void setData(List<WqLeaveMsg> data) {
        // Null keeps the current list, and no refresh happens.
        if (null != data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }
}
