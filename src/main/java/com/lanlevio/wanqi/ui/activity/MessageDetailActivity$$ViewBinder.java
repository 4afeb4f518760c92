/*
 * Connects a MessageDetailActivity's title text view and content container to the layout, and
 * makes the back icon call toBack. unbind nulls only the two fields and leaves the click listener
 * in place.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MessageDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // The layout id rl_view_container is stored in the field mRlContent. The activity later adds
    // its WebView to this container.
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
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
