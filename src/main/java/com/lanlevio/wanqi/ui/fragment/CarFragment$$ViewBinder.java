/*
 * Connects the car-authentication fragment's layout to its fields and click handlers. bind looks
 * up each view by id from the source, casts it into a field on the target, and attaches click
 * listeners: the three image views go to toFunction and the submit view goes to toSubmit. unbind
 * clears the five view fields so the fragment holds no views after its layout is torn down.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class CarFragment$$ViewBinder<T extends com.lanlevio.wanqi.ui.fragment.CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
    // One lookup serves both the field assignment and the listener, so the same view object gets
    // both.
    view = finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'toFunction'");
    target.mIvFront = finder.castView(view, R.id.iv_front, "field 'mIvFront'");
    // The debouncing listener drops rapid repeated clicks. It passes the clicked view on so
    // toFunction can tell the three images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_side, "field 'mIvSide' and method 'toFunction'");
    target.mIvSide = finder.castView(view, R.id.iv_side, "field 'mIvSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'toFunction'");
    target.mIvLicense = finder.castView(view, R.id.iv_license, "field 'mIvLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction(p0);
      }
    });
    // This view is bound only for its click, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  /**
   * The clicks are not removed here; only the references the fragment holds are cleared.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mLlInfo = null;
    target.mIvFront = null;
    target.mIvSide = null;
    target.mIvLicense = null;
  }
}
