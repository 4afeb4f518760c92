/*
 * Wires PayDetailActivity's six TextView fields to the views with the matching resource ids, and
 * sends taps on the back icon to the activity's toBack method. Each lookup is required, so bind
 * must run after the layout is set, and the quoted description names the field or method in the
 * error if a view is missing. unbind clears the same six fields so the activity stops holding its
 * views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PayDetailActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail_money, "field 'mTvPayDetailMoney'");
    target.mTvPayDetailMoney = finder.castView(view, R.id.tv_pay_detail_money, "field 'mTvPayDetailMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail_type, "field 'mTvPayDetailType'");
    target.mTvPayDetailType = finder.castView(view, R.id.tv_pay_detail_type, "field 'mTvPayDetailType'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail_time, "field 'mTvPayDetailTime'");
    target.mTvPayDetailTime = finder.castView(view, R.id.tv_pay_detail_time, "field 'mTvPayDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail_id, "field 'mTvPayDetailId'");
    target.mTvPayDetailId = finder.castView(view, R.id.tv_pay_detail_id, "field 'mTvPayDetailId'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail_balance, "field 'mTvPayDetailBalance'");
    target.mTvPayDetailBalance = finder.castView(view, R.id.tv_pay_detail_balance, "field 'mTvPayDetailBalance'");
    // The back icon is looked up only to attach a listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // The debouncing listener drops a repeat tap that comes before the first one is handled, so a
    // fast double tap calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toBack();
      }
    });
  }

  /**
   * The back icon keeps its listener here; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvPayDetailMoney = null;
    target.mTvPayDetailType = null;
    target.mTvPayDetailTime = null;
    target.mTvPayDetailId = null;
    target.mTvPayDetailBalance = null;
  }
}
