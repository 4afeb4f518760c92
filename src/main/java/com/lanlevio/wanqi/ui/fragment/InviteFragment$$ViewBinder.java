/*
 * Binds an InviteFragment to its inflated layout. bind looks up four required views by id, casts
 * them into the fragment's fields, and attaches a debounced click handler on the reload view that
 * calls toReload. unbind nulls those four fields, which the fragment's network callbacks test
 * through mLlNetError to skip work after the view is gone.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_business_invite, "field 'mRcvBusinessInvite'");
    target.mRcvBusinessInvite = finder.castView(view, R.id.rcv_business_invite, "field 'mRcvBusinessInvite'");
    view = finder.findRequiredView(source, R.id.srl_business_invite, "field 'mSrlBusinessInvite'");
    target.mSrlBusinessInvite = finder.castView(view, R.id.srl_business_invite, "field 'mSrlBusinessInvite'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // The reload view is looked up only to attach its listener and is kept in no field, so unbind
    // has nothing of its own to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toReload();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRcvBusinessInvite = null;
    target.mSrlBusinessInvite = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
