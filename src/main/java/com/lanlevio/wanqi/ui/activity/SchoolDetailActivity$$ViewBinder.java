/*
 * Connects SchoolDetailActivity's fields and click handlers to views found in a source object.
 * bind looks up each required view by id, casts it into the matching field on the target, and
 * attaches debouncing click listeners that forward to the target's handlers. unbind sets only the
 * six view fields to null and leaves the listeners on the views. bind must run before the target
 * reads those fields. After unbind they read as null, and the target's network callbacks test for
 * that.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SchoolDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SchoolDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each findRequiredView call gets a description
    // naming the field or method, so a missing id can be reported against the member that needed
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.tv_school_comment_num, "field 'mTvSchoolCommentNum'");
    target.mTvSchoolCommentNum = finder.castView(view, R.id.tv_school_comment_num, "field 'mTvSchoolCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_school_like_num, "field 'mTvSchoolLikeNum'");
    target.mTvSchoolLikeNum = finder.castView(view, R.id.tv_school_like_num, "field 'mTvSchoolLikeNum'");
    view = finder.findRequiredView(source, R.id.rcv_school_detail_comment, "field 'mRcvComment'");
    target.mRcvComment = finder.castView(view, R.id.rcv_school_detail_comment, "field 'mRcvComment'");
    view = finder.findRequiredView(source, R.id.et_school_detail_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_school_detail_comment, "field 'mEtComment'");
    // The like icon and the share icon both forward to the same toFunction and pass the clicked
    // view, so the target can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_school_like, "method 'toFunction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.toFunction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_school_share, "method 'toFunction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.toFunction(p0);
        }
      });
    // The send button and back icon call handlers that take no arguments, so the clicked view is
    // dropped.
    view = finder.findRequiredView(source, R.id.tv_school_detail_send, "method 'toCommentSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.toCommentSend();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here. Click listeners set in bind stay attached to their
    // views.
    target.mTvPublicTitle = null;
    target.mRlContent = null;
    target.mTvSchoolCommentNum = null;
    target.mTvSchoolLikeNum = null;
    target.mRcvComment = null;
    target.mEtComment = null;
  }
}
