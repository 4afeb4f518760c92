/*
 * Shows a list of WqWinningBid entries in a RecyclerView as one row per bid, followed by a loading
 * footer while showFooter is true. getItemCount and getItemViewType agree that the footer is the
 * last position. onCreateViewHolder inflates the bid or footer layout for that type, and
 * onBindViewHolder fills bid rows with a picture, labelled text fields and two clickable views.
 * setBids swaps in a new list and redraws, and the sure and cancel listeners set by callers
 * receive the clicked row's position.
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
import com.lanlevio.wanqi.module.WqWinningBid;

import java.util.List;

import unnamed.ImageLoadUtils;

public class WinningBidAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqWinningBid> bids;
    private boolean showFooter = true;
    /**
     * Reassigned each time a footer holder is created, so it holds the latest footer's
     * load_layout, or null before any footer exists.
     */
    public LinearLayout footLayout;


    public WinningBidAdapter(Context context, List<WqWinningBid> bids) {
        this.context = context;
        this.bids = bids;
    }

    public boolean isFooterShown() {
        return showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 bids the count is 3. Positions 0 and 1 are bids (type 0), and position 2 is the
        // footer (type 1).
        if (showFooter && (position + 1) == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_winning_bid, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // A width of -1 is MATCH_PARENT, and the height is a fixed 80 pixels.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, 80));
            footLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Bid positions index the list directly because the footer comes after every bid;
            // footer holders are not filled.
            WqWinningBid bid = bids.get(position);
            final MyViewHolder myHolder = (MyViewHolder) holder;
            // The image address is the task picture path with "/175/175" appended, so a null path
            // becomes "null/175/175".
            ImageLoadUtils.loadReceiveImage(context, (bid.getTask_pic() + "/175/175"), myHolder.mIvWinningBidPic);
            myHolder.mTvWinningBidTitle.setText(bid.getTask_title());
            // Each label is a fixed prefix followed by the raw field value, so a task id of 12
            // shows as the task-number prefix followed by 12.
            myHolder.mTvWinningBidTaskNumber.setText("任务编号:"+bid.getTask_id());
            myHolder.mTvWinningBidFurnitureType.setText("家具类型:"+bid.getIndus_pid());
            // Codes 0 to 5 choose the service label, in order: installation, delivery and
            // installation, home delivery, delivery, repair, and measuring. Any other code, or
            // null, leaves the view's text unchanged.
            if ("0".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:安装");
            } else if ("1".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:配送安装");
            } else if ("2".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:送货到家");
            } else if ("3".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:配送");
            } else if ("4".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:维修");
            } else if ("5".equals(bid.getIs_pick())) {
                myHolder.mTvWinningBidServiceType.setText("服务类型:量尺寸");
            }
            // The installation price is placed between a fixed prefix and the yuan suffix 元.
            myHolder.mTvWinningBidPrice.setText("中标价格:安装费"+bid.getInstallation_price()+"元");
            // A null getIs_pick() is switched on as the string "null" and matches no case, like
            // the equals checks above. Codes 0, 4 and 5 show a construction address, codes 1 to 3
            // a delivery address, and other codes set no text here.
            switch (String.valueOf(bid.getIs_pick())){
                case "0":
                case "4":
                case "5":
                    myHolder.mTvWinningBidConstructionAddress.setText("施工地址:"+bid.getAddress());
                    break;
                case "1":
                case "2":
                case "3":
                    myHolder.mTvWinningBidConstructionAddress.setText("配送地址:"+bid.getAddress());
                    break;
            }
            myHolder.mTvWinningBidTime.setText("中标时间:"+bid.getOrder_time());
            // Listeners are read at bind time, so one set later reaches only rows bound after it.
            // getLayoutPosition is read at click time, so the row's current position is reported.
            if (sureListener != null) {
                myHolder.mTvWinningBidSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureListener.onSureClick(myHolder.getLayoutPosition());
                    }
                });
            }
            // Cancel clicks follow the same pattern through their own listener.
            if (cancelListener!=null) {
                myHolder.mTvWinningBidCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onCancelClick(myHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    // 返回条目中的数据数量
    @Override
    public int getItemCount() {
        int begin = showFooter ? 1 : 0;
        // A null list still yields 1, counting only the footer.
        return bids != null ? begin + bids.size() : begin;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_winning_bid_pic)
        ImageView mIvWinningBidPic;
        @Bind(R.id.tv_winning_bid_title)
        TextView mTvWinningBidTitle;
        @Bind(R.id.tv_winning_bid_task_number)
        TextView mTvWinningBidTaskNumber;
        @Bind(R.id.tv_winning_bid_furniture_type)
        TextView mTvWinningBidFurnitureType;
        @Bind(R.id.tv_winning_bid_service_type)
        TextView mTvWinningBidServiceType;
        @Bind(R.id.tv_winning_bid_price)
        TextView mTvWinningBidPrice;
        @Bind(R.id.tv_winning_bid_construction_address)
        TextView mTvWinningBidConstructionAddress;
        @Bind(R.id.tv_winning_bid_time)
        TextView mTvWinningBidTime;
        @Bind(R.id.tv_winning_bid_sure)
        TextView mTvWinningBidSure;
        @Bind(R.id.tv_winning_bid_cancel)
        TextView mTvWinningBidCancel;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class FootViewHolder extends RecyclerView.ViewHolder {


        public FootViewHolder(View view) {
            super(view);

        }
    }

    public void setBids(List<WqWinningBid> bids) {
        // A null argument is ignored and the old list is kept. Otherwise the reference is replaced
        // and every row is redrawn.
        if (bids != null) {
            this.bids = bids;
            this.notifyDataSetChanged();
        }
    }


    /**
     * Receives the layout position of the row whose sure view was clicked.
     */
    public interface OnSureClickListener {
        void onSureClick(int position);

    }

    public OnSureClickListener sureListener;

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.sureListener = listener;
    }

    /**
     * Receives the layout position of the row whose cancel view was clicked.
     */
    public interface OnCancelClickListener {
        void onCancelClick(int position);

    }

    public OnCancelClickListener cancelListener;


    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }
}
