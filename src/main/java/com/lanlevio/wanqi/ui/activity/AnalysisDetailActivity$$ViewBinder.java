/*
 * Connects AnalysisDetailActivity's title text and list to the views with matching ids in the
 * layout passed as source, and sends back-arrow taps to toBack through a debouncing click
 * listener. bind needs the layout already set, because findRequiredView fails on a missing id.
 * unbind clears the two view fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class AnalysisDetailActivity$$ViewBinder<T extends AnalysisDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_analysis_detail, "field 'mRcvAnalysisDetail'");
    target.mRcvAnalysisDetail = finder.castView(view, R.id.rcv_analysis_detail, "field 'mRcvAnalysisDetail'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toBack();
      }
    });
  }

  /**
   * Only the two field references are cleared; the listener set on iv_back stays on that view.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvAnalysisDetail = null;
  }
}
