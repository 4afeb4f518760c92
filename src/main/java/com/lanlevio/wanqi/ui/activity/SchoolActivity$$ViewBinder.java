/*
 * Binds the college screen's title, list and refresh layout to the activity's fields and wires
 * five click handlers. bind looks up each view by resource id and casts it into its field. The
 * four tile images all call toFunctionPage with the clicked view, and the back icon calls toBack.
 * Every listener is a DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the
 * three fields, and the activity's callbacks check mSrlSchool for null because of this.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SchoolActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_school, "field 'mRcvSchool'");
    target.mRcvSchool = finder.castView(view, R.id.rcv_school, "field 'mRcvSchool'");
    view = finder.findRequiredView(source, R.id.srl_school, "field 'mSrlSchool'");
    target.mSrlSchool = finder.castView(view, R.id.srl_school, "field 'mSrlSchool'");
    // All four tiles call the same method and pass the clicked view, and the method tells them
    // apart by its id.
    view = finder.findRequiredView(source, R.id.iv_school_train, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_news, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_platform, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_exercise, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    // Only a method is wired for iv_back, so no field is set and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, a late network callback sees mSrlSchool as null, which is why the activity
    // checks it before use.
    target.mTvPublicTitle = null;
    target.mRcvSchool = null;
    target.mSrlSchool = null;
  }
}
