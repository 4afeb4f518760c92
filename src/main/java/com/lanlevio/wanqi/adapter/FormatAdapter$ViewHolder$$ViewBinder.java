/*
 * Fills the image, two text views and the row container of a format list holder from its layout,
 * and clears them again. bind finds each id as a required view and casts it to the field's type.
 * unbind nulls all four fields so the holder lets go of the views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class FormatAdapter$ViewHolder$$ViewBinder<T extends FormatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_format_pic, "field 'mIvFormatPic'");
    target.mIvFormatPic = finder.castView(view, R.id.iv_format_pic, "field 'mIvFormatPic'");
    view = finder.findRequiredView(source, R.id.tv_format_num, "field 'mTvFormatNum'");
    target.mTvFormatNum = finder.castView(view, R.id.tv_format_num, "field 'mTvFormatNum'");
    view = finder.findRequiredView(source, R.id.tv_format_value, "field 'mTvFormatValue'");
    target.mTvFormatValue = finder.castView(view, R.id.tv_format_value, "field 'mTvFormatValue'");
    // Each found view is cast to the field's type, so the layout must use a matching widget for
    // this id, such as a RelativeLayout here.
    view = finder.findRequiredView(source, R.id.rl_format, "field 'mRlFormat'");
    target.mRlFormat = finder.castView(view, R.id.rl_format, "field 'mRlFormat'");
  }

  @Override
  public void unbind(T target) {
    target.mIvFormatPic = null;
    target.mTvFormatNum = null;
    target.mTvFormatValue = null;
    target.mRlFormat = null;
  }
}
