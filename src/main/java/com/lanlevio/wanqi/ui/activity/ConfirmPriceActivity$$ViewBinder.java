/*
 * Connects ConfirmPriceActivity's view fields and click handlers to the views in its layout
 * through ButterKnife's Finder. bind looks up each id with findRequiredView, casts the view into
 * the matching field on the target, and for clickable views attaches a DebouncingOnClickListener
 * that forwards to an activity method. unbind only sets the fields back to null, so the activity's
 * later null checks on these fields work only after unbind has run.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ConfirmPriceActivity$$ViewBinder<T extends ConfirmPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm_price_title, "field 'mTvConfirmPriceTitle'");
    target.mTvConfirmPriceTitle = finder.castView(view, R.id.tv_confirm_price_title, "field 'mTvConfirmPriceTitle'");
    // The fee field is both stored and clickable, so a tap on it reaches setEnableModify, which
    // unlocks editing.
    view = finder.findRequiredView(source, R.id.et_confirm_price_install_fee, "field 'mEtConfirmPriceInstallFee' and method 'setEnableModify'");
    target.mEtConfirmPriceInstallFee = finder.castView(view, R.id.et_confirm_price_install_fee, "field 'mEtConfirmPriceInstallFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnableModify();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_price_sum, "field 'mTvConfirmPriceSum'");
    target.mTvConfirmPriceSum = finder.castView(view, R.id.tv_confirm_price_sum, "field 'mTvConfirmPriceSum'");
    // Cancel and confirm both call toFunction, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_confirm_price_cancel, "field 'mTvConfirmPriceCancel' and method 'toFunction'");
    target.mTvConfirmPriceCancel = finder.castView(view, R.id.tv_confirm_price_cancel, "field 'mTvConfirmPriceCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_price_sure, "field 'mTvConfirmPriceSure' and method 'toFunction'");
    target.mTvConfirmPriceSure = finder.castView(view, R.id.tv_confirm_price_sure, "field 'mTvConfirmPriceSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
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
    // Fields are cleared in the same set that bind filled, apart from the back icon, which has no
    // field.
    target.mTvPublicTitle = null;
    target.mTvConfirmPriceTitle = null;
    target.mEtConfirmPriceInstallFee = null;
    target.mTvConfirmPriceSum = null;
    target.mTvConfirmPriceCancel = null;
    target.mTvConfirmPriceSure = null;
    target.mTvDescription = null;
  }
}
