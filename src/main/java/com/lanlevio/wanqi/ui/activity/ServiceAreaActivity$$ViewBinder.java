/*
 * Connects ServiceAreaActivity to its layout. bind resolves the title text, the tag flow layout
 * and the select-all checkbox into the target's fields, casting each to its field type. It routes
 * clicks on the save and back views to toSave and toBack. A missing id fails the lookup with the
 * quoted description. unbind nulls the three fields, which the area-list response checks before
 * touching the tag layout.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ServiceAreaActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.ServiceAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tfl_content, "field 'mTflContent'");
    target.mTflContent = finder.castView(view, R.id.tfl_content, "field 'mTflContent'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSave'");
    // Debouncing ignores a second click reaching the save view before the first has been handled,
    // which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toSave();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTflContent = null;
    target.mCbAll = null;
  }
}
