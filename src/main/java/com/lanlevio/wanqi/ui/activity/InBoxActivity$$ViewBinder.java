/*
 * Binds InBoxActivity's title, message list, swipe-refresh layout, empty-state image and
 * network-error panel by id. It also wires two debounced click handlers: the reload label calls
 * toReload and the back icon calls toBack. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class InBoxActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.InBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_in_box, "field 'mRcvInBox'");
    target.mRcvInBox = finder.castView(view, R.id.rcv_in_box, "field 'mRcvInBox'");
    view = finder.findRequiredView(source, R.id.srl_in_box, "field 'mSrlInBox'");
    target.mSrlInBox = finder.castView(view, R.id.srl_in_box, "field 'mSrlInBox'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // The reload label and back icon are looked up only to attach listeners, so the shared view
    // local is reused for each of them in turn.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toReload();
      }
    });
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
   * Nulls the five stored views; the activity's network callbacks test some of these for null to
   * detect a destroyed screen.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvInBox = null;
    target.mSrlInBox = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
