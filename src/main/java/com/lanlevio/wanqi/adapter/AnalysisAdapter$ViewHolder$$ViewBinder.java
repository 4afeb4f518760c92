/*
 * Wires an AnalysisAdapter.ViewHolder to its row layout, finding the time, push, offer and hire
 * text views by id and casting each into the holder; unbind nulls the same four fields so the
 * holder stops referencing the views.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class AnalysisAdapter$ViewHolder$$ViewBinder<T extends AnalysisAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_push, "field 'mTvPush'");
    target.mTvPush = finder.castView(view, R.id.tv_push, "field 'mTvPush'");
    view = finder.findRequiredView(source, R.id.tv_offer, "field 'mTvOffer'");
    target.mTvOffer = finder.castView(view, R.id.tv_offer, "field 'mTvOffer'");
    view = finder.findRequiredView(source, R.id.tv_hire, "field 'mTvHire'");
    target.mTvHire = finder.castView(view, R.id.tv_hire, "field 'mTvHire'");
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvPush = null;
    target.mTvOffer = null;
    target.mTvHire = null;
  }
}
