/*
 * Connects MyPriceActivity to its layout. bind fills seven view fields by id, looking each one up
 * as required and casting it to the field's type. It also wires debouncing click listeners from
 * the submit button to toSubmit and from the back icon to toBack. unbind nulls those seven fields
 * once the activity is done with them.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MyPriceActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.MyPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_price_title, "field 'mTvMyPriceTitle'");
    target.mTvMyPriceTitle = finder.castView(view, R.id.tv_my_price_title, "field 'mTvMyPriceTitle'");
    view = finder.findRequiredView(source, R.id.et_my_price_work_num, "field 'mEtMyPriceWorkNum'");
    target.mEtMyPriceWorkNum = finder.castView(view, R.id.et_my_price_work_num, "field 'mEtMyPriceWorkNum'");
    view = finder.findRequiredView(source, R.id.et_my_price_install_fee, "field 'mEtMyPriceInstallFee'");
    target.mEtMyPriceInstallFee = finder.castView(view, R.id.et_my_price_install_fee, "field 'mEtMyPriceInstallFee'");
    view = finder.findRequiredView(source, R.id.tv_my_price_sum, "field 'mTvMyPriceSum'");
    target.mTvMyPriceSum = finder.castView(view, R.id.tv_my_price_sum, "field 'mTvMyPriceSum'");
    view = finder.findRequiredView(source, R.id.et_my_price_description, "field 'mEtMyPriceDescription'");
    target.mEtMyPriceDescription = finder.castView(view, R.id.et_my_price_description, "field 'mEtMyPriceDescription'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    // Click-only views are not stored in fields; the listener closures keep the final target
    // instead. DebouncingOnClickListener drops clicks that arrive before it re-enables on the main
    // thread, so a quick double tap runs toSubmit once.
    view = finder.findRequiredView(source, R.id.tv_my_price_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvMyPriceTitle = null;
    target.mEtMyPriceWorkNum = null;
    target.mEtMyPriceInstallFee = null;
    target.mTvMyPriceSum = null;
    target.mEtMyPriceDescription = null;
    target.mTvDescription = null;
  }
}
