/*
 * Connects RegisterActivity to its layout: bind looks up each required view by id in source, casts
 * it into the matching activity field, and puts debounced click listeners on five views that
 * forward to the activity's handler methods. All views are resolved and assigned in one pass, so
 * every field is set before any of these listeners can fire. unbind clears the seven view fields
 * afterwards, and the click listeners stay on the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class RegisterActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description as its message when the id is missing
    // from the layout, so a renamed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.et_account_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_account_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_psd, "field 'mEtPsd'");
    target.mEtPsd = finder.castView(view, R.id.et_psd, "field 'mEtPsd'");
    view = finder.findRequiredView(source, R.id.tv_register_location, "field 'mTvRegisterLocation'");
    target.mTvRegisterLocation = finder.castView(view, R.id.tv_register_location, "field 'mTvRegisterLocation'");
    view = finder.findRequiredView(source, R.id.cb_register_protocol, "field 'mCbRegisterProtocol'");
    target.mCbRegisterProtocol = finder.castView(view, R.id.cb_register_protocol, "field 'mCbRegisterProtocol'");
    // The verify-code button is both a field and a click target, so its lookup description names
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'toGetVerifyCode'");
    target.mBtnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'");
    // Debounced listeners drop rapid repeat taps before they reach toGetVerifyCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toGetVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_location, "method 'toLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_protocol, "method 'toRegisterProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toRegisterProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'toRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * Only the view fields are cleared; the activity's other state and the listeners set in bind are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mEtPhoneNum = null;
    target.mEtVerifyCode = null;
    target.mEtPsd = null;
    target.mTvRegisterLocation = null;
    target.mCbRegisterProtocol = null;
    target.mBtnVerifyCode = null;
  }
}
