/*
 * Connects InviteCustomerActivity's views and click handlers when the layout is bound. bind looks
 * up each required view in source and stores the title and picture views in the activity's fields.
 * It also attaches debounced click listeners that call toSave, toOpenPermission and toBack. unbind
 * later clears only the two stored fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class InviteCustomerActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.InviteCustomerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    // The single view variable is reused: each listener goes on the view found just before it, so
    // a lookup and its setOnClickListener must stay together.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toSave();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "method 'toOpenPermission'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toOpenPermission();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the activity's references to them are dropped.
    target.mTvPublicTitle = null;
    target.mIvPic = null;
  }
}
