/*
 * Connects a ComplaintLeaveAdapter row holder to its two text views and clears them again;
 * ButterKnife.bind in the holder's constructor is what reaches bind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ComplaintLeaveAdapter$ViewHolder$$ViewBinder<T extends ComplaintLeaveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks this id, and castView fails if the view is
    // not a TextView; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvContent = null;
  }
}
