/*
 * Lists system notices with title, time and an unread dot, followed by a footer row holding a load
 * layout. View type 0 is a notice and type 1 the footer. getItemViewType places the footer at the
 * last position while showFooter is true, and getItemCount adds one for it. Notice rows report
 * taps to SystemNoticeClickListener with their current layout position.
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

public class SystemNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WqMessage> messages;
    /**
     * Starts true, so the footer row is counted and shown.
     */
    private boolean showFooter = true;
    /**
     * Points to the footer's load layout; it is reassigned whenever a footer holder is created and
     * is null until then.
     */
    public LinearLayout loadLayout;

    /**
     * messages may be null; getItemCount then reports only the footer.
     */
    public SystemNoticeAdapter(Context context, List<WqMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public boolean getShowFooter() {
        return this.showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 messages and the footer, getItemCount is 6, so position 5 (5+1==6) is the footer
        // and positions 0 to 4 are notices.
        if (showFooter && position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_system_notice, viewGroup, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, viewGroup, false);
            // The footer is forced to full width and a height of 80 pixels, replacing the inflated
            // layout params.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no data and are left as inflated; only notice rows index into
        // messages, which is why the footer must stay last.
        if (holder instanceof MyViewHolder) {
            final WqMessage message = messages.get(position);
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            viewHolder.mTvSystemNoticeTitle.setText(message.getTitle());
            viewHolder.mTvSystemNoticeTime.setText(message.getOn_time());
            // A view status of "0" shows the dot; any other value, null included, hides it.
            if ("0".equals(message.getView_status())) {
                viewHolder.mViewSystemNoticeDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mViewSystemNoticeDot.setVisibility(View.GONE);
            }
            if (clickListener != null) {
                viewHolder.mLlSystemNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the layout position at click time keeps the index right after
                        // the list shifts; it is a valid notice index because the footer comes
                        // after all notices.
                        clickListener.onItemClick(viewHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int begin = showFooter ? 1 : 0;
        return messages != null ? begin + messages.size() : begin;
    }

    public void setMessages(List<WqMessage> messages) {
        if (messages != null) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_system_notice_title)
        TextView mTvSystemNoticeTitle;
        @Bind(R.id.tv_system_notice_time)
        TextView mTvSystemNoticeTime;
        @Bind(R.id.view_system_notice_dot)
        View mViewSystemNoticeDot;
        @Bind(R.id.ll_system_notice)
        LinearLayout mLlSystemNotice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义item点击的接口对象
     */
    public SystemNoticeClickListener clickListener;

    /**
     * 定义接口
     */
    public interface SystemNoticeClickListener {
        /**
         * @param position 记录点击的哪一个item的位置
         */
        void onItemClick(int position);
    }

    public void setClickListener(SystemNoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
