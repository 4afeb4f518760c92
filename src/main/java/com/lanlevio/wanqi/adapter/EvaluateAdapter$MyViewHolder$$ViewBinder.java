/*
 * Connects an EvaluateAdapter MyViewHolder to the eleven views of an evaluation row: the picture;
 * the name, rating-label and address texts; three score texts, each paired with a SimpleRatingBar;
 * and the description text. ButterKnife.bind in the holder's constructor reaches bind, and unbind
 * nulls all eleven fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class EvaluateAdapter$MyViewHolder$$ViewBinder<T extends EvaluateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the row layout lacks that id or holds a view of another type, and the
   * quoted text names the field in the error. Every id here must therefore exist in any layout
   * this holder is built from.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_evaluate_pic, "field 'mIvEvaluatePic'");
    target.mIvEvaluatePic = finder.castView(view, R.id.iv_evaluate_pic, "field 'mIvEvaluatePic'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'");
    target.mTvEvaluateName = finder.castView(view, R.id.tv_evaluate_name, "field 'mTvEvaluateName'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_degree, "field 'mTvEvaluateDegree'");
    target.mTvEvaluateDegree = finder.castView(view, R.id.tv_evaluate_degree, "field 'mTvEvaluateDegree'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_address, "field 'mTvEvaluateAddress'");
    target.mTvEvaluateAddress = finder.castView(view, R.id.tv_evaluate_address, "field 'mTvEvaluateAddress'");
    view = finder.findRequiredView(source, R.id.tv_work_speed, "field 'mTvWorkSpeed'");
    target.mTvWorkSpeed = finder.castView(view, R.id.tv_work_speed, "field 'mTvWorkSpeed'");
    // The three rating bars are cast to SimpleRatingBar, so changing their widget class in the
    // layout means changing the holder's field types as well.
    view = finder.findRequiredView(source, R.id.srb_work_speed_rating, "field 'mSrbWorkSpeedRating'");
    target.mSrbWorkSpeedRating = finder.castView(view, R.id.srb_work_speed_rating, "field 'mSrbWorkSpeedRating'");
    view = finder.findRequiredView(source, R.id.tv_work_quality, "field 'mTvWorkQuality'");
    target.mTvWorkQuality = finder.castView(view, R.id.tv_work_quality, "field 'mTvWorkQuality'");
    view = finder.findRequiredView(source, R.id.srb_work_quality_rating, "field 'mSrbWorkQualityRating'");
    target.mSrbWorkQualityRating = finder.castView(view, R.id.srb_work_quality_rating, "field 'mSrbWorkQualityRating'");
    view = finder.findRequiredView(source, R.id.tv_work_attitude, "field 'mTvWorkAttitude'");
    target.mTvWorkAttitude = finder.castView(view, R.id.tv_work_attitude, "field 'mTvWorkAttitude'");
    view = finder.findRequiredView(source, R.id.srb_work_attitude_rating, "field 'mSrbWorkAttitudeRating'");
    target.mSrbWorkAttitudeRating = finder.castView(view, R.id.srb_work_attitude_rating, "field 'mSrbWorkAttitudeRating'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_des, "field 'mTvEvaluateDes'");
    target.mTvEvaluateDes = finder.castView(view, R.id.tv_evaluate_des, "field 'mTvEvaluateDes'");
  }

  /**
   * After this the fields are null, so reading them before binding again throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvEvaluatePic = null;
    target.mTvEvaluateName = null;
    target.mTvEvaluateDegree = null;
    target.mTvEvaluateAddress = null;
    target.mTvWorkSpeed = null;
    target.mSrbWorkSpeedRating = null;
    target.mTvWorkQuality = null;
    target.mSrbWorkQualityRating = null;
    target.mTvWorkAttitude = null;
    target.mSrbWorkAttitudeRating = null;
    target.mTvEvaluateDes = null;
  }
}
