/*
 * Connects CompleteDeliveryActivity's view fields and click handlers to the inflated layout, as
 * the ButterKnife binder for that activity. bind looks up each view by id through the Finder,
 * casts it to the field's declared type and stores it on the target. It then attaches click
 * listeners to the submit text and the back icon, which call toCompleteDelivery and toBack. unbind
 * clears the seven view fields again, while the listeners stay on the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class CompleteDeliveryActivity$$ViewBinder<T extends CompleteDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the bound layout,
    // so every id looked up here must exist there; the description names the field or method that
    // needed it.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.<TextView>castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete_delivery_time, "field 'mTvCompleteDeliveryTime'");
    target.mTvCompleteDeliveryTime = finder.<TextView>castView(view, R.id.tv_complete_delivery_time, "field 'mTvCompleteDeliveryTime'");
    view = finder.findRequiredView(source, R.id.gv_complete_delivery_pic, "field 'mGvCompleteDelivery'");
    target.mGvCompleteDelivery = finder.<GridView>castView(view, R.id.gv_complete_delivery_pic, "field 'mGvCompleteDelivery'");
    view = finder.findRequiredView(source, R.id.cb_no, "field 'mCbNo'");
    target.mCbNo = finder.<CheckBox>castView(view, R.id.cb_no, "field 'mCbNo'");
    view = finder.findRequiredView(source, R.id.cb_yes, "field 'mCbYes'");
    target.mCbYes = finder.<CheckBox>castView(view, R.id.cb_yes, "field 'mCbYes'");
    view = finder.findRequiredView(source, R.id.et_complete_delivery_description, "field 'mEtCompleteDeliveryDescription'");
    target.mEtCompleteDeliveryDescription = finder.<EditText>castView(view, R.id.et_complete_delivery_description, "field 'mEtCompleteDeliveryDescription'");
    view = finder.findRequiredView(source, R.id.tv_complete_delivery_unusual, "field 'mTvCompleteDeliveryUnusual'");
    target.mTvCompleteDeliveryUnusual = finder.<TextView>castView(view, R.id.tv_complete_delivery_unusual, "field 'mTvCompleteDeliveryUnusual'");
    view = finder.findRequiredView(source, R.id.tv_complete_delivery, "method 'toCompleteDelivery'");
    // DebouncingOnClickListener hands the click to doClick only when it is not a rapid repeat,
    // which keeps a quick double tap from calling toCompleteDelivery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toCompleteDelivery();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared, so the activity drops its view references after destroy;
    // the click listeners set in bind are not removed.
    target.mTvPublicTitle = null;
    target.mTvCompleteDeliveryTime = null;
    target.mGvCompleteDelivery = null;
    target.mCbNo = null;
    target.mCbYes = null;
    target.mEtCompleteDeliveryDescription = null;
    target.mTvCompleteDeliveryUnusual = null;
  }
}
