/*
 * Binds FormatDetailActivity's title text and web view by id, and routes back-icon clicks to
 * toBack through Butter Knife's debouncing listener, which drops rapid repeat clicks. A layout
 * that lacks one of these ids makes the required lookup fail instead of leaving a null field.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class FormatDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.FormatDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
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

  /**
   * Only the two stored views are nulled here, because the back icon is never kept as a field.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.webView = null;
  }
}
