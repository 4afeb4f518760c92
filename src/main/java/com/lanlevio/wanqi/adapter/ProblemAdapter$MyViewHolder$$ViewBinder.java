/*
 * Copies the seven views of a problem list row into the matching fields of
 * ProblemAdapter.MyViewHolder, and clears them again. ButterKnife.bind, called in that holder's
 * constructor, finds this binder by its class name and calls bind with the row view as the source.
 * unbind sets every field back to null.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ProblemAdapter$MyViewHolder$$ViewBinder<T extends ProblemAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up with findRequiredView, which throws when the row has no such view.
        // castView then casts the view to the field's type. The quoted field name appears only in
        // the error text.
        view = finder.findRequiredView(source, R.id.iv_problem_pic, "field 'mIvProblemPic'");
        target.mIvProblemPic = finder.castView(view, R.id.iv_problem_pic, "field 'mIvProblemPic'");
        view = finder.findRequiredView(source, R.id.tv_problem_title, "field 'mTvProblemTitle'");
        target.mTvProblemTitle = finder.castView(view, R.id.tv_problem_title, "field 'mTvProblemTitle'");
        view = finder.findRequiredView(source, R.id.tv_problem_status, "field 'mTvProblemStatus'");
        target.mTvProblemStatus = finder.castView(view, R.id.tv_problem_status, "field 'mTvProblemStatus'");
        view = finder.findRequiredView(source, R.id.tv_problem_furniture_type, "field 'mTvProblemFurnitureType'");
        target.mTvProblemFurnitureType = finder.castView(view, R.id.tv_problem_furniture_type, "field 'mTvProblemFurnitureType'");
        view = finder.findRequiredView(source, R.id.tv_problem_service_type, "field 'mTvProblemServiceType'");
        target.mTvProblemServiceType = finder.castView(view, R.id.tv_problem_service_type, "field 'mTvProblemServiceType'");
        view = finder.findRequiredView(source, R.id.tv_problem_address, "field 'mTvProblemAddress'");
        target.mTvProblemAddress = finder.castView(view, R.id.tv_problem_address, "field 'mTvProblemAddress'");
        view = finder.findRequiredView(source, R.id.cv_problem, "field 'mCvProblem'");
        target.mCvProblem = finder.castView(view, R.id.cv_problem, "field 'mCvProblem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views once binding is
        // undone.
        target.mIvProblemPic = null;
        target.mTvProblemTitle = null;
        target.mTvProblemStatus = null;
        target.mTvProblemFurnitureType = null;
        target.mTvProblemServiceType = null;
        target.mTvProblemAddress = null;
        target.mCvProblem = null;
    }
}
