/*
 * Binds BondPayActivity's title, bond amount text and balance row by id. Taps on the balance and
 * payment rows go to toFunctionPage with the tapped view, and the back arrow goes to toBack.
 * rl_balance is both stored as a field, so the activity can hide it, and given a listener.
 * Listeners debounce repeated taps, and unbind clears the three fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class BondPayActivity$$ViewBinder<T extends BondPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_bond_money, "field 'mTvBondMoney'");
    target.mTvBondMoney = finder.castView(view, R.id.tv_bond_money, "field 'mTvBondMoney'");
    // One lookup serves both the field and the listener, and the description string names both
    // uses.
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance' and method 'toFunctionPage'");
    target.mRlBalance = finder.castView(view, R.id.rl_balance, "field 'mRlBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunctionPage(view);
      }
    });
    // rl_ali_pay only needs a listener, so no field is stored for it.
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'toFunctionPage'");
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

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvBondMoney = null;
    target.mRlBalance = null;
  }
}
