/*
 * Connects the four view fields of the complaint row holder to the views of an inflated row, and
 * clears them again. bind finds each required id in the source, casts it to TextView or
 * LinearLayout and stores it on the target. unbind sets those four fields to null so the holder no
 * longer refers to the views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ComplaintAdapter$ViewHolder$$ViewBinder<T extends ComplaintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required. If the row layout lacks it, or uses another view type, binding fails,
    // and the quoted field name is in the message.
    view = finder.findRequiredView(source, R.id.tv_complaint_time, "field 'mTvComplaintTime'");
    target.mTvComplaintTime = (TextView) finder.castView(view, R.id.tv_complaint_time, "field 'mTvComplaintTime'");
    view = finder.findRequiredView(source, R.id.tv_complaint_content, "field 'mTvComplaintContent'");
    target.mTvComplaintContent = (TextView) finder.castView(view, R.id.tv_complaint_content, "field 'mTvComplaintContent'");
    view = finder.findRequiredView(source, R.id.tv_complaint_status, "field 'mTvComplaintStatus'");
    target.mTvComplaintStatus = (TextView) finder.castView(view, R.id.tv_complaint_status, "field 'mTvComplaintStatus'");
    view = finder.findRequiredView(source, R.id.ll_complaint, "field 'mLlComplaint'");
    target.mLlComplaint = (LinearLayout) finder.castView(view, R.id.ll_complaint, "field 'mLlComplaint'");
  }

  /**
   * Mirrors bind by clearing the same four fields.
   */
  @Override public void unbind(T target) {
    target.mTvComplaintTime = null;
    target.mTvComplaintContent = null;
    target.mTvComplaintStatus = null;
    target.mLlComplaint = null;
  }
}
