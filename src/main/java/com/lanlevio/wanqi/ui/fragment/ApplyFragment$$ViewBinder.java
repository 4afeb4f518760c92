/*
 * Connects an ApplyFragment to its layout: bind looks up four required views by id in the source,
 * casts each into the matching field of the target, and puts a click handler on the reload text
 * view that calls toReload. unbind sets those four fields back to null.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import com.lanlevio.wanqi.R;

// Generated code from Butter Knife. Do not modify!
public class ApplyFragment$$ViewBinder<T extends com.lanlevio.wanqi.ui.fragment.ApplyFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so each of these
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rcv_business_status, "field 'mRcvBusinessStatus'");
    target.mRcvBusinessStatus = finder.castView(view, R.id.rcv_business_status, "field 'mRcvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.srl_business_status, "field 'mSrlBusinessStatus'");
    target.mSrlBusinessStatus = finder.castView(view, R.id.srl_business_status, "field 'mSrlBusinessStatus'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // DebouncingOnClickListener ignores a click that comes right after another, so quick repeated
    // taps call toReload only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toReload();
      }
    });
  }

  @Override public void unbind(T target) {
    // ApplyFragment's request callbacks check mLlNetError for null after this runs, so they can
    // tell the view is gone.
    target.mRcvBusinessStatus = null;
    target.mSrlBusinessStatus = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
