/*
 * Binds ServiceInfoActivity's layout to the activity. bind looks up each required view in source,
 * casts it into the matching field of target, and attaches click listeners that call toSave,
 * toFunctionPage and toBack on target. unbind nulls the same eight fields, so bind must have run
 * before any field or handler is used. The right-hand header view gets both a field and the toSave
 * handler from a single lookup.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source and puts the quoted description
    // in the message, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_public_right, "field 'mTvPublicRight' and method 'toSave'");
    target.mTvPublicRight = finder.castView(view, R.id.tv_public_right, "field 'mTvPublicRight'");
    // The debouncing listener ignores further clicks until its pending re-enable has run on the
    // main thread, so a quick double tap on the save text is unlikely to start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSave();
      }
    });
    target.mTvServiceType = finder.castView(finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'"), R.id.tv_service_type, "field 'mTvServiceType'");
    target.mTvServiceArea = finder.castView(finder.findRequiredView(source, R.id.tv_service_area, "field 'mTvServiceArea'"), R.id.tv_service_area, "field 'mTvServiceArea'");
    target.mTvServiceTime = finder.castView(finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime'"), R.id.tv_service_time, "field 'mTvServiceTime'");
    target.mEtServicePeople = finder.castView(finder.findRequiredView(source, R.id.et_service_people, "field 'mEtServicePeople'"), R.id.et_service_people, "field 'mEtServicePeople'");
    target.mTvServiceWare = finder.castView(finder.findRequiredView(source, R.id.tv_service_ware, "field 'mTvServiceWare'"), R.id.tv_service_ware, "field 'mTvServiceWare'");
    target.mEtServicePromise = finder.castView(finder.findRequiredView(source, R.id.et_service_promise, "field 'mEtServicePromise'"), R.id.et_service_promise, "field 'mEtServicePromise'");
    // The four row containers are kept in no field; each passes the clicked view to
    // toFunctionPage, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rl_service_type, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_area, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_time, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_ware, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFunctionPage(p0);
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
   * Only the fields are cleared and the click listeners stay attached; the nulled mTvServiceType
   * is what the response callback in loadServiceInfo checks.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvPublicRight = null;
    target.mTvServiceType = null;
    target.mTvServiceArea = null;
    target.mTvServiceTime = null;
    target.mEtServicePeople = null;
    target.mTvServiceWare = null;
    target.mEtServicePromise = null;
  }
}
