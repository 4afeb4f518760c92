/*
 * Connects TeamFragment's three view fields and its reload click to the inflated layout. bind
 * finds each required view by id, casts it into the target's field, and gives the reload view a
 * debounced listener that calls toReload. unbind nulls the three fields, and TeamFragment's
 * callbacks check mLlNetError for that null. bind must run before the fields are used.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class TeamFragment$$ViewBinder<T extends TeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_team, "field 'mRcvTeam'");
    target.mRcvTeam = finder.castView(view, R.id.rcv_team, "field 'mRcvTeam'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    // The reload view is not kept in a field, so only the listener refers to it.
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toReload();
      }
    });
  }

  @Override public void unbind(T target) {
    // After this runs, TeamFragment's request callbacks find mLlNetError null and return early.
    target.mRcvTeam = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
