/*
 * Shows a list of WqAliPay payment account entries in a RecyclerView, one row each with icon, real
 * name and account, plus a reset button. The RecyclerView callbacks onCreateViewHolder and
 * onBindViewHolder delegate to createItemViewHolder and bindItemViewHolder. setData swaps the
 * backing list and redraws every row. Taps on reset are reported through ResetListener with the
 * row's position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqAliPay;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class AliPayAdapter extends RecyclerView.Adapter {

    private ResetListener resetListener;
    private Context context;
    /**
     * Never null: the constructor substitutes an empty list and setData ignores null, so
     * getItemCount can call size directly.
     */
    private List<WqAliPay> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only factory here and always returns
        // this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public AliPayAdapter(Context context, List<WqAliPay> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ali_pay, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder viewHolder, int position) {
        WqAliPay aliPay = items.get(position);
        ImageLoadUtils.loadFindImageAgain(context, aliPay.getIcon_pic(), viewHolder.mIvAliPayIcon);
        viewHolder.mTvAliPayName.setText(aliPay.getReal_name());
        viewHolder.mTvAliPayAccount.setText(aliPay.getAlipayjs_account());

        // The click handler is attached only if a listener was set before this row is bound; a
        // listener set later reaches only rows bound afterwards.
        if (resetListener != null) {
            viewHolder.mTvAliPayReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the tap happens instead of capturing the bind-time
                    // position, so the reported index follows the row after items shift.
                    resetListener.onReset(viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<WqAliPay> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_ali_pay_icon)
        ImageView  mIvAliPayIcon;

        @Bind(R.id.tv_ali_pay_name)
        TextView   mTvAliPayName;

        @Bind(R.id.tv_ali_pay_account)
        TextView   mTvAliPayAccount;

        @Bind(R.id.tv_reset)
        TextView   mTvAliPayReset;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public interface ResetListener {

        void onReset(int position);

    }

}
