/*
 * Binds the help screen's views into an OrderHelpActivity. bind looks up the title text and the
 * web-view container by resource id and stores them in the activity's fields. It also attaches a
 * debounced click listener to the back icon that calls toBack, and unbind sets the two fields back
 * to null.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class OrderHelpActivity$$ViewBinder<T extends OrderHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
    // The back icon is only used for its click listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRlContent = null;
  }
}
