/*
 * Fills a SystemNoticeAdapter.MyViewHolder with the title and time TextViews, the unread dot view
 * and the clickable LinearLayout found by id in the row; unbind nulls all four fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class SystemNoticeAdapter$MyViewHolder$$ViewBinder<T extends SystemNoticeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with a message naming the field if the id is missing; castView also checks
    // the view type.
    view = finder.findRequiredView(source, R.id.tv_system_notice_title, "field 'mTvSystemNoticeTitle'");
    target.mTvSystemNoticeTitle = (TextView) finder.castView(view, R.id.tv_system_notice_title, "field 'mTvSystemNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_system_notice_time, "field 'mTvSystemNoticeTime'");
    target.mTvSystemNoticeTime = (TextView) finder.castView(view, R.id.tv_system_notice_time, "field 'mTvSystemNoticeTime'");
    view = finder.findRequiredView(source, R.id.view_system_notice_dot, "field 'mViewSystemNoticeDot'");
    // The dot field is a plain View, so no cast is needed.
    target.mViewSystemNoticeDot = view;
    view = finder.findRequiredView(source, R.id.ll_system_notice, "field 'mLlSystemNotice'");
    target.mLlSystemNotice = (LinearLayout) finder.castView(view, R.id.ll_system_notice, "field 'mLlSystemNotice'");
  }

  @Override public void unbind(T target) {
    target.mTvSystemNoticeTitle = null;
    target.mTvSystemNoticeTime = null;
    target.mViewSystemNoticeDot = null;
    target.mLlSystemNotice = null;
  }
}
