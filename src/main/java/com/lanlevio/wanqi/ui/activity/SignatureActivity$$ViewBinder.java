/*
 * Wires the signature screen's views to a SignatureActivity instance: the title text and drawing
 * board are looked up by id and cast into their fields, and the clear, save and back views get
 * click listeners that call toClear, toSave and toBack. bind must run before the activity touches
 * those fields, and unbind clears them afterwards.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class SignatureActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is absent from the
    // source layout.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.lpv, "field 'mLpv'");
    target.mLpv = finder.castView(view, R.id.lpv, "field 'mLpv'");
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'toClear'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls toSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toClear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSave'");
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

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mLpv = null;
  }
}
