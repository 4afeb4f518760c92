/*
 * Fills the title, time, dot and row layout fields of an outbox row holder from its layout, and
 * clears them again. bind finds each id as a required view and casts it where the field type needs
 * it. unbind nulls all four fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class OutBoxAdapter$MyViewHolder$$ViewBinder<T extends OutBoxAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_out_box_title, "field 'mTvOutBoxTitle'");
    target.mTvOutBoxTitle = finder.castView(view, R.id.tv_out_box_title, "field 'mTvOutBoxTitle'");
    view = finder.findRequiredView(source, R.id.tv_out_box_time, "field 'mTvOutBoxTime'");
    target.mTvOutBoxTime = finder.castView(view, R.id.tv_out_box_time, "field 'mTvOutBoxTime'");
    view = finder.findRequiredView(source, R.id.view_out_box_dot, "field 'mViewOutBoxDot'");
    // The dot field is declared as a plain View, so the found view is stored as is, with no cast.
    target.mViewOutBoxDot = view;
    view = finder.findRequiredView(source, R.id.ll_out_box, "field 'mLlOutBox'");
    target.mLlOutBox = finder.castView(view, R.id.ll_out_box, "field 'mLlOutBox'");
  }

  @Override
  public void unbind(T target) {
    target.mTvOutBoxTitle = null;
    target.mTvOutBoxTime = null;
    target.mViewOutBoxDot = null;
    target.mLlOutBox = null;
  }
}
