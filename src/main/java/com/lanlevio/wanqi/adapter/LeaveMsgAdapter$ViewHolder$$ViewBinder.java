/*
 * Fills the time and content text fields of a leave-message row holder from its layout. bind finds
 * each id as a required view and casts it to TextView. unbind nulls both fields so the holder
 * drops the views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class LeaveMsgAdapter$ViewHolder$$ViewBinder<T extends LeaveMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leave_msg_time, "field 'mTvLeaveMsgTime'");
    target.mTvLeaveMsgTime = finder.castView(view, R.id.tv_leave_msg_time, "field 'mTvLeaveMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_content, "field 'mTvLeaveMsgContent'");
    target.mTvLeaveMsgContent = finder.castView(view, R.id.tv_leave_msg_content, "field 'mTvLeaveMsgContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvLeaveMsgTime = null;
    target.mTvLeaveMsgContent = null;
  }
}
