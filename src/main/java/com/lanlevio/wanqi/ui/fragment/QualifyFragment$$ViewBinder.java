/*
 * Connects QualifyFragment to its layout. bind stores three status texts and three icons in the
 * fragment's fields, and gives three rows debounced click listeners that pass the tapped view to
 * toFunctionPage. unbind clears the six fields and leaves the listeners in place.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class QualifyFragment$$ViewBinder<T extends QualifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in the
    // error. castView returns the TextView or ImageView type that the field expects.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention'");
    target.mIvAttention = finder.castView(view, R.id.iv_attention, "field 'mIvAttention'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'mIvService'");
    target.mIvService = finder.castView(view, R.id.iv_service, "field 'mIvService'");
    view = finder.findRequiredView(source, R.id.tv_punish, "field 'mTvPunish'");
    target.mTvPunish = finder.castView(view, R.id.tv_punish, "field 'mTvPunish'");
    view = finder.findRequiredView(source, R.id.iv_punish, "field 'mIvPunish'");
    target.mIvPunish = finder.castView(view, R.id.iv_punish, "field 'mIvPunish'");
    // All three rows go to one handler, which tells them apart by view id, so that method's switch
    // must list each of these ids.
    view = finder.findRequiredView(source, R.id.ll_attention, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_service, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_punish, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
  }

  /**
   * Only fields are nulled; the success callback checks mTvAttention to see whether the view still
   * exists.
   */
  @Override
  public void unbind(T target) {
    target.mTvAttention = null;
    target.mIvAttention = null;
    target.mTvService = null;
    target.mIvService = null;
    target.mTvPunish = null;
    target.mIvPunish = null;
  }
}
