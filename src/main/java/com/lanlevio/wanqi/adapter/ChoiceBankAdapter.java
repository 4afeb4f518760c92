/*
 * Supplies a RecyclerView with one row per bank card, each showing an icon, the bank name and the
 * card number, and reports row taps to a listener. RecyclerView calls onCreateViewHolder, which
 * inflates the row and binds its views into a ViewHolder. It then calls onBindViewHolder, which
 * fills the holder from the bank at that position. The list and the listener are shared state.
 * setItems replaces the list and refreshes, and the listener has to be set before rows are bound
 * for their taps to be reported.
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
import com.lanlevio.wanqi.module.WqBank;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class ChoiceBankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqBank> banks;
    private OnBankClickListener listener;

    /**
     * A null list is replaced by an empty one, so the count is 0 and nothing is bound. A given
     * list is kept by reference.
     */
    public ChoiceBankAdapter(Context context, List<WqBank> banks) {
        this.context = context;
        if (banks == null) {
            this.banks = new ArrayList<>();
        } else {
            this.banks = banks;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_bank_icon)
        ImageView mIvBankIcon;
        @Bind(R.id.tv_bank_name)
        TextView mTvBankName;
        @Bind(R.id.tv_bank_account)
        TextView mTvBankAccount;
        @Bind(R.id.rl_bank)
        RelativeLayout mRlBank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself. The parent is
     * passed only so the layout params are resolved.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_bank, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * position has to be a valid index into banks. The icon URL goes to the image loader, and the
     * bank name and card number are shown as plain text.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        WqBank bank = banks.get(position);

        ImageLoadUtils.loadFindImageAgain(this.context, bank.getIcon_pic(), holder.mIvBankIcon);
        holder.mTvBankName.setText(bank.getBank_name());
        holder.mTvBankAccount.setText(bank.getCard_num());

        // When no listener is set at bind time, no click handler is attached to this row.
        if (listener != null) {
            holder.mRlBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's layout position at the moment of the tap, which can
                    // differ from the position it was bound at if rows have moved since.
                    listener.onItemClick(holder.getLayoutPosition());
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
        return banks.size();
    }

    /**
     * Null is ignored, with no refresh. A non-null list replaces the current one and all rows are
     * redrawn.
     */
    public void setItems(List<WqBank> banks) {
        if (banks != null) {
            this.banks = banks;
            this.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnBankClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the layout position of the tapped bank row.
     */
    public interface OnBankClickListener {
        public void onItemClick(int position);
    }

}
