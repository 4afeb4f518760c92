/*
 * Binds ServiceTypeActivity's title and list views to its fields and routes taps on the save and
 * back controls to toSave and toBack. unbind nulls the two fields and leaves the listeners
 * attached.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ServiceTypeActivity$$ViewBinder<T extends ServiceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mRcvServiceType = finder.castView(finder.findRequiredView(source, R.id.rcv_service_type, "field 'mRcvServiceType'"), R.id.rcv_service_type, "field 'mRcvServiceType'");
    // tv_save fills no field; it is looked up only to attach the debounced click that calls
    // toSave, so the layout must contain it or bind throws.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSave();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvServiceType = null;
  }
}
