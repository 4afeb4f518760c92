/*
 * Looks up the photo ImageView and the name, post, age and description TextViews of a TeamAdapter
 * row by id and stores them in the holder; unbind nulls all five.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class TeamAdapter$ViewHolder$$ViewBinder<T extends TeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each Finder lookup fails with a message naming the field when the id is absent from the row
    // or the found view has another type, so item_team must contain all five ids.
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
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvTeamPic = null;
    target.mTvTeamName = null;
    target.mTvTeamPost = null;
    target.mTvTeamAge = null;
    target.mTvTeamDes = null;
  }
}
