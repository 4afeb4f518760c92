/*
 * Binds the eight views of a BusinessAdapter.MyViewHolder row, one picture and seven text views
 * for company, address, scale, output, channel, status and reject, by looking each up by id and
 * casting it into the holder. unbind nulls all eight fields.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class BusinessAdapter$MyViewHolder$$ViewBinder<T extends BusinessAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the row layout lacks an id, findRequiredView fails and reports
    // the quoted field name, and castView fails the same way when the view's type does not match
    // the field.
    view = finder.findRequiredView(source, R.id.iv_business_pic, "field 'mIvBusinessPic'");
    target.mIvBusinessPic = finder.castView(view, R.id.iv_business_pic, "field 'mIvBusinessPic'");
    view = finder.findRequiredView(source, R.id.tv_business_company, "field 'mTvBusinessCompany'");
    target.mTvBusinessCompany = finder.castView(view, R.id.tv_business_company, "field 'mTvBusinessCompany'");
    view = finder.findRequiredView(source, R.id.tv_business_address, "field 'mTvBusinessAddress'");
    target.mTvBusinessAddress = finder.castView(view, R.id.tv_business_address, "field 'mTvBusinessAddress'");
    view = finder.findRequiredView(source, R.id.tv_business_scale, "field 'mTvBusinessScale'");
    target.mTvBusinessScale = finder.castView(view, R.id.tv_business_scale, "field 'mTvBusinessScale'");
    view = finder.findRequiredView(source, R.id.tv_business_output, "field 'mTvBusinessOutput'");
    target.mTvBusinessOutput = finder.castView(view, R.id.tv_business_output, "field 'mTvBusinessOutput'");
    view = finder.findRequiredView(source, R.id.tv_business_channel, "field 'mTvBusinessChannel'");
    target.mTvBusinessChannel = finder.castView(view, R.id.tv_business_channel, "field 'mTvBusinessChannel'");
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'mTvBusinessStatus'");
    target.mTvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'mTvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_reject, "field 'mTvBusinessReject'");
    target.mTvBusinessReject = finder.castView(view, R.id.tv_business_reject, "field 'mTvBusinessReject'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views, so the holder must be
   * bound again before any of those fields is read.
   */
  @Override public void unbind(T target) {
    target.mIvBusinessPic = null;
    target.mTvBusinessCompany = null;
    target.mTvBusinessAddress = null;
    target.mTvBusinessScale = null;
    target.mTvBusinessOutput = null;
    target.mTvBusinessChannel = null;
    target.mTvBusinessStatus = null;
    target.mTvBusinessReject = null;
  }
}
