/*
 * Connects a DisplayAdapter row holder to its name text, its tappable show text and its nested
 * RecyclerView of pictures, and clears those fields on unbind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class DisplayAdapter$ViewHolder$$ViewBinder<T extends DisplayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the row layout lacks the id or holds a view of another type; the quoted
    // text names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_display_name, "field 'mTvDisplayName'");
    target.mTvDisplayName = finder.castView(view, R.id.tv_display_name, "field 'mTvDisplayName'");
    view = finder.findRequiredView(source, R.id.tv_display_show, "field 'mTvDisplayShow'");
    target.mTvDisplayShow = finder.castView(view, R.id.tv_display_show, "field 'mTvDisplayShow'");
    // The picture list is cast to RecyclerView, so rcv_display_pic must be that type in the layout
    // or the bind fails.
    view = finder.findRequiredView(source, R.id.rcv_display_pic, "field 'mRcvDisplayPic'");
    target.mRcvDisplayPic = finder.castView(view, R.id.rcv_display_pic, "field 'mRcvDisplayPic'");
  }

  @Override public void unbind(T target) {
    target.mTvDisplayName = null;
    target.mTvDisplayShow = null;
    target.mRcvDisplayPic = null;
  }
}
