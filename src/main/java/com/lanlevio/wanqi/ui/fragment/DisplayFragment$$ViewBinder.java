/*
 * Connects DisplayFragment to its layout. bind finds the list, the empty-state image and the
 * network-error panel by id and stores them in the fragment, and it routes clicks on the reload
 * button to toReload. unbind nulls the three fields, which the fragment's callbacks check so they
 * skip work once the view is gone.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class DisplayFragment$$ViewBinder<T extends DisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_display, "field 'mRcvDisplay'");
    target.mRcvDisplay = finder.castView(view, R.id.rcv_display, "field 'mRcvDisplay'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // Debounced, so a quick second tap on reload is ignored instead of starting another load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRcvDisplay = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
