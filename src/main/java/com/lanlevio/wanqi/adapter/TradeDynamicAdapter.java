/*
 * Feeds a list of WqMessage items into a RecyclerView as one row per message, plus a loading
 * footer at the end while showFooter is true. getItemCount and getItemViewType together decide
 * which position is the footer. onCreateViewHolder inflates the row or footer layout for that
 * type, and onBindViewHolder fills only message rows. setMessages swaps in a new list and redraws,
 * and a caller's OnItemClickListener receives the clicked row's position.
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
import com.lanlevio.wanqi.module.WqMessage;

import java.util.List;

public class TradeDynamicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqMessage> messages;
    private boolean showFooter=true;
    /**
     * Reassigned whenever a footer holder is created, so it holds the latest footer's load_layout,
     * or null before any footer exists.
     */
    public LinearLayout footLayout;

    public boolean isFooterShown() {
        return showFooter;
    }

    public TradeDynamicAdapter(Context context, List<WqMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 messages, getItemCount is 4. Position 3, the last, is the footer (type 1), and
        // positions 0 to 2 are messages (type 0).
        if (showFooter && (position+1) == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType==0){
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade_dynamic, parent, false);
        holder = new MyViewHolder(view);}
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // A width of -1 is MATCH_PARENT, and the height is a fixed 80 pixels.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, 80));
            footLayout= (LinearLayout) view.findViewById(R.id.load_layout) ;
            holder = new FootViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Footer holders are left as inflated. Message positions index the list directly, which works
    // because the footer comes after every message.
    if(holder instanceof MyViewHolder) {
        WqMessage message = messages.get(position);
        final MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.mTvTradeDynamicTitle.setText(message.getTitle());
        myHolder.mTvTradeDynamicTime.setText(message.getOn_time());
        // A view status of "0" shows the dot; any other value, including null, hides it.
        if ("0".equals(message.getView_status())) {
            myHolder.mViewTradeDynamicDot.setVisibility(View.VISIBLE);
        }else {
            myHolder.mViewTradeDynamicDot.setVisibility(View.GONE);
        }
        // The listener is read at bind time, so one set later reaches only rows bound afterwards.
        // getLayoutPosition is read at click time, so the reported position follows the current
        // layout.
        if (itemClickListener!=null) {
            myHolder.mLlTradeDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(myHolder.getLayoutPosition());
                }
            });
        }

    }
    }

    // 返回条目中的数据数量
    @Override
    public int getItemCount() {
        // A null list still counts the footer, giving 1; five messages give 6.
        int begin=showFooter ? 1 : 0;
        return messages != null ? begin + messages.size() : begin;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_trade_dynamic_title)
        TextView mTvTradeDynamicTitle;
        @Bind(R.id.tv_trade_dynamic_time)
        TextView mTvTradeDynamicTime;
        @Bind(R.id.view_trade_dynamic_dot)
        View mViewTradeDynamicDot;
        @Bind(R.id.ll_trade_dynamic)
        LinearLayout mLlTradeDynamic;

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

    public void setMessages(List<WqMessage> messages) {
        // A null argument is ignored and the old list stays. Otherwise the reference is replaced
        // and every row is redrawn.
        if(messages!=null) {
            this.messages = messages;
            this.notifyDataSetChanged();
        }
    }

    // 提供 RecyclerView 条目点击监听器
    public interface OnItemClickListener {
        public void onItemClick(int position);

    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
