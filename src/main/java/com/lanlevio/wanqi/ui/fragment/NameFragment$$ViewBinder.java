/*
 * Connects a NameFragment to its inflated layout. bind looks up each view by id in the source,
 * stores it in the matching field of the target, and gives the four photo views and the submit
 * view click listeners. unbind clears the same fields again. The fields must not be read after
 * unbind.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class NameFragment$$ViewBinder<T extends NameFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the source, so a layout without all
   * these views fails here. The quoted description names the field or method for that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'toFunction'");
    target.mIvFront = finder.castView(view, R.id.iv_front, "field 'mIvFront'");
    // DebouncingOnClickListener drops extra taps that arrive before it re-enables itself. A quick
    // double tap therefore opens one picker dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'toFunction'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'mIvHand' and method 'toFunction'");
    target.mIvHand = finder.castView(view, R.id.iv_hand, "field 'mIvHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'mIvPerson' and method 'toFunction'");
    target.mIvPerson = finder.castView(view, R.id.iv_person, "field 'mIvPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_identity, "field 'mEtIdentity'");
    target.mEtIdentity = finder.castView(view, R.id.et_identity, "field 'mEtIdentity'");
    // The submit view only gets a click listener and no field, which is why unbind has no matching
    // null assignment for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toSubmit();
      }
    });
  }

  /**
   * unbind nulls the eight fields set in bind. Code that may run after the view is gone can test a
   * field for null, as loadData's callback does with mTvStatus.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mLlInfo = null;
    target.mIvFront = null;
    target.mIvBack = null;
    target.mIvHand = null;
    target.mIvPerson = null;
    target.mEtName = null;
    target.mEtIdentity = null;
  }
}
