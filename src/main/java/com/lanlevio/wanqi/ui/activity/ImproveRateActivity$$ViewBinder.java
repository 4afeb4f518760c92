/*
 * Binds ImproveRateActivity's title text and the container that later receives a WebView built in
 * code. It routes back-icon clicks to toBack through a debouncing listener, and unbind nulls only
 * the two stored views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ImproveRateActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.ImproveRateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
    // The back icon is looked up only to attach the listener and is not kept as a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRlContent = null;
  }
}
