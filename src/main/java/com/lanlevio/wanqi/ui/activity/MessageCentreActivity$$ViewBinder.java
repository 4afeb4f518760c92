/*
 * Connects the message-centre screen's views to a MessageCentreActivity instance. bind finds each
 * required view by id in source, casts it into one of nine text fields on the target, then
 * attaches click listeners. The back icon calls toBack. All four message-category rows call the
 * same toFunctionPage with the clicked view, so that method has to tell the rows apart by that
 * view. unbind clears only the nine fields, so the target's fields are usable between a bind and
 * the matching unbind.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MessageCentreActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.MessageCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in the
    // layout. castView then casts the view to the field's declared type, so a layout widget of the
    // wrong class also fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_trade_dynamic_time, "field 'mTvTradeDynamicTime'");
    target.mTvTradeDynamicTime = finder.castView(view, R.id.tv_trade_dynamic_time, "field 'mTvTradeDynamicTime'");
    view = finder.findRequiredView(source, R.id.tv_trade_dynamic_num, "field 'mTvTradeDynamicNum'");
    target.mTvTradeDynamicNum = finder.castView(view, R.id.tv_trade_dynamic_num, "field 'mTvTradeDynamicNum'");
    view = finder.findRequiredView(source, R.id.tv_system_notice_time, "field 'mTvSystemNoticeTime'");
    target.mTvSystemNoticeTime = finder.castView(view, R.id.tv_system_notice_time, "field 'mTvSystemNoticeTime'");
    view = finder.findRequiredView(source, R.id.tv_system_notice_num, "field 'mTvSystemNoticeNum'");
    target.mTvSystemNoticeNum = finder.castView(view, R.id.tv_system_notice_num, "field 'mTvSystemNoticeNum'");
    view = finder.findRequiredView(source, R.id.tv_int_box_time, "field 'mTvIntBoxTime'");
    target.mTvIntBoxTime = finder.castView(view, R.id.tv_int_box_time, "field 'mTvIntBoxTime'");
    view = finder.findRequiredView(source, R.id.tv_in_box_num, "field 'mTvInBoxNum'");
    target.mTvInBoxNum = finder.castView(view, R.id.tv_in_box_num, "field 'mTvInBoxNum'");
    view = finder.findRequiredView(source, R.id.tv_out_box_time, "field 'mTvOutBoxTime'");
    target.mTvOutBoxTime = finder.castView(view, R.id.tv_out_box_time, "field 'mTvOutBoxTime'");
    view = finder.findRequiredView(source, R.id.tv_out_box_num, "field 'mTvOutBoxNum'");
    target.mTvOutBoxNum = finder.castView(view, R.id.tv_out_box_num, "field 'mTvOutBoxNum'");
    // The local view variable is reused. A view bound only for a click handler is not stored on
    // the target, and its description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap runs toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toBack();
      }
    });
    // This row and the next three share the toFunctionPage handler. Only the View passed as v
    // distinguishes them, for example through v.getId() being R.id.ll_msg_trade_bid here.
    view = finder.findRequiredView(source, R.id.ll_msg_trade_bid, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg_system_notice, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg_in_box, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg_out_box, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toFunctionPage(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The click listeners stay on their views and keep a reference to the
    // target until those views are discarded.
    target.mTvPublicTitle = null;
    target.mTvTradeDynamicTime = null;
    target.mTvTradeDynamicNum = null;
    target.mTvSystemNoticeTime = null;
    target.mTvSystemNoticeNum = null;
    target.mTvIntBoxTime = null;
    target.mTvInBoxNum = null;
    target.mTvOutBoxTime = null;
    target.mTvOutBoxNum = null;
  }
}
