/*
 * Lists commission cash entries in a RecyclerView, with a name, a refund amount line and a claim
 * button whose look depends on the entry's is_done value. RecyclerView calls onCreateViewHolder to
 * inflate and bind the row. It then calls onBindViewHolder, which fills the row and configures the
 * button. Taps on claimable entries go to the listener. That listener is a public field, also set
 * through setOnItemClickListener, and it has to be set before binding for claimable rows to react.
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
import com.lanlevio.wanqi.module.WqCash;

import java.util.ArrayList;
import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqCash> commissions;
    public OnCommissionClickListener listener;

    /**
     * A null list becomes an empty list. A given list is stored as is, not copied.
     */
    public CommissionAdapter(Context context, List<WqCash> commissions) {
        this.context = context;
        if(commissions == null){
            this.commissions = new ArrayList<>();
        }else{
            this.commissions = commissions;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_btn)
        TextView mTvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflated without attaching. RecyclerView adds the row.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commission, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * position has to index into commissions. The amount text wraps getMoney between a fixed
     * prefix and suffix, so a money value of "5" yields prefix + "5" + suffix.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        WqCash commission = commissions.get(position);
        holder.mTvPhone.setText(commission.getSe_name());
        holder.mTvMoney.setText("下单成功返还"+commission.getMoney()+"元");
        // "1" shows the claimed state: grey text, the un background, and no click. Setting the
        // listener to null removes any handler a recycled holder had from a claimable entry.
        if ("1".equals(commission.getIs_done())) {
            holder.mTvBtn.setText("已领取");
            holder.mTvBtn.setTextColor(context.getResources().getColor(R.color.main_bottom_tab_unchecked_font_color));
            holder.mTvBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_receive_comm_btn_un_bg));
            holder.mTvBtn.setOnClickListener(null);
        } else if ("0".equals(commission.getIs_done())) {
            holder.mTvBtn.setText("领取");
            holder.mTvBtn.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            holder.mTvBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_receive_comm_btn_bg));
            if (listener != null) {
                holder.mTvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the layout position at tap time, so the caller indexes its list
                        // by the row's current place.
                        listener.onItemClick(holder.getLayoutPosition());
                    }
                });
            }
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
        return commissions.size();
    }

    /**
     * A null list is ignored. A non-null one replaces the data and redraws every row.
     */
    public void setItems(List<WqCash> commissions) {
        if (commissions != null) {
            this.commissions = commissions;
            this.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnCommissionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the layout position of a tapped claim button on an entry whose is_done is "0".
     */
    public interface OnCommissionClickListener {
        public void onItemClick(int position);
    }
}
