/*
 * Connects FinishedDetailActivity to its layout. bind looks up each of the twelve view ids, casts
 * each one to the type of the matching activity field and stores it, then routes taps on the back
 * view to toBack(). The fields cover the page title and the order's title, time and number. For
 * each of three scores there is a value text and a rating bar, plus one evaluation text for the
 * speed score and a description text. unbind clears the twelve fields and leaves the back listener
 * in place.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class FinishedDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.FinishedDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted field name when the id is absent,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_title, "field 'mTvFinishedDetailTitle'");
    target.mTvFinishedDetailTitle = finder.castView(view, R.id.tv_finished_detail_title, "field 'mTvFinishedDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_time, "field 'mTvFinishedDetailTime'");
    target.mTvFinishedDetailTime = finder.castView(view, R.id.tv_finished_detail_time, "field 'mTvFinishedDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_number, "field 'mTvFinishedDetailNumber'");
    target.mTvFinishedDetailNumber = finder.castView(view, R.id.tv_finished_detail_number, "field 'mTvFinishedDetailNumber'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_work_speed_value, "field 'mTvFinishedDetailWorkSpeedValue'");
    target.mTvFinishedDetailWorkSpeedValue = finder.castView(view, R.id.tv_finished_detail_work_speed_value, "field 'mTvFinishedDetailWorkSpeedValue'");
    // castView checks the view against the field's type, so the srb_ ids must be SimpleRatingBar
    // views in the layout, or binding fails naming this field.
    view = finder.findRequiredView(source, R.id.srb_finished_detail_work_speed_rating, "field 'mSrbFinishedDetailWorkSpeedRating'");
    target.mSrbFinishedDetailWorkSpeedRating = finder.castView(view, R.id.srb_finished_detail_work_speed_rating, "field 'mSrbFinishedDetailWorkSpeedRating'");
    // Only the speed score has an evaluation text; the quality and attitude groups that follow
    // bind just a value text and a rating bar.
    view = finder.findRequiredView(source, R.id.tv_finished_detail_work_speed_evaluate, "field 'mTvFinishedDetailWorkSpeedEvaluate'");
    target.mTvFinishedDetailWorkSpeedEvaluate = finder.castView(view, R.id.tv_finished_detail_work_speed_evaluate, "field 'mTvFinishedDetailWorkSpeedEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_work_quality_value, "field 'mTvFinishedDetailWorkQualityValue'");
    target.mTvFinishedDetailWorkQualityValue = finder.castView(view, R.id.tv_finished_detail_work_quality_value, "field 'mTvFinishedDetailWorkQualityValue'");
    view = finder.findRequiredView(source, R.id.srb_finished_detail_work_quality_rating, "field 'mSrbFinishedDetailWorkQualityRating'");
    target.mSrbFinishedDetailWorkQualityRating = finder.castView(view, R.id.srb_finished_detail_work_quality_rating, "field 'mSrbFinishedDetailWorkQualityRating'");
    view = finder.findRequiredView(source, R.id.tv_finished_detail_work_attitude_value, "field 'mTvFinishedDetailWorkAttitudeValue'");
    target.mTvFinishedDetailWorkAttitudeValue = finder.castView(view, R.id.tv_finished_detail_work_attitude_value, "field 'mTvFinishedDetailWorkAttitudeValue'");
    view = finder.findRequiredView(source, R.id.srb_finished_detail_work_attitude_rating, "field 'mSrbFinishedDetailWorkAttitudeRating'");
    target.mSrbFinishedDetailWorkAttitudeRating = finder.castView(view, R.id.srb_finished_detail_work_attitude_rating, "field 'mSrbFinishedDetailWorkAttitudeRating'");
    // The description is bound even though the activity may hide it, because a hidden view still
    // has to exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_finished_detail_description, "field 'mTvFinishedDetailDescription'");
    target.mTvFinishedDetailDescription = finder.castView(view, R.id.tv_finished_detail_description, "field 'mTvFinishedDetailDescription'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // Debounced, so a rapid double tap on back is handled as one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * The fields are set to null but the views stay in the layout, and the click listener on the
   * back view is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvFinishedDetailTitle = null;
    target.mTvFinishedDetailTime = null;
    target.mTvFinishedDetailNumber = null;
    target.mTvFinishedDetailWorkSpeedValue = null;
    target.mSrbFinishedDetailWorkSpeedRating = null;
    target.mTvFinishedDetailWorkSpeedEvaluate = null;
    target.mTvFinishedDetailWorkQualityValue = null;
    target.mSrbFinishedDetailWorkQualityRating = null;
    target.mTvFinishedDetailWorkAttitudeValue = null;
    target.mSrbFinishedDetailWorkAttitudeRating = null;
    target.mTvFinishedDetailDescription = null;
  }
}
