/*
 * Connects CompanyFragment to its inflated layout. bind looks up the status text, the two photo
 * views, the info container and the submit button by id, and stores the first four in the
 * fragment's fields. It also attaches click listeners that forward to toFunction and toSubmit.
 * unbind nulls the same four fields, which is how the fragment's network callbacks detect that the
 * view is gone.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'toFunction'");
    target.mIvLicense = finder.castView(view, R.id.iv_license, "field 'mIvLicense'");
    // Both photo views call the same method, and toFunction tells them apart by view id.
    // DebouncingOnClickListener drops a repeated click that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_place, "field 'mIvPlace' and method 'toFunction'");
    target.mIvPlace = finder.castView(view, R.id.iv_place, "field 'mIvPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvStatus = null;
    target.mIvLicense = null;
    target.mIvPlace = null;
    target.mLlInfo = null;
  }
}
