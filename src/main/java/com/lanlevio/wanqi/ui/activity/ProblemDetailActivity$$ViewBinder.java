/*
 * Connects ProblemDetailActivity to its layout. bind fills nine view fields from their ids and
 * attaches debounced click listeners: taps on the resolve and contact views go to the shared
 * toFunction(View), and taps on the back view go to toBack. unbind nulls those nine fields,
 * leaving the listeners attached to the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ProblemDetailActivity$$ViewBinder<T extends ProblemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, when its id is absent from the layout, so the
    // layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_problem_detail_title, "field 'mTvProblemDetailTitle'");
    target.mTvProblemDetailTitle = finder.castView(view, R.id.tv_problem_detail_title, "field 'mTvProblemDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_problem_detail_task_number, "field 'mTvProblemDetailTaskNumber'");
    target.mTvProblemDetailTaskNumber = finder.castView(view, R.id.tv_problem_detail_task_number, "field 'mTvProblemDetailTaskNumber'");
    view = finder.findRequiredView(source, R.id.tv_problem_detail_job_number, "field 'mTvProblemDetailJobNumber'");
    target.mTvProblemDetailJobNumber = finder.castView(view, R.id.tv_problem_detail_job_number, "field 'mTvProblemDetailJobNumber'");
    view = finder.findRequiredView(source, R.id.tv_problem_detail_description, "field 'mTvProblemDetailDescription'");
    target.mTvProblemDetailDescription = finder.castView(view, R.id.tv_problem_detail_description, "field 'mTvProblemDetailDescription'");
    view = finder.findRequiredView(source, R.id.tv_problem_detail_suggestion, "field 'mTvProblemDetailSuggestion'");
    target.mTvProblemDetailSuggestion = finder.castView(view, R.id.tv_problem_detail_suggestion, "field 'mTvProblemDetailSuggestion'");
    // The resolve view is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_problem_detail_resolve, "field 'mTvProblemDetailResolve' and method 'toFunction'");
    target.mTvProblemDetailResolve = finder.castView(view, R.id.tv_problem_detail_resolve, "field 'mTvProblemDetailResolve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The tapped view is passed through so that toFunction can branch on its id.
        target.toFunction(v);
      }
    });
    // Contact uses the same toFunction entry point as resolve, and only the view's id tells the
    // two apart.
    view = finder.findRequiredView(source, R.id.tv_problem_detail_contact, "field 'mTvProblemDetailContact' and method 'toFunction'");
    target.mTvProblemDetailContact = finder.castView(view, R.id.tv_problem_detail_contact, "field 'mTvProblemDetailContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toFunction(v);
      }
    });
    // The picture strip is cast to the app's HorizontalListView type, which must match the element
    // in the layout.
    view = finder.findRequiredView(source, R.id.hlv_problem_detail_pics, "field 'mHlvProblemDetailPics'");
    target.mHlvProblemDetailPics = finder.castView(view, R.id.hlv_problem_detail_pics, "field 'mHlvProblemDetailPics'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // Debouncing keeps a quick double tap from calling toBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvProblemDetailTitle = null;
    target.mTvProblemDetailTaskNumber = null;
    target.mTvProblemDetailJobNumber = null;
    target.mTvProblemDetailDescription = null;
    target.mTvProblemDetailSuggestion = null;
    target.mTvProblemDetailResolve = null;
    target.mTvProblemDetailContact = null;
    target.mHlvProblemDetailPics = null;
  }
}
