/*
 * Connects FindFragment's title text and article list. bind fetches each required view from the
 * source by id and casts it into the matching field, and unbind sets both fields back to null.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_find, "field 'mRcvFind'");
    target.mRcvFind = finder.castView(view, R.id.rcv_find, "field 'mRcvFind'");
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvFind = null;
  }
}
