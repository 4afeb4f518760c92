/*
 * Fills the eight view fields of a SchoolAdapter.ViewHolder from its item view and clears them
 * again. bind resolves each id in source through the ButterKnife Finder and casts it to the
 * field's type, and unbind nulls the same fields. The holder's constructor reaches bind through
 * ButterKnife.bind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class SchoolAdapter$ViewHolder$$ViewBinder<T extends SchoolAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView makes a missing id fail binding, with the quoted field description naming the
   * absent view. castView gets the id and description again so that a wrong view type is reported
   * the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIvSchoolPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_school_pic, "field 'mIvSchoolPic'"), R.id.iv_school_pic, "field 'mIvSchoolPic'");
    target.mTvSchoolTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_title, "field 'mTvSchoolTitle'"), R.id.tv_school_title, "field 'mTvSchoolTitle'");
    target.mTvSchoolRead = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_read, "field 'mTvSchoolRead'"), R.id.tv_school_read, "field 'mTvSchoolRead'");
    target.mTvSchoolContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_content, "field 'mTvSchoolContent'"), R.id.tv_school_content, "field 'mTvSchoolContent'");
    target.mTvSchoolLike = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_like, "field 'mTvSchoolLike'"), R.id.tv_school_like, "field 'mTvSchoolLike'");
    target.mTvSchoolComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_comment, "field 'mTvSchoolComment'"), R.id.tv_school_comment, "field 'mTvSchoolComment'");
    target.mTvSchoolBrowse = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_browse, "field 'mTvSchoolBrowse'"), R.id.tv_school_browse, "field 'mTvSchoolBrowse'");
    target.mLlSchool = finder.castView((View) finder.findRequiredView(source, R.id.ll_school, "field 'mLlSchool'"), R.id.ll_school, "field 'mLlSchool'");
  }

  /**
   * Clears every field set in bind, so the holder no longer refers to its old views.
   */
  @Override public void unbind(T target) {
    target.mIvSchoolPic = null;
    target.mTvSchoolTitle = null;
    target.mTvSchoolRead = null;
    target.mTvSchoolContent = null;
    target.mTvSchoolLike = null;
    target.mTvSchoolComment = null;
    target.mTvSchoolBrowse = null;
    target.mLlSchool = null;
  }
}
