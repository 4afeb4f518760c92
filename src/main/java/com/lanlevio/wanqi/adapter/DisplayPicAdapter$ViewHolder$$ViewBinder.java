/*
 * Connects a DisplayPicAdapter cell holder to its single ImageView, failing if iv_display_pic is
 * missing or is not an ImageView, and clears that field on unbind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class DisplayPicAdapter$ViewHolder$$ViewBinder<T extends DisplayPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_display_pic, "field 'mIvDisplayPic'");
    target.mIvDisplayPic = finder.castView(view, R.id.iv_display_pic, "field 'mIvDisplayPic'");
  }

  @Override public void unbind(T target) {
    target.mIvDisplayPic = null;
  }
}
