/*
 * Wires AddTeamActivity's views and click handlers onto a bound target. bind looks up each
 * required view by id in the source, casts it into the matching activity field, and attaches
 * debounced click listeners that call the activity's methods. unbind clears the six view fields
 * again.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

/**
 * 此类由ButterKnife自动生成
 */
public class AddTeamActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.AddTeamActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.iv_team_portrait, "field 'mIvTeamPortrait'");
    target.mIvTeamPortrait = finder.castView(view, R.id.iv_team_portrait, "field 'mIvTeamPortrait'");
    view = finder.findRequiredView(source, R.id.et_team_name, "field 'mEtTeamName'");
    target.mEtTeamName = finder.castView(view, R.id.et_team_name, "field 'mEtTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_post, "field 'mTvTeamPost'");
    target.mTvTeamPost = finder.castView(view, R.id.tv_team_post, "field 'mTvTeamPost'");
    view = finder.findRequiredView(source, R.id.et_team_age, "field 'mEtTeamAge'");
    target.mEtTeamAge = finder.castView(view, R.id.et_team_age, "field 'mEtTeamAge'");
    view = finder.findRequiredView(source, R.id.et_team_introduce, "field 'mEtTeamIntroduce'");
    target.mEtTeamIntroduce = finder.castView(view, R.id.et_team_introduce, "field 'mEtTeamIntroduce'");
    // The portrait and post rows share this handler, so toFunctionPage receives the clicked view
    // and branches on its id.
    view = finder.findRequiredView(source, R.id.rl_team_portrait, "method 'toFunctionPage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team_post, "method 'toFunctionPage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    // addTeam and toBack take no arguments, so the clicked view is dropped for these two.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'addTeam'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTeam();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mIvTeamPortrait = null;
    target.mEtTeamName = null;
    target.mTvTeamPost = null;
    target.mEtTeamAge = null;
    target.mEtTeamIntroduce = null;
  }
}
