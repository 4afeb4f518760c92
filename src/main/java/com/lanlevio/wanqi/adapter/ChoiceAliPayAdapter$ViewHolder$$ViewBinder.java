/*
 * Connects the four view fields of the Alipay row holder to the views of an inflated row, and
 * clears them again. bind looks up each id in the source, casts the view to the field's type and
 * stores it in the target. unbind sets the same four fields to null so the holder stops referring
 * to those views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ChoiceAliPayAdapter$ViewHolder$$ViewBinder<T extends ChoiceAliPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A row layout without the id, or with a view of another type under
    // it, fails here, and the quoted field name appears in the message.
    view = finder.findRequiredView(source, R.id.iv_ali_pay_icon, "field 'mIvAliPayIcon'");
    target.mIvAliPayIcon = (ImageView) finder.castView(view, R.id.iv_ali_pay_icon, "field 'mIvAliPayIcon'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay_name, "field 'mTvAliPayName'");
    target.mTvAliPayName = (TextView) finder.castView(view, R.id.tv_ali_pay_name, "field 'mTvAliPayName'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay_account, "field 'mTvAliPayAccount'");
    target.mTvAliPayAccount = (TextView) finder.castView(view, R.id.tv_ali_pay_account, "field 'mTvAliPayAccount'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay'");
    target.mRlAliPay = (RelativeLayout) finder.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'");
  }

  /**
   * Clears only the fields that bind set. Calling it before bind just writes nulls.
   */
  @Override public void unbind(T target) {
    target.mIvAliPayIcon = null;
    target.mTvAliPayName = null;
    target.mTvAliPayAccount = null;
    target.mRlAliPay = null;
  }
}
