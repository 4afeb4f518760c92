/*
 * Connects CooperativePartnerActivity's title, marquee and right-hand text fields and its three
 * click handlers to the layout. bind finds each view by id, stores the fields, and attaches
 * debounced listeners that call toReceive, toInvitation and toBack. unbind nulls the three fields
 * afterwards.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class CooperativePartnerActivity$$ViewBinder<T extends CooperativePartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.xmv, "field 'mXmv'");
    target.mXmv = finder.castView(view, R.id.xmv, "field 'mXmv'");
    // The right-hand title text is both a field, labelled in initListener, and the button that
    // opens the commission screen.
    view = finder.findRequiredView(source, R.id.tv_public_right, "field 'mTvPublicRight' and method 'toReceive'");
    target.mTvPublicRight = finder.castView(view, R.id.tv_public_right, "field 'mTvPublicRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReceive();
      }
    });
    // The invitation image has only a click handler, so unbind has no field for it.
    view = finder.findRequiredView(source, R.id.iv_btn, "method 'toInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInvitation();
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
    // These are the three fields that bind set.
    target.mTvPublicTitle = null;
    target.mXmv = null;
    target.mTvPublicRight = null;
  }
}
