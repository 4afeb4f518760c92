/*
 * Wires the evaluation screen's views into an EvaluateFragment. bind looks up each required view
 * in the source by id, casts it to the field's type and stores it. It also attaches a debounced
 * click on the reload text that calls toReload. unbind clears the four view fields so the fragment
 * no longer holds views after teardown.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.rcv_evaluate, "field 'mRcvEvaluate'");
    target.mRcvEvaluate = finder.castView(view, R.id.rcv_evaluate, "field 'mRcvEvaluate'");
    view = finder.findRequiredView(source, R.id.srl_evaluate, "field 'mSrlEvaluate'");
    target.mSrlEvaluate = finder.castView(view, R.id.srl_evaluate, "field 'mSrlEvaluate'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toReload();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener stays attached to the reload view itself.
   */
  @Override public void unbind(T target) {
    target.mRcvEvaluate = null;
    target.mSrlEvaluate = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
