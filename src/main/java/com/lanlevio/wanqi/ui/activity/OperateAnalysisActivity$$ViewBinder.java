/*
 * Connects the operate-analysis screen's layout to its activity: `bind` finds each view by id in
 * `source`, casts it to the type of the matching field and stores it, and wires click handlers.
 * Several ids route clicks to `toFunctionPage(View)`: the year-month text, the day and month
 * detail links, the switch icon and the improve-rate row. The back icon calls `toBack()`. `unbind`
 * sets all 27 view fields back to null. The activity checks for that null state in its network
 * callback.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.view.PColumn1;
import com.lanlevio.wanqi.view.PColumn2;
import com.lanlevio.wanqi.view.PColumn3;

/**
 * The type bound `T extends OperateAnalysisActivity` lets the binder write the activity's
 * package-private view fields and call its public click methods directly.
 */
public class OperateAnalysisActivity$$ViewBinder<T extends OperateAnalysisActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through `findRequiredView`, so a layout that lacks any of these ids makes
   * binding fail with the quoted description rather than leaving a null field. The fields are set
   * in the order they are listed, and then the click-only views are wired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // This view is both stored in `mTvYearMonth` and given a click listener, so its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_year_month, "field 'mTvYearMonth' and method 'toFunctionPage'");
    target.mTvYearMonth = finder.castView(view, R.id.tv_year_month, "field 'mTvYearMonth'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap runs `toFunctionPage` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day_rate, "field 'mTvDayRate'");
    target.mTvDayRate = finder.castView(view, R.id.tv_day_rate, "field 'mTvDayRate'");
    view = finder.findRequiredView(source, R.id.tv_month_rate, "field 'mTvMonthRate'");
    target.mTvMonthRate = finder.castView(view, R.id.tv_month_rate, "field 'mTvMonthRate'");
    view = finder.findRequiredView(source, R.id.tv_day_sum, "field 'mTvDaySum'");
    target.mTvDaySum = finder.castView(view, R.id.tv_day_sum, "field 'mTvDaySum'");
    view = finder.findRequiredView(source, R.id.tv_day_average, "field 'mTvDayAverage'");
    target.mTvDayAverage = finder.castView(view, R.id.tv_day_average, "field 'mTvDayAverage'");
    view = finder.findRequiredView(source, R.id.tv_month_sum, "field 'mTvMonthSum'");
    target.mTvMonthSum = finder.castView(view, R.id.tv_month_sum, "field 'mTvMonthSum'");
    view = finder.findRequiredView(source, R.id.tv_month_average, "field 'mTvMonthAverage'");
    target.mTvMonthAverage = finder.castView(view, R.id.tv_month_average, "field 'mTvMonthAverage'");
    // Twelve axis-label text views, six for the day chart and six for the month chart. The
    // activity fills them from the maximum count downwards in steps.
    view = finder.findRequiredView(source, R.id.tv_day_num_0, "field 'mTvDayNum0'");
    target.mTvDayNum0 = finder.castView(view, R.id.tv_day_num_0, "field 'mTvDayNum0'");
    view = finder.findRequiredView(source, R.id.tv_day_num_20, "field 'mTvDayNum20'");
    target.mTvDayNum20 = finder.castView(view, R.id.tv_day_num_20, "field 'mTvDayNum20'");
    view = finder.findRequiredView(source, R.id.tv_day_num_40, "field 'mTvDayNum40'");
    target.mTvDayNum40 = finder.castView(view, R.id.tv_day_num_40, "field 'mTvDayNum40'");
    view = finder.findRequiredView(source, R.id.tv_day_num_60, "field 'mTvDayNum60'");
    target.mTvDayNum60 = finder.castView(view, R.id.tv_day_num_60, "field 'mTvDayNum60'");
    view = finder.findRequiredView(source, R.id.tv_day_num_80, "field 'mTvDayNum80'");
    target.mTvDayNum80 = finder.castView(view, R.id.tv_day_num_80, "field 'mTvDayNum80'");
    view = finder.findRequiredView(source, R.id.tv_day_num_100, "field 'mTvDayNum100'");
    target.mTvDayNum100 = finder.castView(view, R.id.tv_day_num_100, "field 'mTvDayNum100'");
    view = finder.findRequiredView(source, R.id.tv_month_num_0, "field 'mTvMonthNum0'");
    target.mTvMonthNum0 = finder.castView(view, R.id.tv_month_num_0, "field 'mTvMonthNum0'");
    view = finder.findRequiredView(source, R.id.tv_month_num_20, "field 'mTvMonthNum20'");
    target.mTvMonthNum20 = finder.castView(view, R.id.tv_month_num_20, "field 'mTvMonthNum20'");
    view = finder.findRequiredView(source, R.id.tv_month_num_40, "field 'mTvMonthNum40'");
    target.mTvMonthNum40 = finder.castView(view, R.id.tv_month_num_40, "field 'mTvMonthNum40'");
    view = finder.findRequiredView(source, R.id.tv_month_num_60, "field 'mTvMonthNum60'");
    target.mTvMonthNum60 = finder.castView(view, R.id.tv_month_num_60, "field 'mTvMonthNum60'");
    view = finder.findRequiredView(source, R.id.tv_month_num_80, "field 'mTvMonthNum80'");
    target.mTvMonthNum80 = finder.castView(view, R.id.tv_month_num_80, "field 'mTvMonthNum80'");
    view = finder.findRequiredView(source, R.id.tv_month_num_100, "field 'mTvMonthNum100'");
    target.mTvMonthNum100 = finder.castView(view, R.id.tv_month_num_100, "field 'mTvMonthNum100'");
    // `castView` casts to the declared field type (`PColumn1`, `PColumn2` or `PColumn3`). If the
    // layout puts a different view class under one of these ids, binding fails here instead of
    // when `setData` is called.
    view = finder.findRequiredView(source, R.id.day_column_hire, "field 'mDayColumnHire'");
    target.mDayColumnHire = finder.castView(view, R.id.day_column_hire, "field 'mDayColumnHire'");
    view = finder.findRequiredView(source, R.id.day_column_push, "field 'mDayColumnPush'");
    target.mDayColumnPush = finder.castView(view, R.id.day_column_push, "field 'mDayColumnPush'");
    view = finder.findRequiredView(source, R.id.day_column_offer, "field 'mDayColumnOffer'");
    target.mDayColumnOffer = finder.castView(view, R.id.day_column_offer, "field 'mDayColumnOffer'");
    view = finder.findRequiredView(source, R.id.month_column_hire, "field 'mMonthColumnHire'");
    target.mMonthColumnHire = finder.castView(view, R.id.month_column_hire, "field 'mMonthColumnHire'");
    view = finder.findRequiredView(source, R.id.month_column_push, "field 'mMonthColumnPush'");
    target.mMonthColumnPush = finder.castView(view, R.id.month_column_push, "field 'mMonthColumnPush'");
    view = finder.findRequiredView(source, R.id.month_column_offer, "field 'mMonthColumnOffer'");
    target.mMonthColumnOffer = finder.castView(view, R.id.month_column_offer, "field 'mMonthColumnOffer'");
    // The two detail links, the switch icon and the improve-rate row have no fields. They are
    // looked up only to attach a listener, and the activity tells them apart by `v.getId()`.
    view = finder.findRequiredView(source, R.id.tv_day_detail, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month_detail, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_improve_rate, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFunctionPage(v);
      }
    });
    // The back icon uses the no-argument `toBack()`, so its listener ignores the clicked view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views. After this call any
   * code that reaches a view field sees null, which is why the activity's response handler checks
   * `mTvYearMonth` first.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvYearMonth = null;
    target.mTvMonth = null;
    target.mTvDayRate = null;
    target.mTvMonthRate = null;
    target.mTvDaySum = null;
    target.mTvDayAverage = null;
    target.mTvMonthSum = null;
    target.mTvMonthAverage = null;
    target.mTvDayNum0 = null;
    target.mTvDayNum20 = null;
    target.mTvDayNum40 = null;
    target.mTvDayNum60 = null;
    target.mTvDayNum80 = null;
    target.mTvDayNum100 = null;
    target.mTvMonthNum0 = null;
    target.mTvMonthNum20 = null;
    target.mTvMonthNum40 = null;
    target.mTvMonthNum60 = null;
    target.mTvMonthNum80 = null;
    target.mTvMonthNum100 = null;
    target.mDayColumnHire = null;
    target.mDayColumnPush = null;
    target.mDayColumnOffer = null;
    target.mMonthColumnHire = null;
    target.mMonthColumnPush = null;
    target.mMonthColumnOffer = null;
  }
}
