/*
 * Wires AdvertiseShowActivity's title, list, empty-state and error views into its fields and hooks
 * the reload and back views to debounced click listeners. unbind nulls the four fields, which the
 * activity's network callbacks check before touching any views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

/**
 * 此类由ButterKnife自动生成
 */
public class AdvertiseShowActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.AdvertiseShowActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error quoting the description when the id is missing, so the
    // layout must contain all six ids used here.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_show, "field 'mRcvShow'");
    target.mRcvShow = finder.castView(view, R.id.rcv_show, "field 'mRcvShow'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // toReload and toBack take no view, so the clicked view is ignored.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReload();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvShow = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
