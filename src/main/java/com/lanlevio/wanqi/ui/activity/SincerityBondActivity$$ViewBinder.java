/*
 * Connects SincerityBondActivity to its inflated layout. bind looks up each view by resource id,
 * casts it into the matching activity field, and attaches click handlers that call the activity's
 * toRefund, toFunction, toPay and toBack methods. unbind clears the view fields again so the
 * activity keeps no view references after teardown. bind must run after the layout has been set,
 * because every lookup is required and fails when its id is missing from the source view tree.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SincerityBondActivity$$ViewBinder<T extends SincerityBondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable. findRequiredView locates the view in source, then
   * castView converts it to the field's type. The quoted text names the field or method in any
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rl_bond_money, "field 'mRlBondMoney'");
    target.mRlBondMoney = finder.castView(view, R.id.rl_bond_money, "field 'mRlBondMoney'");
    view = finder.findRequiredView(source, R.id.tv_bond_money, "field 'mTvBondMoney'");
    target.mTvBondMoney = finder.castView(view, R.id.tv_bond_money, "field 'mTvBondMoney'");
    view = finder.findRequiredView(source, R.id.cb_bond_silver_one, "field 'mCbBondSilverOne'");
    target.mCbBondSilverOne = finder.castView(view, R.id.cb_bond_silver_one, "field 'mCbBondSilverOne'");
    view = finder.findRequiredView(source, R.id.cb_bond_silver_two, "field 'mCbBondSilverTwo'");
    target.mCbBondSilverTwo = finder.castView(view, R.id.cb_bond_silver_two, "field 'mCbBondSilverTwo'");
    view = finder.findRequiredView(source, R.id.cb_bond_gold_one, "field 'mCbBondGoldOne'");
    target.mCbBondGoldOne = finder.castView(view, R.id.cb_bond_gold_one, "field 'mCbBondGoldOne'");
    view = finder.findRequiredView(source, R.id.cb_bond_gold_two, "field 'mCbBondGoldTwo'");
    target.mCbBondGoldTwo = finder.castView(view, R.id.cb_bond_gold_two, "field 'mCbBondGoldTwo'");
    view = finder.findRequiredView(source, R.id.cb_bond_gold_three, "field 'mCbBondGoldThree'");
    target.mCbBondGoldThree = finder.castView(view, R.id.cb_bond_gold_three, "field 'mCbBondGoldThree'");
    view = finder.findRequiredView(source, R.id.iv_bond_icon, "field 'mIvBondIcon'");
    target.mIvBondIcon = finder.castView(view, R.id.iv_bond_icon, "field 'mIvBondIcon'");
    view = finder.findRequiredView(source, R.id.cb_bond_copper_one, "field 'mCbBondCopperOne'");
    target.mCbBondCopperOne = finder.castView(view, R.id.cb_bond_copper_one, "field 'mCbBondCopperOne'");
    view = finder.findRequiredView(source, R.id.cb_bond_copper_two, "field 'mCbBondCopperTwo'");
    target.mCbBondCopperTwo = finder.castView(view, R.id.cb_bond_copper_two, "field 'mCbBondCopperTwo'");
    // The refund text view is stored in a field and also wired to a click handler, so one lookup
    // serves both and its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'toRefund'");
    target.mTvRefund = finder.castView(view, R.id.tv_refund, "field 'mTvRefund'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toRefund();
      }
    });
    // The seven level rows are not stored in fields. Each one only routes its click to toFunction
    // with the clicked view, and toFunction tells the rows apart by id.
    view = finder.findRequiredView(source, R.id.rl_bond_copper_one, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_copper_two, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_silver_one, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_silver_two, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_gold_one, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_gold_two, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bond_gold_three, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    // The pay and back buttons likewise get only a handler and no field.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toPay();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here. The click listeners stay on their views. The row,
   * pay and back views need nothing because they were never stored. The activity's updateBondView
   * checks one of these fields for null so that it skips its work after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRlBondMoney = null;
    target.mTvBondMoney = null;
    target.mCbBondSilverOne = null;
    target.mCbBondSilverTwo = null;
    target.mCbBondGoldOne = null;
    target.mCbBondGoldTwo = null;
    target.mCbBondGoldThree = null;
    target.mIvBondIcon = null;
    target.mCbBondCopperOne = null;
    target.mCbBondCopperTwo = null;
    target.mTvRefund = null;
  }
}
