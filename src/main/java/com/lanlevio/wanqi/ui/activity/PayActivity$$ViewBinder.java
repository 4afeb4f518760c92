/*
 * Binds the income and expense screen's views into a PayActivity. bind resolves the title, the
 * record RecyclerView, its SwipeRefreshLayout, the empty-state image and the network-error layout
 * by id into the activity's fields. It then sets debounced click listeners so the reload text
 * calls toReload and the back icon calls toBack. unbind nulls the five view fields, and the
 * activity's request callbacks check those nulls to detect a destroyed screen.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_pay, "field 'mRcvPay'");
    target.mRcvPay = finder.castView(view, R.id.rcv_pay, "field 'mRcvPay'");
    view = finder.findRequiredView(source, R.id.srl_pay, "field 'mSrlPay'");
    target.mSrlPay = finder.castView(view, R.id.srl_pay, "field 'mSrlPay'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toReload();
      }
    });
    // The view variable is reused, so this listener lands on the back icon only because it is set
    // right after that icon's lookup.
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
    target.mRcvPay = null;
    target.mSrlPay = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
