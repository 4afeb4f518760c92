/*
 * Wires an AddBankActivity's views and click handlers from its layout. bind looks up each required
 * view by resource id, casts it into the matching activity field, and attaches debounced click
 * listeners that forward to the activity's handler methods. unbind clears the seven view fields
 * again. bind must run before the activity reads any of those fields, and both account rows share
 * one handler, which tells them apart by the view it receives.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class AddBankActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.AddBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the source,
    // so a layout that drops a view breaks at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'");
    target.mEtAccountName = finder.castView(view, R.id.et_account_name, "field 'mEtAccountName'");
    view = finder.findRequiredView(source, R.id.tv_account_bank, "field 'mTvAccountBank'");
    target.mTvAccountBank = finder.castView(view, R.id.tv_account_bank, "field 'mTvAccountBank'");
    view = finder.findRequiredView(source, R.id.tv_account_address, "field 'mTvAccountAddress'");
    target.mTvAccountAddress = finder.castView(view, R.id.tv_account_address, "field 'mTvAccountAddress'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'mEtBankName'");
    target.mEtBankName = finder.castView(view, R.id.et_bank_name, "field 'mEtBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'mEtBankCard'");
    target.mEtBankCard = finder.castView(view, R.id.et_bank_card, "field 'mEtBankCard'");
    view = finder.findRequiredView(source, R.id.et_bank_card_again, "field 'mEtBankCardAgain'");
    target.mEtBankCardAgain = finder.castView(view, R.id.et_bank_card_again, "field 'mEtBankCardAgain'");
    // Both account rows route to toFunctionPage and pass the clicked view, so the handler can
    // switch on its id.
    view = finder.findRequiredView(source, R.id.rl_account_bank, "method 'toFunctionPage'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_address, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure_add, "method 'toSureAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSureAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are cleared here; the click listeners attached in bind are not
    // removed.
    target.mTvPublicTitle = null;
    target.mEtAccountName = null;
    target.mTvAccountBank = null;
    target.mTvAccountAddress = null;
    target.mEtBankName = null;
    target.mEtBankCard = null;
    target.mEtBankCardAgain = null;
  }
}
