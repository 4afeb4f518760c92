/*
 * Looks up the name TextView and the clickable RelativeLayout of a ShowAdapter row by id and
 * stores them in the holder; unbind clears both.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ShowAdapter$ViewHolder$$ViewBinder<T extends ShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The Finder fails with a message naming the field if the id is absent or the view has another
    // type.
    view = finder.findRequiredView(source, R.id.tv_show_name, "field 'mTvShowName'");
    target.mTvShowName = (TextView) finder.castView(view, R.id.tv_show_name, "field 'mTvShowName'");
    view = finder.findRequiredView(source, R.id.rl_show, "field 'mRlShow'");
    target.mRlShow = (RelativeLayout) finder.castView(view, R.id.rl_show, "field 'mRlShow'");
  }

  @Override public void unbind(T target) {
    target.mTvShowName = null;
    target.mRlShow = null;
  }
}
