/*
 * Binds MemberCenterActivity's banner view into mMZBanner and routes clicks on the back image to
 * toBack through a debouncing listener. unbind clears only the banner field.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_normal, "field 'mMZBanner'");
    target.mMZBanner = finder.castView(view, R.id.banner_normal, "field 'mMZBanner'");
    // The back image is looked up only for its click listener and has no field on the target.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMZBanner = null;
  }
}
