/*
 * Connects the four view fields of the bank-card row holder to the views of an inflated row, and
 * clears them again. bind looks up each id in the source, casts the view to the field's type and
 * stores it in the target. unbind sets those fields to null so the holder stops referring to the
 * views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ChoiceBankAdapter$ViewHolder$$ViewBinder<T extends ChoiceBankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the row layout is missing an id, or has a view of another type
    // under it, binding fails, and the quoted field name is in the message.
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'mIvBankIcon'");
    target.mIvBankIcon = (ImageView) finder.castView(view, R.id.iv_bank_icon, "field 'mIvBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'mTvBankAccount'");
    target.mTvBankAccount = (TextView) finder.castView(view, R.id.tv_bank_account, "field 'mTvBankAccount'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'mRlBank'");
    target.mRlBank = (RelativeLayout) finder.castView(view, R.id.rl_bank, "field 'mRlBank'");
  }

  /**
   * Clears exactly the four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mRlBank = null;
  }
}
