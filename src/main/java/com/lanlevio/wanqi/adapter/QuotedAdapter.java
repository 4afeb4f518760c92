/*
 * Shows a list of WqQuotedInfo quotes in a RecyclerView as cards, with a footer row after them
 * while showFooter is true. getItemCount and getItemViewType share showFooter, so the last
 * position becomes the footer, and onCreateViewHolder inflates a quote card or the footer by that
 * type. onBindViewHolder writes the quote's fields, picks a status label from the task and bid
 * codes, and shows or hides the modify control. Card taps go to the item listener and taps on
 * either modify view go to the modify listener, both with the row's position. setQuotes replaces
 * the list and redraws.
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
import com.lanlevio.wanqi.module.WqQuotedInfo;

import java.util.List;

import unnamed.ImageLoadUtils;

public class QuotedAdapter extends RecyclerView.Adapter {

    /**
     * Holds the load_layout of the newest footer built in onCreateViewHolder. It is null until one
     * exists.
     */
    public LinearLayout loadLayout;

    //是否加载更多
    private boolean showFooter = true;

    private Context context;
    private List<WqQuotedInfo> quotes;
    public OnItemClickListener itemClickListener;
    public OnModifyClickListener modifyClickListener;


    public QuotedAdapter(Context context, List<WqQuotedInfo> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the footer. With four quotes and the footer on, the count is 5, and
        // position 4 satisfies 4 + 1 == 5.
        return showFooter && (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_quoted, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Full width and a fixed height of 80 pixels replace the footer's inflated params.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            WqQuotedInfo info = quotes.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            ImageLoadUtils.loadReceiveImage(context, info.getTask_pic() + "/160/175", myHolder.mIvQuotedPricePic);
            myHolder.mTvQuotedPriceTitle.setText(info.getTask_title());
            myHolder.mTvQuotedPriceTime.setText("报价时间:" + info.getBid_time());
            myHolder.mTvQuotedPriceNumber.setText("任务编号:" + info.getTask_id());
            // Concatenating with an empty string turns the quote into text. A numeric value is
            // then shown as digits, not passed to the setText(int) overload that reads a string
            // resource id.
            myHolder.mTvQuotedPriceMoney.setText(info.getQuote() + "");
            myHolder.mTvQuotedPriceAddress.setText("任务地址:" + info.getAddress());
            myHolder.mTvQuotedPriceMessage.setText("有" + info.getLynum() + "条留言");
            // Task status "2" always shows bidding. Under status "3" the label depends on the bid
            // status, and only bid codes "0", "4" and "7" set one. Other combinations leave the
            // label empty.
            myHolder.mTvQuotedPriceStatus.setText("");
            // Both modify views are reset to visible on every bind because holders are reused.
            // Only task status 4 hides them again below.
            myHolder.mIvQuotedPriceModify.setVisibility(View.VISIBLE);
            myHolder.mTvQuotedPriceModify.setVisibility(View.VISIBLE);
            if ("2".equals(info.getTask_status())) {
                myHolder.mTvQuotedPriceStatus.setText("竞标中");
            } else if ("3".equals(info.getTask_status())) {
                if ("0".equals(info.getBid_status())) {
                    myHolder.mTvQuotedPriceStatus.setText("竞标中");
                } else if ("4".equals(info.getBid_status())) {
                    myHolder.mTvQuotedPriceStatus.setText("已中标等待商家付款");
                } else if ("7".equals(info.getBid_status())) {
                    myHolder.mTvQuotedPriceStatus.setText("未中标");
                }
            } else if ("4".equals(info.getTask_status())) {
                myHolder.mIvQuotedPriceModify.setVisibility(View.GONE);
                myHolder.mTvQuotedPriceModify.setVisibility(View.GONE);
            }

            // The icon and the text report the same modify event. They are wired only when a
            // modify listener was set before binding, and getLayoutPosition is read at tap time.
            if (modifyClickListener != null) {
                myHolder.mIvQuotedPriceModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyClickListener.onModifyClick(myHolder.getLayoutPosition());
                    }
                });
                myHolder.mTvQuotedPriceModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyClickListener.onModifyClick(myHolder.getLayoutPosition());
                    }
                });
            }
            // The card click reports the item position the same way. A listener set after a row is
            // bound reaches that row only once it is bound again.
            if (itemClickListener != null) {
                myHolder.mCvQuoted.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(myHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = showFooter ? 1 : 0;
        // A null list counts only the footer; four quotes with the footer give 5.
        return quotes != null ? count + quotes.size() : count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_quoted_price_status)
        TextView mTvQuotedPriceStatus;
        @Bind(R.id.iv_quoted_price_pic)
        ImageView mIvQuotedPricePic;
        @Bind(R.id.tv_quoted_price_title)
        TextView mTvQuotedPriceTitle;
        @Bind(R.id.tv_quoted_price_time)
        TextView mTvQuotedPriceTime;
        @Bind(R.id.tv_quoted_price_number)
        TextView mTvQuotedPriceNumber;
        @Bind(R.id.tv_quoted_price_money)
        TextView mTvQuotedPriceMoney;
        @Bind(R.id.tv_quoted_price_address)
        TextView mTvQuotedPriceAddress;
        @Bind(R.id.tv_quoted_price_message)
        TextView mTvQuotedPriceMessage;
        @Bind(R.id.cv_quoted)
        CardView mCvQuoted;
        @Bind(R.id.iv_quoted_price_modify)
        ImageView mIvQuotedPriceModify;
        @Bind(R.id.tv_quoted_price_modify)
        TextView mTvQuotedPriceModify;


        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields above from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);
        }
    }

    public void setQuotes(List<WqQuotedInfo> quotes) {
        // A null list is ignored, so the old data stays. Otherwise the reference is stored and
        // notifyDataSetChanged rebinds every row.
        if (quotes != null) {
            this.quotes = quotes;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setModifyClickListener(OnModifyClickListener modifyClickListener) {
        this.modifyClickListener = modifyClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnModifyClickListener {
        void onModifyClick(int position);
    }
}
