/*
 * Wires CashAccountActivity's views and listeners. bind puts the title text and the Alipay and
 * bank-card lists into the target's fields. Debounced taps on the add-account text call
 * toAddAccount, and taps on the back image call toBack. unbind nulls the three fields but leaves
 * the click listeners on their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class CashAccountActivity$$ViewBinder<T extends CashAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type throws here, and the quoted text names the field in
    // the error.
    target.mTvPublicTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'"), R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mRcvAliPayAccount = finder.castView((View) finder.findRequiredView(source, R.id.rcv_ali_pay_account, "field 'mRcvAliPayAccount'"), R.id.rcv_ali_pay_account, "field 'mRcvAliPayAccount'");
    target.mRcvBankAccount = finder.castView((View) finder.findRequiredView(source, R.id.rcv_bank_account, "field 'mRcvBankAccount'"), R.id.rcv_bank_account, "field 'mRcvBankAccount'");
    view = finder.findRequiredView(source, R.id.tv_add_account, "method 'toAddAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.toAddAccount(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.toBack(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvAliPayAccount = null;
    target.mRcvBankAccount = null;
  }
}
