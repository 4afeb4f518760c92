/*
 * Wires PendingAcceptActivity's title, list, refresh layout, empty image and error panel to their
 * views by resource id. It sends taps on the reload text to toReload and taps on the back icon to
 * toBack. Every lookup is required, and unbind nulls only the five fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PendingAcceptActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.PendingAcceptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_pending_accept, "field 'mRcvPendingAccept'");
    target.mRcvPendingAccept = finder.castView(view, R.id.rcv_pending_accept, "field 'mRcvPendingAccept'");
    view = finder.findRequiredView(source, R.id.srl_pending_accept, "field 'mSrlPendingAccept'");
    target.mSrlPendingAccept = finder.castView(view, R.id.srl_pending_accept, "field 'mSrlPendingAccept'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // The reload text and the back icon have no fields; they are looked up only to attach
    // debounced click listeners.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toReload();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toBack();
      }
    });
  }

  /**
   * The activity's callbacks test these fields for null to detect a destroyed screen.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvPendingAccept = null;
    target.mSrlPendingAccept = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
