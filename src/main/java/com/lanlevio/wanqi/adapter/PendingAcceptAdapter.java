/*
 * Shows pending-acceptance tasks (WqPendingAccept) in a RecyclerView, followed by one loading
 * footer row while showFooter is true. getItemCount and getItemViewType split positions into task
 * rows (type 0) and the footer (type 1), onCreateViewHolder inflates item_pending_accept or
 * item_foot to match, and onBindViewHolder fills each task row from accepts at the same index. A
 * row's status text and confirm button follow task_status, confirm_success and price_show, and its
 * service label and address prefix follow is_pick. Contact and confirm listeners, when set before
 * binding, receive the row's position on tap.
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
import com.lanlevio.wanqi.module.WqPendingAccept;

import java.util.List;

import unnamed.ImageLoadUtils;

public class PendingAcceptAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqPendingAccept> accepts;
    /**
     * Starts true; while it is true, one footer row follows the tasks and getItemCount adds one.
     */
    private boolean showFooter = true;

    /**
     * Assigned only when the footer holder is created, so it is null until the footer has been
     * inflated.
     */
    public LinearLayout loadLayout;

    /**
     * OnContactClickListener
     */
    public interface OnContactClickListener {
        void onContactClick(int position);
    }

    public OnContactClickListener contactListener;

    /**
     * OnSureClickListener
     */
    public interface OnSureClickListener {
        void onSureClick(int position);
    }

    public OnSureClickListener sureListener;

    public PendingAcceptAdapter(Context context, List<WqPendingAccept> accepts) {
        this.context = context;
        this.accepts = accepts;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * With two tasks and the footer on, the count is 3, so position 2 gives 2 + 1 == 3 and type 1,
     * while positions 0 and 1 give type 0.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: 底部加载项, 0: 普通项
        return showFooter && (position + 1) == getItemCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pending_accept,
                    parent, false);
            holder = new MyViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // The 80 is a height in pixels, because ViewGroup.LayoutParams takes raw pixel sizes.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new LoadViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            WqPendingAccept accept = accepts.get(position);
            final MyViewHolder myHolder = (MyViewHolder) holder;

            /* 得到数据，显示数据 */
            // 显示价格状态
            if ("6".equals(accept.getTask_status())) {
                // For task status 6 or 7 with confirm_success 0, the confirm button shows only
                // when price_show is 1. A price_show of 2 or 3, or a confirm_success of 1, hides
                // it and shows a waiting text. Any other status, flag or price_show value sets
                // neither the text nor the button.
                if ("0".equals(accept.getConfirm_success())) {
                    if ("1".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("请确认中标价");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.VISIBLE);
                    } else if ("2".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("等待商家验收");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                    } else if ("3".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("等待商家验收");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                    }
                } else if ("1".equals(accept.getConfirm_success())) {
                    myHolder.mTvPendingAcceptPriceStatus.setText("等待商家验收");
                    myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                }
            } else if ("7".equals(accept.getTask_status())) {
                // Status 7 differs from status 6 only in its waiting texts. With price_show 2 it
                // waits for the merchant to confirm the winning price, and with confirm_success 1
                // it waits for the merchant's payment instead of acceptance.
                if ("0".equals(accept.getConfirm_success())) {
                    if ("1".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("请确认中标价");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.VISIBLE);
                    } else if ("2".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("等待商家确认中标价");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                    } else if ("3".equals(accept.getPrice_show())) {
                        myHolder.mTvPendingAcceptPriceStatus.setText("等待商家验收");
                        myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                    }
                } else if ("1".equals(accept.getConfirm_success())) {
                    myHolder.mTvPendingAcceptPriceStatus.setText("等待商家付款");
                    myHolder.mTvPendingAcceptSure.setVisibility(View.INVISIBLE);
                }
            }
            // 加载显示图片
            ImageLoadUtils.loadReceiveImage(context, accept.getTask_pic() + "/175/175",
                    myHolder.mIvPendingAcceptPic);
            // 标题
            myHolder.mTvPendingAcceptTitle.setText(accept.getTask_title());
            // 订单号
            myHolder.mTvPendingAcceptTaskNumber.setText("任务编号:" + accept.getTask_id());
            // 家具类型
            myHolder.mTvPendingAcceptFurnitureType.setText("家具类型:" + accept.getIndus_pid());
            // 服务类型
            if ("0".equals(accept.getIs_pick())) {
                // Values 0 to 5 of is_pick select install, delivery with install, home delivery,
                // delivery, repair or measuring; any other value leaves the service label
                // unchanged.
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:安装");
            } else if ("1".equals(accept.getIs_pick())) {
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:配送安装");
            } else if ("2".equals(accept.getIs_pick())) {
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:送货到家");
            } else if ("3".equals(accept.getIs_pick())) {
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:配送");
            } else if ("4".equals(accept.getIs_pick())) {
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:维修");
            } else if ("5".equals(accept.getIs_pick())) {
                myHolder.mTvPendingAcceptServiceType.setText("服务类型:量尺寸");
            }
            // 地址
            switch (String.valueOf(accept.getIs_pick())) {
                // String.valueOf turns a null is_pick into the text null, which matches no case,
                // whereas switching on a null String would throw NullPointerException. Values 0, 4
                // and 5 get a work-site address prefix.
                case "0":
                case "4":
                case "5":
                    myHolder.mTvPendingAcceptAddress.setText("施工地址:" + accept.getAddress());
                    break;
                // Values 1, 2 and 3 get a delivery-address prefix; values outside 0 to 5 leave the
                // address text unchanged.
                case "1":
                case "2":
                case "3":
                    myHolder.mTvPendingAcceptAddress.setText("配送地址:" + accept.getAddress());
                    break;
            }

            // 判断是否添加点击效果(联系监听器)
            if (contactListener != null) {
                myHolder.mTvPendingAcceptContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time with getLayoutPosition, so it follows
                        // the row's current place in the layout.
                        contactListener.onContactClick(myHolder.getLayoutPosition());
                    }
                });
            }

            // 判断是否添加点击效果(确认监听器)
            if (sureListener != null) {
                myHolder.mTvPendingAcceptSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the row's tap-time position, as the contact listener does; an
                        // INVISIBLE button receives no taps.
                        sureListener.onSureClick(myHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // 底部脚部功能存在
        int end = showFooter ? 1 : 0;
        // 显示的个数
        return accepts != null ? accepts.size() + end : end;
    }

    // 得到接单的数据
    public void setAccepts(List<WqPendingAccept> accepts) {
        // A null list is ignored, keeping the old tasks without a refresh; a non-null list
        // replaces the reference, and notifyDataSetChanged redraws every row.
        if (accepts != null) {
            // 填充接单的数据
            this.accepts = accepts;
            // 提示更新
            notifyDataSetChanged();
        }
    }

    /**
     * 设置contact监听器
     *
     * @param listener
     */
    public void setContactListener(OnContactClickListener listener) {
        this.contactListener = listener;
    }

    /**
     * 设置sure监听器
     *
     * @param listener
     */
    public void setSureListener(OnSureClickListener listener) {
        this.sureListener = listener;
    }

    /**
     * 加载的ViewHolder
     */
    class LoadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the footer view only; onBindViewHolder skips it, so it is never filled with task
         * data.
         */
        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 自己的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_pending_accept_price_status)
        TextView mTvPendingAcceptPriceStatus;
        @Bind(R.id.iv_pending_accept_pic)
        ImageView mIvPendingAcceptPic;
        @Bind(R.id.tv_pending_accept_title)
        TextView mTvPendingAcceptTitle;
        @Bind(R.id.tv_pending_accept_task_number)
        TextView mTvPendingAcceptTaskNumber;
        @Bind(R.id.tv_pending_accept_furniture_type)
        TextView mTvPendingAcceptFurnitureType;
        @Bind(R.id.tv_pending_accept_service_type)
        TextView mTvPendingAcceptServiceType;
        @Bind(R.id.tv_pending_accept_address)
        TextView mTvPendingAcceptAddress;
        @Bind(R.id.tv_pending_accept_contact)
        TextView mTvPendingAcceptContact;
        @Bind(R.id.tv_pending_accept_sure)
        TextView mTvPendingAcceptSure;
        @Bind(R.id.cv_pending_accept)
        CardView mCvPendingAccept;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
