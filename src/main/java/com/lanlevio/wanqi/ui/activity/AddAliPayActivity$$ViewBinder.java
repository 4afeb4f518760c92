/*
 * Binds AddAliPayActivity's views. The title text and the account, nickname and name inputs are
 * looked up by required id and cast into the activity's fields. The confirm and back views get
 * debouncing click listeners that call toSureAdd and toBack. unbind nulls only the four fields;
 * the two listeners stay attached to their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class AddAliPayActivity$$ViewBinder<T extends AddAliPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.et_ali_pay_account, "field 'mEtAliPayAccount'");
    target.mEtAliPayAccount = finder.castView(view, R.id.et_ali_pay_account, "field 'mEtAliPayAccount'");
    view = finder.findRequiredView(source, R.id.et_ali_pay_nickname, "field 'mEtAliPayNickname'");
    target.mEtAliPayNickname = finder.castView(view, R.id.et_ali_pay_nickname, "field 'mEtAliPayNickname'");
    view = finder.findRequiredView(source, R.id.et_ali_pay_name, "field 'mEtAliPayName'");
    target.mEtAliPayName = finder.castView(view, R.id.et_ali_pay_name, "field 'mEtAliPayName'");
    view = finder.findRequiredView(source, R.id.tv_sure_add, "method 'toSureAdd'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on confirm calls
    // toSureAdd once rather than starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSureAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mEtAliPayAccount = null;
    target.mEtAliPayNickname = null;
    target.mEtAliPayName = null;
  }
}
