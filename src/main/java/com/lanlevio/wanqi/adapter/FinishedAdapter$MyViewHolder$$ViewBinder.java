/*
 * Fills the four view fields of a finished-task row holder from its layout, and clears them again
 * later. bind looks up each id as a required view and casts it to the field's declared type.
 * unbind sets every field back to null so the holder no longer holds the views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class FinishedAdapter$MyViewHolder$$ViewBinder<T extends FinishedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the row layout, ButterKnife fails here, and the quoted field name
    // labels that error.
    view = finder.findRequiredView(source, R.id.tv_finished_title, "field 'mTvFinishedTitle'");
    target.mTvFinishedTitle = finder.castView(view, R.id.tv_finished_title, "field 'mTvFinishedTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished_number, "field 'mTvFinishedNumber'");
    target.mTvFinishedNumber = finder.castView(view, R.id.tv_finished_number, "field 'mTvFinishedNumber'");
    view = finder.findRequiredView(source, R.id.tv_finished_time, "field 'mTvFinishedTime'");
    target.mTvFinishedTime = finder.castView(view, R.id.tv_finished_time, "field 'mTvFinishedTime'");
    view = finder.findRequiredView(source, R.id.cv_finished, "field 'mCvFinished'");
    target.mCvFinished = finder.castView(view, R.id.cv_finished, "field 'mCvFinished'");
  }

  @Override
  public void unbind(T target) {
    target.mTvFinishedTitle = null;
    target.mTvFinishedNumber = null;
    target.mTvFinishedTime = null;
    target.mCvFinished = null;
  }
}
