/*
 * Connects the feedback screen's layout to ProblemFeedbackActivity. bind looks up each required id
 * in source and casts it into the matching field. It also attaches click handlers to the submit
 * and back views that forward to toSubmit and toBack. The description string passed with each id
 * names the field or method in the failure message when that view is missing. unbind nulls only
 * the four view fields and leaves both click listeners attached.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ProblemFeedbackActivity$$ViewBinder<T extends ProblemFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_problem_feedback_title, "field 'mTvProblemFeedbackTitle'");
    target.mTvProblemFeedbackTitle = finder.castView(view, R.id.tv_problem_feedback_title, "field 'mTvProblemFeedbackTitle'");
    view = finder.findRequiredView(source, R.id.et_problem_feedback_content, "field 'mEtProblemFeedbackContent'");
    target.mEtProblemFeedbackContent = finder.castView(view, R.id.et_problem_feedback_content, "field 'mEtProblemFeedbackContent'");
    view = finder.findRequiredView(source, R.id.gv_problem_feedback_pic, "field 'mGvProblemFeedback'");
    target.mGvProblemFeedback = finder.castView(view, R.id.gv_problem_feedback_pic, "field 'mGvProblemFeedback'");
    // Both click handlers use DebouncingOnClickListener, which drops a repeated click that arrives
    // before it re-enables itself, so one quick double tap does not start two submissions.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the views keep their listeners, which still hold the
    // target.
    target.mTvPublicTitle = null;
    target.mTvProblemFeedbackTitle = null;
    target.mEtProblemFeedbackContent = null;
    target.mGvProblemFeedback = null;
  }
}
