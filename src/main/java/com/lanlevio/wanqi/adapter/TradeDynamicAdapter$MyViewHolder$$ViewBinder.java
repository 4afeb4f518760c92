/*
 * Copies four views from a trade-dynamic row into the matching fields of a
 * TradeDynamicAdapter.MyViewHolder, then clears those fields again on unbind.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class TradeDynamicAdapter$MyViewHolder$$ViewBinder<T extends TradeDynamicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView and cast to its field's type with
   * castView. The quoted field name goes into the error raised when a view is absent or of another
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trade_dynamic_title, "field 'mTvTradeDynamicTitle'");
    target.mTvTradeDynamicTitle = finder.castView(view, R.id.tv_trade_dynamic_title, "field 'mTvTradeDynamicTitle'");
    view = finder.findRequiredView(source, R.id.tv_trade_dynamic_time, "field 'mTvTradeDynamicTime'");
    target.mTvTradeDynamicTime = finder.castView(view, R.id.tv_trade_dynamic_time, "field 'mTvTradeDynamicTime'");
    view = finder.findRequiredView(source, R.id.view_trade_dynamic_dot, "field 'mViewTradeDynamicDot'");
    // The dot field is declared as a plain View, so no cast is needed.
    target.mViewTradeDynamicDot = view;
    view = finder.findRequiredView(source, R.id.ll_trade_dynamic, "field 'mLlTradeDynamic'");
    target.mLlTradeDynamic = finder.castView(view, R.id.ll_trade_dynamic, "field 'mLlTradeDynamic'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvTradeDynamicTitle = null;
    target.mTvTradeDynamicTime = null;
    target.mViewTradeDynamicDot = null;
    target.mLlTradeDynamic = null;
  }
}
