/*
 * Connects the three text fields of the commission row holder to the views of an inflated row, and
 * clears them. bind finds each required id and casts it to TextView. unbind sets the fields back
 * to null.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class CommissionAdapter$ViewHolder$$ViewBinder<T extends CommissionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id has to be present as a TextView, or binding fails and names the field.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn'");
    target.mTvBtn = (TextView) finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
  }

  @Override public void unbind(T target) {
    target.mTvPhone = null;
    target.mTvMoney = null;
    target.mTvBtn = null;
  }
}
