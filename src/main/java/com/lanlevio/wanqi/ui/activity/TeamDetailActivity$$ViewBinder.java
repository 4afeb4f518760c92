/*
 * Wires TeamDetailActivity to its inflated layout: bind finds each view by resource id through the
 * finder, casts it into the matching activity field, and attaches click listeners that forward to
 * the activity's handler methods. Every lookup is required, so the layout must already be set, and
 * the descriptive field or method name goes into the error raised for a missing view. unbind
 * clears only the view fields and leaves the listeners on the views. The activity's response
 * callbacks check a field for null to tell that unbinding has happened.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.view.CircleImageView;

public class TeamDetailActivity$$ViewBinder<T extends TeamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvPublicTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'"), R.id.tv_public_title, "field 'mTvPublicTitle'");
        View view;
        // The right-hand header view is both a field and the delete button, so it is looked up
        // once into a local and reused for the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_public_right, "field 'mTvPublicRight' and method 'deleteTeam'");
        target.mTvPublicRight = (TextView) finder.castView(view, R.id.tv_public_right, "field 'mTvPublicRight'");
        // Butter Knife's debouncing listener ignores a click that arrives while the previous one
        // is still being dispatched, so a quick double tap fires deleteTeam once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteTeam();
            }
        });
        target.mIvTeamPortrait = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_team_portrait, "field 'mIvTeamPortrait'"), R.id.iv_team_portrait, "field 'mIvTeamPortrait'");
        target.mEtTeamName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_team_name, "field 'mEtTeamName'"), R.id.et_team_name, "field 'mEtTeamName'");
        target.mTvTeamPost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_team_post, "field 'mTvTeamPost'"), R.id.tv_team_post, "field 'mTvTeamPost'");
        target.mEtTeamAge = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_team_age, "field 'mEtTeamAge'"), R.id.et_team_age, "field 'mEtTeamAge'");
        target.mEtTeamIntroduce = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_team_introduce, "field 'mEtTeamIntroduce'"), R.id.et_team_introduce, "field 'mEtTeamIntroduce'");
        ((View) finder.findRequiredView(source, R.id.rl_team_portrait, "method 'toFunctionPage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFunctionPage(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_team_post, "method 'toFunctionPage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFunctionPage(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_modify, "method 'modifyTeam'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyTeam();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'toBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled here; a network callback that arrives later sees mEtTeamName as
        // null and skips the view updates.
        target.mTvPublicTitle = null;
        target.mTvPublicRight = null;
        target.mIvTeamPortrait = null;
        target.mEtTeamName = null;
        target.mTvTeamPost = null;
        target.mEtTeamAge = null;
        target.mEtTeamIntroduce = null;
    }
}
