/*
 * Supplies a RecyclerView with one row per Alipay entry, each showing an icon, a name and an
 * account, and reports row taps to a listener. RecyclerView calls onCreateViewHolder to inflate
 * the row and bind its views into a ViewHolder. It then calls onBindViewHolder to fill that holder
 * from the list entry at the position. The list and the listener are shared adapter state.
 * setItems swaps the list and refreshes the rows, and setOnItemClickListener has to be called
 * before rows are bound, or those rows get no tap handling.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqAliPay;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class ChoiceAliPayAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqAliPay> aliPays;
    private OnAliPayClickListener listener;

    /**
     * A null list becomes an empty list, so getItemCount and bindItem never see null. A non-null
     * list is kept by reference, not copied.
     */
    public ChoiceAliPayAdapter(Context context, List<WqAliPay> aliPays) {
        this.context = context;
        if (aliPays == null) {
            this.aliPays = new ArrayList<>();
        } else {
            this.aliPays = aliPays;
        }
    }

    /**
     * Annotated fields are filled by ButterKnife from the row view when the holder is constructed.
     * The companion ViewBinder class does the lookups and casts.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_ali_pay_icon)
        ImageView mIvAliPayIcon;
        @Bind(R.id.tv_ali_pay_name)
        TextView mTvAliPayName;
        @Bind(R.id.tv_ali_pay_account)
        TextView mTvAliPayAccount;
        @Bind(R.id.rl_ali_pay)
        RelativeLayout mRlAliPay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The parent is
     * still passed so the row's layout params are resolved against it.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_ali_pay, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * position must be in the range 0 to aliPays.size() - 1, or get throws. The icon is loaded
     * from the entry's icon URL, and the name and account are copied as text.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        WqAliPay aliPay = aliPays.get(position);

        ImageLoadUtils.loadFindImageAgain(this.context, aliPay.getIcon_pic(), holder.mIvAliPayIcon);
        holder.mTvAliPayName.setText(aliPay.getReal_name());
        holder.mTvAliPayAccount.setText(aliPay.getAlipayjs_account());

        // Tap handling is attached only when a listener is already set at bind time. Setting one
        // later does not reach rows that were bound before.
        if (listener != null) {
            holder.mRlAliPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position at tap time instead of the
                    // captured position. For example, a row bound at 3 that has moved to 2 reports
                    // 2.
                    listener.onItemClick2(holder.getLayoutPosition());
                }
            });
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
        return aliPays.size();
    }

    /**
     * A null argument is ignored, leaving the old list and the displayed rows unchanged. Otherwise
     * the new list replaces the old one and every row is rebound.
     */
    public void setItems(List<WqAliPay> aliPays) {
        if (aliPays != null) {
            this.aliPays = aliPays;
            this.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnAliPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the layout position of the tapped row, which the caller can use as an index into
     * the list it passed in.
     */
    public interface OnAliPayClickListener {
        public void onItemClick2(int position);
    }

}
