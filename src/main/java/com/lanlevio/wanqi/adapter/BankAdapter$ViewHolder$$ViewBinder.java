/*
 * Connects a BankAdapter.ViewHolder to its row: bind finds the icon, bank name, card number and
 * delete views by id and casts each into the holder field, while unbind sets all four fields back
 * to null.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class BankAdapter$ViewHolder$$ViewBinder<T extends BankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'mIvBankIcon'");
    target.mIvBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'mIvBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'mTvBankAccount'");
    target.mTvBankAccount = finder.castView(view, R.id.tv_bank_account, "field 'mTvBankAccount'");
    // The delete button is looked up under tv_delete, not a bank-prefixed id, yet stored in
    // mTvBankDelete; the id here and in the layout must match.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvBankDelete'");
    target.mTvBankDelete = finder.castView(view, R.id.tv_delete, "field 'mTvBankDelete'");
  }

  @Override public void unbind(T target) {
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mTvBankDelete = null;
  }
}
