/*
 * Connects a ModifyAccountActivity's title, new-phone field, code field and code button to the
 * layout. The code button is both stored as a field and given a click listener that calls
 * toGetVerifyCode, the submit text calls toSubmit, and the back icon calls toBack. unbind nulls
 * the four fields and leaves the listeners attached.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ModifyAccountActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.et_new_phone_num, "field 'mEtNewPhoneNum'");
    target.mEtNewPhoneNum = finder.castView(view, R.id.et_new_phone_num, "field 'mEtNewPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");
    // One lookup serves both the field and the click handler. Its description names both, so a
    // missing btn_verify_code reports both uses.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'toGetVerifyCode'");
    target.mBtnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toGetVerifyCode();
      }
    });
    // The submit view is not stored. It exists only to call toSubmit, with repeated quick taps
    // dropped by the debouncing listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // mBtnVerifyCode is nulled here, but the SmsCountDownTimer built in the activity was given the
    // button directly. Cancelling that timer is handled separately in the activity's onDestroy.
    target.mTvPublicTitle = null;
    target.mEtNewPhoneNum = null;
    target.mEtVerifyCode = null;
    target.mBtnVerifyCode = null;
  }
}
