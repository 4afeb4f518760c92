/*
 * Lists bank cards as WqBank rows with icon, bank name and card number, plus a delete button per
 * row. Creation and binding go through createItemViewHolder and bindItemViewHolder. setData
 * replaces the whole list and redraws it, while removeItem drops one entry and animates only that
 * change. A DeleteListener receives the tapped row's index.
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
import com.lanlevio.wanqi.module.WqBank;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class BankAdapter extends RecyclerView.Adapter {

    private DeleteListener deleteListener;
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so removeItem also removes the entry from that
     * caller-held list.
     */
    private List<WqBank> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public BankAdapter(Context context, List<WqBank> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder viewHolder, int position) {
        WqBank bank = items.get(position);
        ImageLoadUtils.loadFindImageAgain(context, bank.getIcon_pic(), viewHolder.mIvBankIcon);
        viewHolder.mTvBankName.setText(bank.getBank_name());
        viewHolder.mTvBankAccount.setText(bank.getCard_num());
        // Only rows bound after setOnDeleteListener get a click handler; rows bound earlier keep
        // none until they are bound again.
        if (deleteListener != null) {
            viewHolder.mTvBankDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The NO_POSITION check matters because a row that was just removed, or whose
                    // data awaits a full refresh, can still be tapped; for example after
                    // removeItem(2), a tap on that departing row yields NO_POSITION and is
                    // ignored.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        deleteListener.onDelete(adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<WqBank> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // position must be a valid index or List.remove throws; notifyItemRemoved then shifts the
        // following rows instead of rebinding all of them.
        items.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bank_icon)
        ImageView  mIvBankIcon;

        @Bind(R.id.tv_bank_name)
        TextView   mTvBankName;

        @Bind(R.id.tv_bank_account)
        TextView   mTvBankAccount;

        @Bind(R.id.tv_delete)
        TextView   mTvBankDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

}
