/*
 * Connects ReceiveCommissionActivity's six view fields and its back button to the inflated layout
 * under ButterKnife's ViewBinder contract. bind finds each required view by id, casts it to the
 * field's type and assigns it to the target. It then installs a debounced listener that calls
 * toBack. unbind sets the six fields back to null and leaves the back listener on its view.
 */
package com.lanlevio.wanqi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ReceiveCommissionActivity$$ViewBinder<T extends ReceiveCommissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, using the quoted description, if the id is missing from the source or the
    // view's type does not match the field. Binding therefore needs all six ids to be present.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = (TextView) finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mRcvContent'");
    target.mRcvContent = (RecyclerView) finder.castView(view, R.id.rcv_content, "field 'mRcvContent'");
    view = finder.findRequiredView(source, R.id.tv_can_receive, "field 'mTvCanReceive'");
    target.mTvCanReceive = (TextView) finder.castView(view, R.id.tv_can_receive, "field 'mTvCanReceive'");
    view = finder.findRequiredView(source, R.id.tv_already_receive, "field 'mTvAlreadyReceive'");
    target.mTvAlreadyReceive = (TextView) finder.castView(view, R.id.tv_already_receive, "field 'mTvAlreadyReceive'");
    view = finder.findRequiredView(source, R.id.tv_sum_people, "field 'mTvSumPeople'");
    target.mTvSumPeople = (TextView) finder.castView(view, R.id.tv_sum_people, "field 'mTvSumPeople'");
    view = finder.findRequiredView(source, R.id.tv_current_user, "field 'mTvCurrentUser'");
    target.mTvCurrentUser = (TextView) finder.castView(view, R.id.tv_current_user, "field 'mTvCurrentUser'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // Debouncing drops a repeated tap until the first has been handled, so finish is not requested
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
  }

  // The activity's summary handler checks mTvCurrentUser for null and relies on this reset to
  // detect a destroyed screen.
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvContent = null;
    target.mTvCanReceive = null;
    target.mTvAlreadyReceive = null;
    target.mTvSumPeople = null;
    target.mTvCurrentUser = null;
  }
}
