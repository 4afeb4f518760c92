/*
 * Binds the TeamManagerAdapter row views to its holder: the photo ImageView, the name, post, age
 * and description TextViews and the clickable RelativeLayout, each found by id and cast to its
 * field type; unbind nulls all six.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class TeamManagerAdapter$ViewHolder$$ViewBinder<T extends TeamManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id or a view of another type makes the Finder fail with a message naming the
    // field, so item_team_manager must hold all six ids.
    view = finder.findRequiredView(source, R.id.iv_team_pic, "field 'mIvTeamPic'");
    target.mIvTeamPic = (ImageView) finder.castView(view, R.id.iv_team_pic, "field 'mIvTeamPic'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = (TextView) finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_post, "field 'mTvTeamPost'");
    target.mTvTeamPost = (TextView) finder.castView(view, R.id.tv_team_post, "field 'mTvTeamPost'");
    view = finder.findRequiredView(source, R.id.tv_team_age, "field 'mTvTeamAge'");
    target.mTvTeamAge = (TextView) finder.castView(view, R.id.tv_team_age, "field 'mTvTeamAge'");
    view = finder.findRequiredView(source, R.id.tv_team_des, "field 'mTvTeamDes'");
    target.mTvTeamDes = (TextView) finder.castView(view, R.id.tv_team_des, "field 'mTvTeamDes'");
    // This RelativeLayout is the row's click target used by TeamManagerAdapter.
    view = finder.findRequiredView(source, R.id.rl_team_manager, "field 'mRlTeamManager'");
    target.mRlTeamManager = (RelativeLayout) finder.castView(view, R.id.rl_team_manager, "field 'mRlTeamManager'");
  }

  @Override public void unbind(T target) {
    target.mIvTeamPic = null;
    target.mTvTeamName = null;
    target.mTvTeamPost = null;
    target.mTvTeamAge = null;
    target.mTvTeamDes = null;
    target.mRlTeamManager = null;
  }
}
