/*
 * Connects FinishedActivity to its layout. bind stores the title, the list, the pull-to-refresh
 * container, the empty-state image and the network-error panel into the activity's fields, then
 * routes taps on the reload and back views to toReload() and toBack(). unbind clears the five view
 * fields only.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class FinishedActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.FinishedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_finished, "field 'mRcvFinished'");
    target.mRcvFinished = finder.castView(view, R.id.rcv_finished, "field 'mRcvFinished'");
    view = finder.findRequiredView(source, R.id.srl_finished, "field 'mSrlFinished'");
    target.mSrlFinished = finder.castView(view, R.id.srl_finished, "field 'mSrlFinished'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // findRequiredView fails with an error carrying the quoted text when the id is absent, so
    // every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReload();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * The activity's request callbacks check for these null fields, so a response that arrives after
   * unbind returns early instead of touching released views.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvFinished = null;
    target.mSrlFinished = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
