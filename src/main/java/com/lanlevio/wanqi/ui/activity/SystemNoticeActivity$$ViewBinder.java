/*
 * Binds the system notice screen: the title text, notice list, swipe-refresh container,
 * empty-state image and network error panel are looked up by id and cast into the
 * SystemNoticeActivity fields. The reload and back views get click listeners that call toReload
 * and toBack. Any id missing from the layout makes bind throw with the quoted name. unbind nulls
 * the five fields, which the activity's network callbacks test before touching views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SystemNoticeActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_system_notice, "field 'mRcvSystemNotice'");
    target.mRcvSystemNotice = finder.castView(view, R.id.rcv_system_notice, "field 'mRcvSystemNotice'");
    view = finder.findRequiredView(source, R.id.srl_system_notice, "field 'mSrlSystemNotice'");
    target.mSrlSystemNotice = finder.castView(view, R.id.srl_system_notice, "field 'mSrlSystemNotice'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // Debounced, so a rapid second tap on reload is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toReload();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
  }

  /**
   * The listeners on the reload and back views are left in place.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvSystemNotice = null;
    target.mSrlSystemNotice = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
