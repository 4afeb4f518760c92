/*
 * Connects ServiceCityActivity to its layout. bind looks up each view by its resource id in the
 * source and stores the four text views in the activity's fields. It also routes taps on four of
 * those views to the activity's handler methods, and unbind clears the fields again. The province
 * and city views both call toFunctionPage with the tapped view, so the activity tells them apart
 * by id.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ServiceCityActivity$$ViewBinder<T extends ServiceCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error that findRequiredView raises when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_info, "field 'mTvCurrentInfo'");
    target.mTvCurrentInfo = finder.castView(view, R.id.tv_current_info, "field 'mTvCurrentInfo'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'toFunctionPage'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    // The debouncing listener ignores rapid repeated taps, so a quick double tap does not start
    // two province requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'toFunctionPage'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSaveProvinceAndCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSaveProvinceAndCity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared and the click listeners stay on the views. The activity's first
    // network callback checks mTvCurrentInfo for null to notice that this has happened.
    target.mTvPublicTitle = null;
    target.mTvCurrentInfo = null;
    target.mTvProvince = null;
    target.mTvCity = null;
  }
}
