/*
 * Shows one completed order passed in by the list screen. initData reads the WqFinished object
 * from the "finished" extra and fills in the title, number, time, evaluation label, optional
 * comment and three scores. Each score string is shown both as text and, through setRating, as
 * stars. Views are bound in initView, so initView must run before initData and initListener, which
 * both write to them.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.module.WqFinished;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class FinishedDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle; //标题
    @Bind(R.id.tv_finished_detail_title)
    TextView mTvFinishedDetailTitle; //完成详情标题
    @Bind(R.id.tv_finished_detail_time)
    TextView mTvFinishedDetailTime; //完成详情时间
    @Bind(R.id.tv_finished_detail_number)
    TextView mTvFinishedDetailNumber; //完成详情编号
    @Bind(R.id.tv_finished_detail_work_speed_value)
    TextView mTvFinishedDetailWorkSpeedValue; //完成详情工作速度数值
    @Bind(R.id.srb_finished_detail_work_speed_rating)
    SimpleRatingBar mSrbFinishedDetailWorkSpeedRating; //rating bar
    @Bind(R.id.tv_finished_detail_work_speed_evaluate)
    TextView mTvFinishedDetailWorkSpeedEvaluate; //完成详情工作速度评价
    @Bind(R.id.tv_finished_detail_work_quality_value)
    TextView mTvFinishedDetailWorkQualityValue; //完成详情工作质量数值
    @Bind(R.id.srb_finished_detail_work_quality_rating)
    SimpleRatingBar mSrbFinishedDetailWorkQualityRating; //rating bar
    @Bind(R.id.tv_finished_detail_work_attitude_value)
    TextView mTvFinishedDetailWorkAttitudeValue; //完成详情工作态度数值
    @Bind(R.id.srb_finished_detail_work_attitude_rating)
    SimpleRatingBar mSrbFinishedDetailWorkAttitudeRating; //rating bar
    @Bind(R.id.tv_finished_detail_description)
    TextView mTvFinishedDetailDescription; //完成详情描述

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finished_detail); //设置布局
        ButterKnife.bind(this); //绑定butterKnife
    }

    @Override
    protected void initData() {
        // Expects the caller to have put a WqFinished under "finished"; without it, finished is
        // null and the next line fails.
        WqFinished finished = (WqFinished) getIntent().getSerializableExtra("finished");
        mTvFinishedDetailTitle.setText(finished.getTask_title()); //设置标题
        mTvFinishedDetailNumber.setText(finished.getTask_id()); //设置编号
        mTvFinishedDetailTime.setText(finished.getAssurance_time()); //设置时间
        // Maps the status text to a label: empty or "0" gives no evaluation yet, "1" good, "2"
        // medium and "3" poor. Any other value leaves the label as the layout set it. The label
        // goes into the speed group's evaluation view, the only such view on the screen.
        if(TextUtils.isEmpty(finished.getMark_status())) { //评价状态为空
            mTvFinishedDetailWorkSpeedEvaluate.setText("暂无评价");
        } else if("0".equals(finished.getMark_status())) {
            mTvFinishedDetailWorkSpeedEvaluate.setText("暂无评价");
        } else if("1".equals(finished.getMark_status())) {
            mTvFinishedDetailWorkSpeedEvaluate.setText("好评");
        } else if("2".equals(finished.getMark_status())) {
            mTvFinishedDetailWorkSpeedEvaluate.setText("中评");
        } else if("3".equals(finished.getMark_status())) {
            mTvFinishedDetailWorkSpeedEvaluate.setText("差评");
        }
        // The description view is hidden when there is no comment, so the layout collapses instead
        // of showing an empty block.
        if(!TextUtils.isEmpty(finished.getMark_content())) { //非空时为评论内容
            mTvFinishedDetailDescription.setVisibility(View.VISIBLE);
            mTvFinishedDetailDescription.setText(finished.getMark_content());
        } else {
            mTvFinishedDetailDescription.setVisibility(View.GONE);
        }
        // Each star value is used twice, once as text here and once as a rating below, so the text
        // and the stars show the same number.
        mTvFinishedDetailWorkSpeedValue.setText(finished.getStar1()); //工作速度数值
        mTvFinishedDetailWorkQualityValue.setText(finished.getStar2()); //工作质量数值
        mTvFinishedDetailWorkAttitudeValue.setText(finished.getStar3()); //工作态度数值
        // A non-numeric score such as "abc" throws inside setRating, which ends initData before
        // the later ratings are set.
        setRating(mSrbFinishedDetailWorkSpeedRating, finished.getStar1()); //设置工作速度评价
        setRating(mSrbFinishedDetailWorkQualityRating, finished.getStar2()); //设置工作质量评价
        setRating(mSrbFinishedDetailWorkAttitudeRating, finished.getStar3()); //设置工作态度评价

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("已完成详情"); //初始化标题
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * 设置SimpleRatingBar评级
     * @param ratingBar 评级控件
     * @param score 对应评级分数
     */
    private void setRating(SimpleRatingBar ratingBar, String score) {
        // Null or empty text gives 0; other text must be numeric. For example, "4.5" gives 4.5f,
        // while "" gives 0.
        ratingBar.setRating(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
    }

    @OnClick(R.id.iv_back)
    public void toBack() { //返回
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the bindings here leaves the view fields null once the screen is gone.
        ButterKnife.unbind(this); //解绑butterknife
    }
}
