/*
 * Fills the eight view fields of a SchoolTrainAdapter.MyViewHolder from its item view and clears
 * them again. bind resolves each id in source through the ButterKnife Finder and casts it to the
 * field's declared type; mTvSchoolTrainPic, for example, receives an ImageView. unbind nulls the
 * same fields. The holder's constructor reaches bind through ButterKnife.bind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class SchoolTrainAdapter$MyViewHolder$$ViewBinder<T extends SchoolTrainAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView makes a missing id fail binding, and the quoted field description names the
   * absent view. castView repeats the id and description so that a type mismatch is reported the
   * same way.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTvSchoolTrainPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_school_train_pic, "field 'mTvSchoolTrainPic'"), R.id.iv_school_train_pic, "field 'mTvSchoolTrainPic'");
    target.mTvSchoolTrainTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_title, "field 'mTvSchoolTrainTitle'"), R.id.tv_school_train_title, "field 'mTvSchoolTrainTitle'");
    target.mTvSchoolTrainRead = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_read, "field 'mTvSchoolTrainRead'"), R.id.tv_school_train_read, "field 'mTvSchoolTrainRead'");
    target.mTvSchoolTrainContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_content, "field 'mTvSchoolTrainContent'"), R.id.tv_school_train_content, "field 'mTvSchoolTrainContent'");
    target.mTvSchoolTrainLike = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_like, "field 'mTvSchoolTrainLike'"), R.id.tv_school_train_like, "field 'mTvSchoolTrainLike'");
    target.mTvSchoolTrainComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_comment, "field 'mTvSchoolTrainComment'"), R.id.tv_school_train_comment, "field 'mTvSchoolTrainComment'");
    target.mTvSchoolTrainBrowse = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_train_browse, "field 'mTvSchoolTrainBrowse'"), R.id.tv_school_train_browse, "field 'mTvSchoolTrainBrowse'");
    target.mLlSchoolTrain = finder.castView((View) finder.findRequiredView(source, R.id.ll_school_train, "field 'mLlSchoolTrain'"), R.id.ll_school_train, "field 'mLlSchoolTrain'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the holder drops its references to
   * the bound views.
   */
  @Override public void unbind(T target) {
    target.mTvSchoolTrainPic = null;
    target.mTvSchoolTrainTitle = null;
    target.mTvSchoolTrainRead = null;
    target.mTvSchoolTrainContent = null;
    target.mTvSchoolTrainLike = null;
    target.mTvSchoolTrainComment = null;
    target.mTvSchoolTrainBrowse = null;
    target.mLlSchoolTrain = null;
  }
}
