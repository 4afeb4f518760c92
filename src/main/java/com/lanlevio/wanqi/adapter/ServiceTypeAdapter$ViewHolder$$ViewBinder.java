/*
 * Looks up the title TextView and the TagFlowLayout of a ServiceTypeAdapter row by id and stores
 * them in the holder; unbind clears both fields again.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServiceTypeAdapter$ViewHolder$$ViewBinder<T extends ServiceTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes these Finder calls fail with a message naming
    // the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tfl_content, "field 'mTflContent'");
    target.mTflContent = (TagFlowLayout) finder.castView(view, R.id.tfl_content, "field 'mTflContent'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTflContent = null;
  }
}
