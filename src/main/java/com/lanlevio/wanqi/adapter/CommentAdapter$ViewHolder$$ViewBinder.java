/*
 * Connects the four view fields of the comment row holder to the views of an inflated row, and
 * clears them. bind finds each required id in the source and casts it to the field's type,
 * including the circular portrait view. unbind nulls the same four fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.view.CircleImageView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that cannot be cast to the field's type, makes binding fail, and the
    // quoted field name is in the message.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = (CircleImageView) finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Only the fields assigned in bind are cleared.
   */
  @Override public void unbind(T target) {
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
