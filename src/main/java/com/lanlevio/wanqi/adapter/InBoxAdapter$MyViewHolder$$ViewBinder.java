/*
 * Fills the title, time, unread dot and row layout fields of an inbox row holder from its layout,
 * and clears them again. bind finds each id as a required view and casts it where needed. unbind
 * nulls all four fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class InBoxAdapter$MyViewHolder$$ViewBinder<T extends InBoxAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_in_box_title, "field 'mTvInBoxTitle'");
    target.mTvInBoxTitle = finder.castView(view, R.id.tv_in_box_title, "field 'mTvInBoxTitle'");
    view = finder.findRequiredView(source, R.id.tv_in_box_time, "field 'mTvInBoxTime'");
    target.mTvInBoxTime = finder.castView(view, R.id.tv_in_box_time, "field 'mTvInBoxTime'");
    view = finder.findRequiredView(source, R.id.view_in_box_dot, "field 'mViewInBoxDot'");
    // The dot field is declared as a plain View, so the found view is assigned without a cast.
    target.mViewInBoxDot = view;
    view = finder.findRequiredView(source, R.id.ll_in_box, "field 'mLlInBox'");
    target.mLlInBox = finder.castView(view, R.id.ll_in_box, "field 'mLlInBox'");
  }

  @Override
  public void unbind(T target) {
    target.mTvInBoxTitle = null;
    target.mTvInBoxTime = null;
    target.mViewInBoxDot = null;
    target.mLlInBox = null;
  }
}
