/*
 * Shows a month's operating statistics as two bar-chart panels, one for the day and one for the
 * month. The panels are loaded from the server for the current year and month, and then for any
 * month picked in a year-month picker. `loadAnalysis` sends `uid`, `year` and `month` in a GET
 * request, parses the reply on the UI thread into the `analysis` field, and calls `showAnalysis`
 * to fill the text, axis labels and columns. The field `analysis` is shared state: the picker
 * range, the preselected month and the month-detail extras all read it, so it is null until the
 * first successful response. Views must be bound before any response arrives, and `onDestroy`
 * unbinds them.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.module.WqAnalysis;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.view.PColumn1;
import com.lanlevio.wanqi.view.PColumn2;
import com.lanlevio.wanqi.view.PColumn3;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import unnamed.BaseHttpRequest;
import cn.qqtheme.framework.picker.DatePicker;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;

public class OperateAnalysisActivity extends BaseActivity {

    /**
     * Holds the last successful response. A failed or non-1-code request leaves the previous value
     * and the displayed numbers unchanged.
     */
    private WqAnalysis analysis;
    /**
     * Captured when the activity is constructed and read only for the first request in `initData`.
     */
    private Calendar calendar = Calendar.getInstance();
    private int dayScale = 1; //每日，每个间隔的差值
    private int monthScale = 1; //每月，每个间隔的差值
    /**
     * Replaced with a new dialog on every picker selection. It is dismissed on request failure,
     * after a response is handled, and in `onDestroy`.
     */
    private MaterialDialog loadingDialog;

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;

    @Bind(R.id.tv_year_month)
    TextView mTvYearMonth;

    @Bind(R.id.tv_month)
    TextView mTvMonth;

    @Bind(R.id.tv_day_rate)
    TextView mTvDayRate;

    @Bind(R.id.tv_month_rate)
    TextView mTvMonthRate;

    @Bind(R.id.tv_day_sum)
    TextView mTvDaySum;

    @Bind(R.id.tv_day_average)
    TextView mTvDayAverage;

    @Bind(R.id.tv_month_sum)
    TextView mTvMonthSum;

    @Bind(R.id.tv_month_average)
    TextView mTvMonthAverage;

    @Bind(R.id.tv_day_num_0)
    TextView mTvDayNum0;

    @Bind(R.id.tv_day_num_20)
    TextView mTvDayNum20;

    @Bind(R.id.tv_day_num_40)
    TextView mTvDayNum40;

    @Bind(R.id.tv_day_num_60)
    TextView mTvDayNum60;

    @Bind(R.id.tv_day_num_80)
    TextView mTvDayNum80;

    @Bind(R.id.tv_day_num_100)
    TextView mTvDayNum100;

    @Bind(R.id.tv_month_num_0)
    TextView mTvMonthNum0;

    @Bind(R.id.tv_month_num_20)
    TextView mTvMonthNum20;

    @Bind(R.id.tv_month_num_40)
    TextView mTvMonthNum40;

    @Bind(R.id.tv_month_num_60)
    TextView mTvMonthNum60;

    @Bind(R.id.tv_month_num_80)
    TextView mTvMonthNum80;

    @Bind(R.id.tv_month_num_100)
    TextView mTvMonthNum100;

    @Bind(R.id.day_column_hire)
    PColumn1 mDayColumnHire;

    @Bind(R.id.day_column_push)
    PColumn2 mDayColumnPush;

    @Bind(R.id.day_column_offer)
    PColumn3 mDayColumnOffer;

    @Bind(R.id.month_column_hire)
    PColumn1 mMonthColumnHire;

    @Bind(R.id.month_column_push)
    PColumn2 mMonthColumnPush;

    @Bind(R.id.month_column_offer)
    PColumn3 mMonthColumnOffer;

    @Override
    protected void initView() {
        // The layout must be set before `ButterKnife.bind`, otherwise the required-view lookups
        // find nothing and binding fails.
        setContentView(R.layout.activity_operate_analysis);
        ButterKnife.bind(this);
    }

    //请求服务器数据
    private void loadAnalysis(String year, String month) {
        // The month value is the 1-based month as a string, for example "3" for March.
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.put("year", year);
        params.put("month", month);
        // The anonymous request performs a GET on the "analysis/main" path. Its callbacks may run
        // off the UI thread, so view work is posted below.
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // On failure only the dialog is dismissed. There is no message and no retry, and
                // the screen keeps whatever it showed before.
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // `ButterKnife.unbind` in `onDestroy` nulls the view fields. A response
                        // arriving after that returns here instead of writing to missing views,
                        // and `onDestroy` has already dismissed the dialog.
                        if (mTvYearMonth == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only code 1 is treated as success. The nested `data` object is converted
                        // back to a string and parsed a second time into `WqAnalysis`.
                        if (entity.getCode() == 1) {
                            analysis = JsonUtils.parseObject(entity.getData().toString(), WqAnalysis.class);
                            showAnalysis();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "analysis/main", params);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        // `Calendar.MONTH` counts from 0, so January yields 0 and is sent as "1".
        loadAnalysis(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "");
    }

    private void showAnalysis() {
        mTvYearMonth.setText(analysis.getYstr() + "年" + analysis.getMstr() + "月统计");
        // Parsing drops any leading zero, so an `mstr` of "03" shows "(3月)", while the title line
        // above keeps the raw "03".
        mTvMonth.setText("(" + Integer.parseInt(analysis.getMstr()) + "月)");
        mTvDayRate.setText(analysis.getYd().getYd_percent());
        mTvDaySum.setText(analysis.getYd().getYd_all_money());
        mTvDayAverage.setText(analysis.getYd().getYd_average_money());
        mTvMonthRate.setText(analysis.getTm().getTm_percent());
        mTvMonthSum.setText(analysis.getTm().getTm_all_money());
        mTvMonthAverage.setText(analysis.getTm().getTm_average_money());

        // The step between axis labels is the max count divided by 100, but only for exactly 100,
        // 200 and so on up to 1000. Any other max leaves `dayScale` as it was, which is 1 at first
        // or the value from an earlier load. The axis runs from the max downwards in five steps of
        // 20 × scale.
        if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 100) {
            dayScale = 1;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 200) {
            dayScale = 2;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 300) {
            dayScale = 3;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 400) {
            dayScale = 4;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 500) {
            dayScale = 5;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 600) {
            dayScale = 6;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 700) {
            dayScale = 7;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 800) {
            dayScale = 8;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 900) {
            dayScale = 9;
        } else if (Integer.parseInt(analysis.getYd().getYd_max_count()) == 1000) {
            dayScale = 10;
        }
        // For a max of 300 the scale is 3, so the labels from top to bottom read 300, 240, 180,
        // 120, 60, 0.
        mTvDayNum100.setText(analysis.getYd().getYd_max_count());
        mTvDayNum80.setText((Integer.parseInt(analysis.getYd().getYd_max_count()) - dayScale * 20) + "");
        mTvDayNum60.setText((Integer.parseInt(analysis.getYd().getYd_max_count()) - dayScale * 40) + "");
        mTvDayNum40.setText((Integer.parseInt(analysis.getYd().getYd_max_count()) - dayScale * 60) + "");
        mTvDayNum20.setText((Integer.parseInt(analysis.getYd().getYd_max_count()) - dayScale * 80) + "");
        mTvDayNum0.setText((Integer.parseInt(analysis.getYd().getYd_max_count()) - dayScale * 100) + "");

        // The month chart uses the same mapping with its own `monthScale`, so the two panels can
        // have different scales.
        if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 100) {
            monthScale = 1;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 200) {
            monthScale = 2;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 300) {
            monthScale = 3;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 400) {
            monthScale = 4;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 500) {
            monthScale = 5;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 600) {
            monthScale = 6;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 700) {
            monthScale = 7;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 800) {
            monthScale = 8;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 900) {
            monthScale = 9;
        } else if (Integer.parseInt(analysis.getTm().getTm_max_count()) == 1000) {
            monthScale = 10;
        }
        mTvMonthNum100.setText(analysis.getTm().getTm_max_count());
        mTvMonthNum80.setText((Integer.parseInt(analysis.getTm().getTm_max_count()) - monthScale * 20) + "");
        mTvMonthNum60.setText((Integer.parseInt(analysis.getTm().getTm_max_count()) - monthScale * 40) + "");
        mTvMonthNum40.setText((Integer.parseInt(analysis.getTm().getTm_max_count()) - monthScale * 60) + "");
        mTvMonthNum20.setText((Integer.parseInt(analysis.getTm().getTm_max_count()) - monthScale * 80) + "");
        mTvMonthNum0.setText((Integer.parseInt(analysis.getTm().getTm_max_count()) - monthScale * 100) + "");
        // Each column receives its count together with the same max used for the top axis label,
        // so the bars and the labels share one ceiling per panel.
        mDayColumnHire.setData(Integer.parseInt(analysis.getYd().getYd_hire_count()), Integer.parseInt(analysis.getYd().getYd_max_count()));
        mDayColumnPush.setData(Integer.parseInt(analysis.getYd().getYd_push_count()), Integer.parseInt(analysis.getYd().getYd_max_count()));
        mDayColumnOffer.setData(Integer.parseInt(analysis.getYd().getYd_offer_count()), Integer.parseInt(analysis.getYd().getYd_max_count()));
        mMonthColumnHire.setData(Integer.parseInt(analysis.getTm().getTm_hire_count()), Integer.parseInt(analysis.getTm().getTm_max_count()));
        mMonthColumnPush.setData(Integer.parseInt(analysis.getTm().getTm_push_count()), Integer.parseInt(analysis.getTm().getTm_max_count()));
        mMonthColumnOffer.setData(Integer.parseInt(analysis.getTm().getTm_offer_count()), Integer.parseInt(analysis.getTm().getTm_max_count()));
    }

    @Override
    protected void initListener() {
        // The shared header text is set here. This requires binding to have run, because
        // `mTvPublicTitle` is null before that.
        mTvPublicTitle.setText("经营分析");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * tv_year_month and iv_switch both open the picker, which reads analysis only when it is set.
     * The month detail branch does nothing until analysis has been set by a successful load.
     */
    @OnClick({R.id.tv_day_detail, R.id.tv_month_detail, R.id.iv_switch, R.id.tv_year_month, R.id.rl_improve_rate})
    public void toFunctionPage(View v) {
        // Year-month and switch share one branch and both open the picker. Day detail and
        // improve-rate start their activities without extras.
        switch (v.getId()) {
            case R.id.tv_day_detail:
                startActivity(new Intent(this, AnalysisDetailActivity.class));
                break;
            case R.id.tv_year_month:
            case R.id.iv_switch:
                DatePicker wheelMain = new DatePicker(this, 1);
                wheelMain.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                wheelMain.setWidth(wheelMain.getScreenWidthPixels());
                // The server's year list is read as newest first: the last entry becomes the range
                // start and the first entry the range end. The `isEmpty` check avoids reading
                // index -1 on an empty list.
                if (analysis != null && analysis.getYear() != null && !analysis.getYear().isEmpty()) {
                    // Elements are cast to `String` and parsed, so each year entry must be a
                    // numeric string.
                    wheelMain.setRangeStart(Integer.parseInt((String) analysis.getYear().get(analysis.getYear().size() - 1)), 1, 14);
                    wheelMain.setRangeEnd(Integer.parseInt((String) analysis.getYear().get(0)), 12, 11);
                }
                if (analysis != null) {
                    // Preselects the year and month currently on screen. If nothing has loaded
                    // yet, the picker opens without a preselection.
                    wheelMain.setSelectedItem(Integer.parseInt(analysis.getYstr()), Integer.parseInt(analysis.getMstr()));
                }
                wheelMain.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // Each selection creates and shows a fresh dialog. `loadAnalysis`
                        // dismisses whichever dialog the field holds when the request ends.
                        loadingDialog = DialogUtils.loadingDialog(OperateAnalysisActivity.this);
                        loadingDialog.show();
                        loadAnalysis(year, month);
                    }
                });
                wheelMain.show();

                break;
            case R.id.tv_month_detail:
                if (analysis == null) {
                    break;
                }
                // Unlike the day link, this passes the displayed year and month as string extras.
                Intent monthIntent = new Intent(this, AnalysisDetailActivity.class);
                monthIntent.putExtra("year", analysis.getYstr());
                monthIntent.putExtra("month", analysis.getMstr());
                startActivity(monthIntent);
                break;
            case R.id.rl_improve_rate:
                startActivity(new Intent(this, ImproveRateActivity.class));
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Closing the activity leads to `onDestroy`, which unbinds the views and dismisses the
        // dialog.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before the dismissal, so a response arriving late already returns early.
        // Dismissing the dialog stops it from staying on screen after the activity is gone.
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
