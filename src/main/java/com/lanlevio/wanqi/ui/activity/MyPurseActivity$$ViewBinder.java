/*
 * Binds MyPurseActivity's six text views and its click handlers to the inflated layout for
 * ButterKnife. bind looks up each id through the finder and casts it into the matching target
 * field. It then attaches debouncing click listeners that forward to the activity's navigation
 * methods. unbind clears only the six view fields and leaves the listeners on the views. The
 * activity relies on that cleared balance field to know its views are gone.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MyPurseActivity$$ViewBinder<T extends MyPurseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string only names the field or method in the error the finder raises when a
   * required id is missing from the layout, so a missing view fails here at bind time rather than
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it is cast or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_available_balance, "field 'mTvAvailableBalance'");
    target.mTvAvailableBalance = finder.castView(view, R.id.tv_available_balance, "field 'mTvAvailableBalance'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'");
    target.mTvWithdrawMoney = finder.castView(view, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.tv_payment_psd, "field 'mTvPaymentPsd'");
    target.mTvPaymentPsd = finder.castView(view, R.id.tv_payment_psd, "field 'mTvPaymentPsd'");
    view = finder.findRequiredView(source, R.id.tv_ensure_money, "field 'mTvEnsureMoney'");
    target.mTvEnsureMoney = finder.castView(view, R.id.tv_ensure_money, "field 'mTvEnsureMoney'");
    // A DebouncingOnClickListener drops a repeat click that arrives before the previous click on a
    // bound view has been dispatched, so a double tap opens one screen, not two.
    view = finder.findRequiredView(source, R.id.ll_pay_detail, "method 'toPayDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toPayDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw_cash, "method 'toWithdrawCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toWithdrawCash();
      }
    });
    // Three ids share toFunctionPage, and each listener passes the clicked view so the activity
    // can switch on its id to pick the screen.
    view = finder.findRequiredView(source, R.id.rl_withdraw_cash_account, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunctionPage(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_payment_password, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunctionPage(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sincerity_bond, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunctionPage(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toBack();
      }
    });
  }

  /**
   * Only fields are nulled; MyPurseActivity's response callback checks mTvAvailableBalance for
   * null after this runs.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvAvailableBalance = null;
    target.mTvTotalMoney = null;
    target.mTvWithdrawMoney = null;
    target.mTvPaymentPsd = null;
    target.mTvEnsureMoney = null;
  }
}
