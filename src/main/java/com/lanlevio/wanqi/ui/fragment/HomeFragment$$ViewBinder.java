/*
 * Connects the home screen's layout views to a HomeFragment instance: each view is found by its
 * resource id, cast to the field's type and stored on the fragment, and some views also get a
 * click listener that calls a fragment method. bind must run before the fragment touches any of
 * these fields. unbind sets the same eleven fields back to null, and the fragment's asynchronous
 * callbacks check for that null to tell whether its view still exists. Views that only carry a
 * click handler have no field and are not touched by unbind.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

/**
 * Each binder is typed to HomeFragment or a subclass, so the generated code can assign its
 * package-visible fields and call its click methods directly.
 */
public class HomeFragment$$ViewBinder<T extends com.lanlevio.wanqi.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each findRequiredView call gets a description
    // string naming the field or method it serves, so a missing id in the layout fails with a
    // message that says which binding broke.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.smv_notice, "field 'mSmvNotice'");
    target.mSmvNotice = finder.castView(view, R.id.smv_notice, "field 'mSmvNotice'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mHomePic'");
    target.mHomePic = finder.castView(view, R.id.iv_picture, "field 'mHomePic'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_task_quoted_number, "field 'mTvTaskQuotedNum' and method 'toReceiveFragment'");
    target.mTvTaskQuotedNum = finder.castView(view, R.id.tv_task_quoted_number, "field 'mTvTaskQuotedNum'");
    // The debouncing listener drops clicks that arrive too quickly after another click, so one tap
    // cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceiveFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_message_dot, "field 'mIbMessageDot'");
    target.mIbMessageDot = finder.castView(view, R.id.ib_message_dot, "field 'mIbMessageDot'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.cd_timer, "field 'mCdTimer'");
    target.mCdTimer = finder.castView(view, R.id.cd_timer, "field 'mCdTimer'");
    view = finder.findRequiredView(source, R.id.ib_business_dot, "field 'mIbBusinessDot'");
    target.mIbBusinessDot = finder.castView(view, R.id.ib_business_dot, "field 'mIbBusinessDot'");
    view = finder.findRequiredView(source, R.id.rl_complaint, "field 'mRlComplaint' and method 'toComplaint'");
    target.mRlComplaint = finder.castView(view, R.id.rl_complaint, "field 'mRlComplaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComplaint();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complaint_content, "field 'mTvComplaintContent'");
    target.mTvComplaintContent = finder.castView(view, R.id.tv_complaint_content, "field 'mTvComplaintContent'");
    view = finder.findRequiredView(source, R.id.ib_message, "method 'toMessageCentre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageCentre();
      }
    });
    // The school, shop, business and problem views all route to toFunctionPage. castParam turns
    // the clicked View into a TextView for that method's parameter, and the method then switches
    // on the view's id.
    view = finder.findRequiredView(source, R.id.tv_home_school, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_shop, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_business, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_problem, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0));
      }
    });
    // The left and right quoted-price labels and the task count view set up earlier all open the
    // same receive screen.
    view = finder.findRequiredView(source, R.id.tv_quoted_price_left, "method 'toReceiveFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceiveFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quoted_price_right, "method 'toReceiveFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceiveFragment();
      }
    });
    // The record text and the record image both open the quoted-price list.
    view = finder.findRequiredView(source, R.id.tv_record, "method 'toQuotedList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQuotedList();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_record, "method 'toQuotedList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQuotedList();
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners stay attached to their views, which are
   * released when the view tree itself goes away.
   */
  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.mSmvNotice = null;
    target.mHomePic = null;
    target.mTvTaskQuotedNum = null;
    target.mIbMessageDot = null;
    target.mTvTime = null;
    target.mTvCity = null;
    target.mCdTimer = null;
    target.mIbBusinessDot = null;
    target.mRlComplaint = null;
    target.mTvComplaintContent = null;
  }
}
