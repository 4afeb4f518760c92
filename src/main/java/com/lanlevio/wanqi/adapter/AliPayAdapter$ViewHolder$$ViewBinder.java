/*
 * Wires an AliPayAdapter.ViewHolder to its row layout: bind looks up each of the four required
 * views by id and casts it into the matching holder field, and unbind clears those fields again.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class AliPayAdapter$ViewHolder$$ViewBinder<T extends AliPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row,
    // so a layout lacking any of these ids breaks holder creation.
    view = finder.findRequiredView(source, R.id.iv_ali_pay_icon, "field 'mIvAliPayIcon'");
    target.mIvAliPayIcon = finder.castView(view, R.id.iv_ali_pay_icon, "field 'mIvAliPayIcon'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay_name, "field 'mTvAliPayName'");
    target.mTvAliPayName = finder.castView(view, R.id.tv_ali_pay_name, "field 'mTvAliPayName'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay_account, "field 'mTvAliPayAccount'");
    target.mTvAliPayAccount = finder.castView(view, R.id.tv_ali_pay_account, "field 'mTvAliPayAccount'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvAliPayReset'");
    target.mTvAliPayReset = finder.castView(view, R.id.tv_reset, "field 'mTvAliPayReset'");
  }

  @Override public void unbind(T target) {
    target.mIvAliPayIcon = null;
    target.mTvAliPayName = null;
    target.mTvAliPayAccount = null;
    target.mTvAliPayReset = null;
  }
}
