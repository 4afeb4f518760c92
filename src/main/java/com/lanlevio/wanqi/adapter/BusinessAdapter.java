/*
 * Shows WqBusiness entries in a RecyclerView with an extra footer row at the end for a loading
 * indicator. While footerShown is true, getItemCount adds one slot, getItemViewType marks that
 * last slot as type 1, and onCreateViewHolder picks the business row or footer layout from that
 * type. Business rows show a picture, company, location, scale, output, channel and a
 * status-driven join button. Join and reject taps are reported by position through two listener
 * interfaces.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqBusiness;

import java.util.List;

import unnamed.ImageLoadUtils;

public class BusinessAdapter extends RecyclerView.Adapter {

    /**
     * Public so callers can reach the footer's load_layout; it is reassigned whenever a footer
     * holder is created, so it points at the most recent footer.
     */
    public LinearLayout  footerLayout;

    private Context      context;
    private List<WqBusiness> items;


    /**
     * getItemCount and getItemViewType must agree on this flag, or the footer slot would be bound
     * as a business row.
     */
    private boolean      footerShown = true;

    private JoinListener joinListener;
    private RejectListener rejectListener;

    public BusinessAdapter(Context context, List<WqBusiness> items) {
        this.context = context;
        this.items = items;

    }

    public boolean getFooterShown() {
        return footerShown;
    }

    // The last position holds the load footer while it is shown
    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and the footer shown, getItemCount is 6, so position 5 satisfies 5
        // + 1 == 6 and becomes the footer, while positions 0 to 4 are business rows.
        if (footerShown && position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Fixes the footer at full width and 80 pixels tall, replacing whatever size the
            // inflated layout declared.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            footerLayout = (LinearLayout) layout.findViewById(R.id.load_layout);
            viewHolder = new FooterViewHolder(layout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The footer needs no data, so only business rows are filled; position is a valid index
        // into items because the footer takes the slot after them.
        if (holder instanceof MyViewHolder) {
            WqBusiness business = items.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ImageLoadUtils.loadReceiveImageAgain(context, business.getLicen_pic()+"/160/160", viewHolder.mIvBusinessPic);
            viewHolder.mTvBusinessCompany.setText("公司名称:"+business.getCompany());
            viewHolder.mTvBusinessAddress.setText("地址:"+business.getProvince()+business.getCity());
            viewHolder.mTvBusinessScale.setText("企业规模:"+business.getStaff_num()+"人");
            viewHolder.mTvBusinessOutput.setText("年产量:"+business.getYearly_output()+"万");
            if (!TextUtils.isEmpty(business.getOperational_channel())){
                viewHolder.mTvBusinessChannel.setText("经营渠道:"+business.getOperational_channel());
            }else {
                viewHolder.mTvBusinessChannel.setText("经营渠道:暂无");
            }
            // Status picks the button state: "0" shows the join label and reveals the reject
            // button, while "1" and "2" show their result labels and hide reject.
            if ("0".equals(business.getStatus())) {
                viewHolder.mTvBusinessStatus.setText("加入");
                viewHolder.mTvBusinessReject.setVisibility(View.VISIBLE);
            } else if ("1".equals(business.getStatus())) {
                viewHolder.mTvBusinessStatus.setText("已同意");
                viewHolder.mTvBusinessReject.setVisibility(View.GONE);
            } else if ("2".equals(business.getStatus())) {
                viewHolder.mTvBusinessStatus.setText("不同意");
                viewHolder.mTvBusinessReject.setVisibility(View.GONE);
            }
            // Handlers attach only if a listener is set at bind time, and they read
            // holder.getLayoutPosition() when tapped, so the index follows the row after the list
            // shifts.
            if (joinListener != null) {
                viewHolder.mTvBusinessStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinListener.onJoin(holder.getLayoutPosition());
                    }
                });
            }
            if (rejectListener!=null){
                viewHolder.mTvBusinessReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rejectListener.onReject(holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the footer slot first, so a null items list from the constructor still yields 1
        // while the footer is shown.
        int count = (footerShown) ? 1 : 0;
        if (items != null) {
            return count + items.size();
        }
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_business_pic)
        ImageView mIvBusinessPic;

        @Bind(R.id.tv_business_company)
        TextView  mTvBusinessCompany;

        @Bind(R.id.tv_business_address)
        TextView  mTvBusinessAddress;

        @Bind(R.id.tv_business_scale)
        TextView  mTvBusinessScale;

        @Bind(R.id.tv_business_output)
        TextView  mTvBusinessOutput;

        @Bind(R.id.tv_business_channel)
        TextView  mTvBusinessChannel;

        @Bind(R.id.tv_business_status)
        TextView  mTvBusinessStatus;

        @Bind(R.id.tv_business_reject)
        TextView mTvBusinessReject;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnJoinListener(JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    public void setOnRejectListener(RejectListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

        }

    }

    public void setData(List<WqBusiness> items){
        if (items != null){
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public interface JoinListener {
        void onJoin(int position);
    }

    public interface RejectListener{
        void onReject(int position);
    }

}
