/*
 * Renders a read-only list of WqAnalysisDetail rows, each showing a time and three counts for
 * push, offer and hire. The RecyclerView callbacks delegate to createItemViewHolder and
 * bindItemViewHolder, and setData replaces the list and refreshes every row; rows have no click
 * handling.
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
import com.lanlevio.wanqi.module.WqAnalysisDetail;

import java.util.ArrayList;
import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept non-null: the constructor substitutes an empty list for null and setData ignores null,
     * so getItemCount and get never see a null list.
     */
    private List<WqAnalysisDetail> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public AnalysisAdapter(Context context, List<WqAnalysisDetail> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_analysis_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder viewHolder, int position) {
        // get(position) would throw for an index outside the list, which the RecyclerView avoids
        // because getItemCount reports items.size().
        WqAnalysisDetail analysisDetail = items.get(position);
        viewHolder.mTvTime.setText(analysisDetail.getTime());
        viewHolder.mTvPush.setText(analysisDetail.getPush_count());
        viewHolder.mTvOffer.setText(analysisDetail.getOffer_count());
        viewHolder.mTvHire.setText(analysisDetail.getHire_count());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<WqAnalysisDetail> items) {
        if (items != null) {
            this.items = items;
            // Stores the caller's list reference without copying, so later edits to that list
            // reach the screen only after another notify call.
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView mTvTime;

        @Bind(R.id.tv_push)
        TextView mTvPush;

        @Bind(R.id.tv_offer)
        TextView mTvOffer;

        @Bind(R.id.tv_hire)
        TextView mTvHire;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four @Bind fields from the inflated row before any bind
            // pass reads them.
            ButterKnife.bind(this, view);
        }
    }

}
