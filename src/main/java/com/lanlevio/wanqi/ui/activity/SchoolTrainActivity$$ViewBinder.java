/*
 * Connects SchoolTrainActivity to its layout. bind looks up each id in source, casts the view to
 * the field's declared type and stores it on the target. It then attaches click handlers that
 * forward the reload and back views to toReload and toBack. A required lookup fails with the
 * quoted field or method description when the id is absent from the layout. unbind clears only the
 * five view fields, and the click listeners stay on their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SchoolTrainActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SchoolTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_school_train, "field 'mRcvSchoolTrain'");
    target.mRcvSchoolTrain = finder.castView(view, R.id.rcv_school_train, "field 'mRcvSchoolTrain'");
    view = finder.findRequiredView(source, R.id.srl_school_train, "field 'mSrlSchoolTrain'");
    target.mSrlSchoolTrain = finder.castView(view, R.id.srl_school_train, "field 'mSrlSchoolTrain'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // The debouncing listener drops further clicks that arrive before the main thread has finished
    // handling the current one, so a quick double tap on reload runs toReload once.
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
   * The activity's request callbacks test these fields for null, which is how a response that
   * arrives after onDestroy knows not to touch the screen.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvSchoolTrain = null;
    target.mSrlSchoolTrain = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
