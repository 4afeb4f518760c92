/*
 * Connects ProblemActivity to its inflated layout. bind looks up each required view by id, casts
 * it into the matching field of the target, and attaches debounced click listeners that send taps
 * on the reload and back views to toReload and toBack. unbind clears the five view fields so the
 * activity stops holding them, while the click listeners stay on the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ProblemActivity$$ViewBinder<T extends ProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_problem, "field 'mRcvProblem'");
    target.mRcvProblem = finder.castView(view, R.id.rcv_problem, "field 'mRcvProblem'");
    view = finder.findRequiredView(source, R.id.srl_problem, "field 'mSrlProblem'");
    target.mSrlProblem = finder.castView(view, R.id.srl_problem, "field 'mSrlProblem'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not start
    // two reloads.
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

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvProblem = null;
    target.mSrlProblem = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
