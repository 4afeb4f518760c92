/*
 * Shows pending delivery tasks in a RecyclerView, followed by one footer row for a load-more
 * indicator. The item count is the list size plus one, the last position is typed as the footer,
 * and onCreateViewHolder inflates a task card or the footer to match. onBindViewHolder fills each
 * card from the WqPendingDelivery at that position. Unlike the construct list, the time row here
 * depends on both the time string and the furniture type. New data comes in through setDeliveries,
 * and card clicks go out through the listener from setOnItemClickListener, which must be set
 * before cards are bound.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import com.lanlevio.wanqi.module.WqPendingDelivery;

import java.util.List;

import unnamed.ImageLoadUtils;

public class PendingDeliveryAdapter extends RecyclerView.Adapter {
    /**
     * Refers to load_layout in the newest footer view, so outside code can reach the load-more
     * indicator. It is null until a footer holder has been created.
     */
    public LinearLayout loadLayout;
    //是否有上拉加载更多的布局 true为有加载更多 默认为true
    private boolean hasFooter = true;
    private Context context;
    private List<WqPendingDelivery> deliveries;
    /**
     * This field is public and can be set without the setter. Binding checks it for null, and the
     * click handler reads it again when the card is tapped.
     */
    public PendingDeliveryAdapter.OnItemClickListener itemClickListener;

    /**
     * Keeps the list reference as given. A null list is allowed and yields a list with only the
     * footer.
     */
    public PendingDeliveryAdapter(Context context, List<WqPendingDelivery> deliveries) {
        this.context = context;
        this.deliveries = deliveries;
    }

    //判断加载更多的布局的状态
    public boolean isFooterEnabled() {
        // hasFooter is never reassigned in this class, so this returns true and the footer row is
        // always counted.
        return hasFooter;
    }

    @Override
    public int getItemViewType(int position) {
        //当type为1时就判定为要加加载更多的布局  type为0就不加
        int type = 0;
        // Only the last position becomes the footer. With 2 deliveries the count is 3, so position
        // 2 gives 2 + 1 == 3 and type 1.
        if (hasFooter && position + 1 == getItemCount()) {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //判断开关的状态 在决定是否创建新的ViewHolderType
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pending_delivery, parent, false);
            holder = new PendingDeliveryAdapter.MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Sets the footer to full width and a fixed height of 80 pixels, replacing the
            // inflated view's layout params.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new PendingDeliveryAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The footer holder is skipped, so no list lookup happens for the position past the last
        // delivery.
        if (holder instanceof PendingDeliveryAdapter.MyViewHolder) {
            // Delivery rows occupy positions 0 to size - 1, so the position is used directly as
            // the list index.
            WqPendingDelivery task = deliveries.get(position);

            final PendingDeliveryAdapter.MyViewHolder viewHolder = (PendingDeliveryAdapter.MyViewHolder) holder;
            //加载任务图片
            ImageLoadUtils.loadReceiveImage(context, task.getTask_pic() + "/175/175",viewHolder.mIvPendingDeliveryPic);
            viewHolder.mTvPendingDeliveryTitle.setText(task.getTask_title());
            viewHolder.mTvPendingDeliveryTaskNumber.setText("任务编号:"+task.getTask_id());
            viewHolder.mTvPendingDeliveryFurnitureType.setText("家具类型:"+task.getIndus_pid());
            // The string code from getIs_pick, 0 to 5, selects the service-type label. An
            // unmatched or null code sets no label here.
            if ("0".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:安装");
            } else if ("1".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:配送安装");
            } else if ("2".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:送货到家");
            } else if ("3".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:配送");
            } else if ("4".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:维修");
            } else if ("5".equals(task.getIs_pick())) {
                viewHolder.mTvPendingDeliveryServiceType.setText("服务类型:量尺寸");
            }
            // A null getIs_pick is read as "null" here, so it matches no case, just as the
            // equals chain above sets nothing for it.
            switch (String.valueOf(task.getIs_pick())) {
                // Codes 0, 4 and 5 get a construction-address label, and codes 1 to 3 get a
                // delivery-address label.
                case "0":
                case "4":
                case "5":
                    viewHolder.mTvPendingDeliveryAddress.setText("施工地址:" + task.getAddress());
                    break;
                case "1":
                case "2":
                case "3":
                    viewHolder.mTvPendingDeliveryAddress.setText("配送地址:" + task.getAddress());
                    break;
            }
            // The literal 货未到 shows only the raw text, with the icon hidden. Other values,
            // including null, fall to the else branch, where the furniture type decides whether
            // the row is shown.
            if ("货未到".equals(task.getTimestr())) {
                viewHolder.mLlPendingDeliveryTime.setVisibility(View.VISIBLE);
                viewHolder.mIvPendingDeliveryTime.setVisibility(View.GONE);
                viewHolder.mTvPendingDeliveryTime.setVisibility(View.VISIBLE);
                viewHolder.mTvPendingDeliveryTime.setText(task.getTimestr());
            } else {
                String task_title = "办公家具";
                // With the literal on the left, a null getIndus_pid just fails the comparison, and
                // the row is shown.
                if (task_title.equals(task.getIndus_pid())) {
                    viewHolder.mLlPendingDeliveryTime.setVisibility(View.GONE);
                } else {
                    // Unlike the construct list, the time string is shown as is, with no prefix.
                    viewHolder.mLlPendingDeliveryTime.setVisibility(View.VISIBLE);
                    viewHolder.mIvPendingDeliveryTime.setVisibility(View.VISIBLE);
                    viewHolder.mTvPendingDeliveryTime.setVisibility(View.VISIBLE);
                    viewHolder.mTvPendingDeliveryTime.setText(task.getTimestr());
                }
            }

            /**
             * 以下是item的点击事件
             */
            if (itemClickListener != null) {
                // Each bind sets a fresh handler, replacing the one a recycled holder had from its
                // previous row.
                viewHolder.mCvPendingDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads getLayoutPosition at click time, so the reported position is the
                        // holder's current one, not the one it had when bound.
                        itemClickListener.onItemClick(viewHolder.getLayoutPosition());
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 deliveries give 5, and a null list gives 1, for the footer alone.
        int begin = 0;
        if (hasFooter) {
            begin = 1;
        }
        return deliveries != null ? begin + deliveries.size() : begin;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pending_delivery_pic)
        ImageView mIvPendingDeliveryPic;
        @Bind(R.id.tv_pending_delivery_title)
        TextView mTvPendingDeliveryTitle;
        @Bind(R.id.tv_pending_delivery_task_number)
        TextView mTvPendingDeliveryTaskNumber;
        @Bind(R.id.tv_pending_delivery_furniture_type)
        TextView mTvPendingDeliveryFurnitureType;
        @Bind(R.id.tv_pending_delivery_service_type)
        TextView mTvPendingDeliveryServiceType;
        @Bind(R.id.tv_pending_delivery_address)
        TextView mTvPendingDeliveryAddress;
        @Bind(R.id.tv_pending_delivery_time)
        TextView mTvPendingDeliveryTime;
        @Bind(R.id.iv_pending_delivery_time)
        ImageView mIvPendingDeliveryTime;
        @Bind(R.id.ll_pending_delivery_time)
        LinearLayout mLlPendingDeliveryTime;
        @Bind(R.id.cv_pending_delivery)
        CardView mCvPendingDelivery;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the footer row; it is never bound, and its load_layout is exposed through
     * loadLayout.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);

        }
    }

    /**
     * 设置数据.
     *
     * @param deliveryList The list to set.
     */
    public void setDeliveries(List<WqPendingDelivery> deliveryList) {
        // A null list is ignored and the current one stays. Otherwise the reference is replaced
        // and every row is redrawn.
        if (deliveryList != null) {
            deliveries = deliveryList;
            notifyDataSetChanged();
        }
    }


    /**
     * 下面是为item设置监听的setter方法.
     *
     * @param listener The listener to set.
     */
    public void setOnItemClickListener(PendingDeliveryAdapter.OnItemClickListener listener) {
        // Setting null stops later binds from attaching click handlers.
        this.itemClickListener = listener;
    }

    /**
     * 为RecyclerView的item设置监听时需用到的接口.
     */
    public interface OnItemClickListener {
        /**
         * 响应短点击事件的抽象方法.
         *
         * @param position The position of the view int the adapter.
         */
        void onItemClick(int position);
    }
}
