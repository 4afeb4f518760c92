/*
 * Connects ReceiveFragment's fields and reload click to the views of its inflated layout. bind
 * asks the finder for each required view by id, casts it into the matching field of the target,
 * and gives the reload view a debounced click listener that calls toReload. unbind nulls the same
 * five fields. ReceiveFragment's network callbacks check for these nulls to tell that the view is
 * gone, so bind must run before any field is used.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ReceiveFragment$$ViewBinder<T extends ReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_receive, "field 'mRcvReceive'");
    target.mRcvReceive = finder.castView(view, R.id.rcv_receive, "field 'mRcvReceive'");
    view = finder.findRequiredView(source, R.id.srl_receive, "field 'mSrlReceive'");
    target.mSrlReceive = finder.castView(view, R.id.srl_receive, "field 'mSrlReceive'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // The reload view is looked up only to attach the listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toReload();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling mLlNetError is the signal that ReceiveFragment's onFailure and onSuccess check
    // before touching any view.
    target.mTvPublicTitle = null;
    target.mRcvReceive = null;
    target.mSrlReceive = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
