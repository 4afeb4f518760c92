/*
 * Connects a FindAdapter row holder to its title text, its picture and the CardView that takes
 * taps, and clears the three fields on unbind. Binding fails if any id is missing from the row or
 * holds a view of another type.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class FindAdapter$ViewHolder$$ViewBinder<T extends FindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_find_title, "field 'mTvFindTitle'");
    target.mTvFindTitle = finder.castView(view, R.id.tv_find_title, "field 'mTvFindTitle'");
    view = finder.findRequiredView(source, R.id.iv_find_pic, "field 'mIvFindPic'");
    target.mIvFindPic = finder.castView(view, R.id.iv_find_pic, "field 'mIvFindPic'");
    // mCvFind must be a CardView because FindAdapter attaches its click and long-click handlers to
    // it.
    view = finder.findRequiredView(source, R.id.cv_find, "field 'mCvFind'");
    target.mCvFind = finder.castView(view, R.id.cv_find, "field 'mCvFind'");
  }

  @Override public void unbind(T target) {
    target.mTvFindTitle = null;
    target.mIvFindPic = null;
    target.mCvFind = null;
  }
}
