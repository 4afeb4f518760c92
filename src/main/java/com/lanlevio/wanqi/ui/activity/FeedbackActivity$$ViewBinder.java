/*
 * Connects FeedbackActivity to its layout. bind looks up the title text and the two input fields
 * by id and stores them in the activity's fields, then routes taps on the submit and back views to
 * submit() and toBack(). unbind clears the three view fields but leaves the click listeners in
 * place.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class FeedbackActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is absent
    // from source, so every id bound here must exist in the feedback layout.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_feedback_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.et_feedback_contact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.et_feedback_contact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit starts only one
    // feedback request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mEtContent = null;
    target.mEtContact = null;
  }
}
