/*
 * Shows a list of complaint messages in a RecyclerView, one row per WqComplaintLeave, each
 * labelled by who wrote it. onCreateViewHolder inflates item_complaint_leave through
 * inflateViewHolder, and onBindViewHolder hands each row to bindItem, which reads the entry at
 * that position from leaves. The list is never null: the constructor swaps null for an empty list,
 * and setLeaves ignores null before redrawing every row.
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
import com.lanlevio.wanqi.module.WqComplaintLeave;

import java.util.ArrayList;
import java.util.List;

public class ComplaintLeaveAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqComplaintLeave> leaves;

    public ComplaintLeaveAdapter(Context context, List<WqComplaintLeave> leaves) {
        this.context = context;
        if (leaves == null) {
            this.leaves = new ArrayList<WqComplaintLeave>();
        } else {
            this.leaves = leaves;
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row to its parent itself; the
     * holder's constructor then fills mTvName and mTvContent.
     */
    public ComplaintLeaveAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_complaint_leave, parent, false);
        ComplaintLeaveAdapter.ViewHolder holder = new ComplaintLeaveAdapter.ViewHolder(v);
        return holder;
    }

    public void bindItem(ComplaintLeaveAdapter.ViewHolder holder, int position) {
        WqComplaintLeave leave = leaves.get(position);
        // getHow picks the label: "0" gives "平台：", "1" gives "师傅：", and anything else gives "商家：".
        // That includes null, since "0".equals(null) is false.
        if ("0".equals(leave.getHow())) {
            holder.mTvName.setText("平台：");
        } else if ("1".equals(leave.getHow())) {
            holder.mTvName.setText("师傅：");
        } else {
            holder.mTvName.setText("商家：");
        }
        holder.mTvContent.setText(leave.getContents());
        // Only "0" gets the fragment_mine_purse_bg colour; "1", every other value and null all get
        // fragment_mine_authenticate.
        if ("0".equals(leave.getHow())) {
            holder.mTvContent.setTextColor(context.getResources().getColor(R.color.fragment_mine_purse_bg));
        } else if ("1".equals(leave.getHow())) {
            holder.mTvContent.setTextColor(context.getResources().getColor(R.color.fragment_mine_authenticate));
        } else {
            holder.mTvContent.setTextColor(context.getResources().getColor(R.color.fragment_mine_authenticate));
        }
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ComplaintLeaveAdapter.ViewHolder holder = inflateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ComplaintLeaveAdapter.ViewHolder) holder, position);

    }


    /**
     * The caller's list is kept by reference, so later changes to it appear on the next bind; null
     * is ignored and the current rows stay as they are.
     */
    public void setLeaves(List<WqComplaintLeave> leaves) {
        if (leaves != null) {
            this.leaves = leaves;
            notifyDataSetChanged();
        }
    }


    /**
     * Holds the two text views of one row; ButterKnife.bind fills them through
     * ComplaintLeaveAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
