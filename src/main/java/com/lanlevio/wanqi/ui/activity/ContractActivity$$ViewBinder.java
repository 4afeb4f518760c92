/*
 * Connects ContractActivity's title and content container fields and its save and back clicks to
 * the layout. bind looks up each view by id and attaches debounced listeners, and unbind clears
 * the two fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ContractActivity$$ViewBinder<T extends ContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
    // The save button opens the signature screen through toSignature and has no field of its own.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'toSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSignature();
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
    // Only the two bound fields are cleared; the listeners stay on their views.
    target.mTvPublicTitle = null;
    target.mRlContent = null;
  }
}
