/*
 * Shows a list of WqPay payment records in a RecyclerView, with one extra loading footer row after
 * them while showFooter is true. getItemCount and getItemViewType decide which positions are
 * records (type 0) and which is the footer (type 1). onCreateViewHolder inflates item_pay or
 * item_foot to match, and onBindViewHolder fills only record rows from pays at the same index.
 * setPays swaps in a new list and refreshes, and a click listener set before binding is passed the
 * row's position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqPay;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqPay> pays;
    /**
     * Starts true; while it is true, the last adapter position is the footer and pays.size() + 1
     * rows are reported.
     */
    private boolean showFooter = true;

    /**
     * Set when a footer holder is created, so it stays null until the footer row has been
     * inflated.
     */
    public LinearLayout loadLayout;

    /**
     * OnItemClickListener
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener clickListener;

    public PayAdapter(Context context, List<WqPay> pays) {
        this.context = context;
        this.pays = pays;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * With three pays and the footer on, the count is 4, so position 3 gives 3 + 1 == 4 and type
     * 1, while positions 0 to 2 give type 0.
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
            View view = LayoutInflater.from(context).inflate(R.layout.item_pay,
                    parent, false);
            holder = new MyViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // The height of 80 is in pixels, because ViewGroup.LayoutParams takes raw pixel sizes.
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
            WqPay pay = pays.get(position);
            final MyViewHolder myHolder = (MyViewHolder) holder;

            /* 得到数据，显示数据 */
            // 显示付款的内容
            myHolder.mTvPayTitle.setText(pay.getFina_action());
            // 显示余额
            myHolder.mTvPayBalance.setText("余额:" + pay.getUser_balance());
            // 显示付款时间
            myHolder.mTvPayTime.setText(pay.getFina_time());
            // 显示付款金额
            if ("in".equals(pay.getFina_type())) {
                // An in record gets a plus sign and an out record a minus; any other fina_type
                // sets no text on this view.
                myHolder.mTvPayMoney.setText("+" + pay.getFina_cash());
            } else if ("out".equals(pay.getFina_type())) {
                myHolder.mTvPayMoney.setText("-" + pay.getFina_cash());
            }

            // 判断是否添加点击效果(设置监听器)
            if (clickListener != null) {
                myHolder.mRlPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the callback gets the row's
                        // current position rather than the one it was bound at.
                        clickListener.onItemClick(myHolder.getLayoutPosition());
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
        return pays != null ? pays.size() + end : end;
    }

    // 设置收支记录的数据
    public void setPays(List<WqPay> pays) {
        // A null list is ignored: the old data stays and no refresh is sent.
        if (pays != null) {
            // 填充收支记录的数据
            this.pays = pays;
            // 提示更新
            notifyDataSetChanged();
        }
    }

    /**
     * 设置click监听器
     *
     * @param listener
     */
    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 加载的ViewHolder
     */
    class LoadViewHolder extends RecyclerView.ViewHolder {
        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 自己的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_pay_title)
        TextView mTvPayTitle;
        @Bind(R.id.tv_pay_balance)
        TextView mTvPayBalance;
        @Bind(R.id.tv_pay_time)
        TextView mTvPayTime;
        @Bind(R.id.tv_pay_money)
        TextView mTvPayMoney;
        @Bind(R.id.rl_pay)
        RelativeLayout mRlPay;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
