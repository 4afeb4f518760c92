/*
 * Displays complaints in a RecyclerView, one row each, with a time, the content and a status badge
 * whose text, color and background depend on the status code. RecyclerView calls
 * onCreateViewHolder to inflate the row and bind its views. It then calls onBindViewHolder, which
 * fills the row from the complaint at that position. Row taps go to the listener, which is a
 * public field also set through setOnItemClickListener, and which has to be present when a row is
 * bound for that row to react. setComplaints replaces the list and refreshes.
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
import com.lanlevio.wanqi.module.WqComplaint;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqComplaint> complaints;
    public OnComplaintClickListener listener;

    /**
     * A null list is turned into an empty list, so getItemCount returns 0. Otherwise the caller's
     * list is used directly.
     */
    public ComplaintAdapter(Context context, List<WqComplaint> complaints) {
        this.context = context;
        if(complaints == null){
            this.complaints = new ArrayList<>();
        }else{
            this.complaints = complaints;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_complaint_time)
        TextView mTvComplaintTime;
        @Bind(R.id.tv_complaint_content)
        TextView mTvComplaintContent;
        @Bind(R.id.tv_complaint_status)
        TextView mTvComplaintStatus;
        @Bind(R.id.ll_complaint)
        LinearLayout mLlComplaint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row. The parent only
     * supplies layout params.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complaint, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * position has to be a valid index. The time and content strings are shown as they are.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        WqComplaint complaint = complaints.get(position);
        holder.mTvComplaintTime.setText(complaint.getTime());
        holder.mTvComplaintContent.setText(complaint.getContents());
        // Status "0" is the only code drawn with the accent color and the shape_complaint_one
        // background.
        if ("0".equals(complaint.getStatus())) {
            holder.mTvComplaintStatus.setText("已投诉");
            holder.mTvComplaintStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.mTvComplaintStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_complaint_one));
        } else if ("1".equals(complaint.getStatus())) {
            holder.mTvComplaintStatus.setText("已撤诉");
            holder.mTvComplaintStatus.setTextColor(context.getResources().getColor(R.color.main_bottom_tab_unchecked_font_color));
            holder.mTvComplaintStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_complaint_zero));
        }  else if ("2".equals(complaint.getStatus())) {
            holder.mTvComplaintStatus.setText("已提交到平台");
            holder.mTvComplaintStatus.setTextColor(context.getResources().getColor(R.color.main_bottom_tab_unchecked_font_color));
            holder.mTvComplaintStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_complaint_zero));
        }  else if ("3".equals(complaint.getStatus())) {
            holder.mTvComplaintStatus.setText("已仲裁");
            holder.mTvComplaintStatus.setTextColor(context.getResources().getColor(R.color.main_bottom_tab_unchecked_font_color));
            holder.mTvComplaintStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_complaint_zero));
        }
        // Any status outside "0" to "3", including null, skips every branch above, so the badge
        // keeps what this holder showed before. The tap handler is attached independently of the
        // status.
        if (listener != null) {
            holder.mLlComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position when tapped, not the position captured at
                    // bind.
                    listener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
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
        return complaints.size();
    }

    /**
     * A null argument does nothing. A non-null list replaces the data and triggers a full rebind.
     */
    public void setComplaints(List<WqComplaint> complaints) {
        if (complaints != null) {
            this.complaints = complaints;
            this.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnComplaintClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the layout position of the tapped complaint row.
     */
    public interface OnComplaintClickListener {
        public void onItemClick(int position);
    }
}
