/*
 * Connects ShowDetailActivity to its layout. bind looks up the title, name and picture-grid views
 * by id, casts each to its field type and stores it on the target. It also wires the take-photo
 * and back views to the activity's takePhoto and toBack through debounced click listeners. unbind
 * clears only the three view fields, and the click listeners stay attached to their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ShowDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.ShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method description when the id is not in the
    // inflated layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_show_detail_name, "field 'mTvShowDetailName'");
    target.mTvShowDetailName = finder.castView(view, R.id.tv_show_detail_name, "field 'mTvShowDetailName'");
    view = finder.findRequiredView(source, R.id.gv_show_detail_pic, "field 'mGvShowDetailPic'");
    target.mGvShowDetailPic = finder.castView(view, R.id.gv_show_detail_pic, "field 'mGvShowDetailPic'");
    view = finder.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvShowDetailName = null;
    target.mGvShowDetailPic = null;
  }
}
