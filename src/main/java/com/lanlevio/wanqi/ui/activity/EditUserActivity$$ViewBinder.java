/*
 * Connects EditUserActivity to its layout for ButterKnife. bind looks up each required view by
 * resource id inside source and casts it into the matching activity field. It also attaches
 * debounced click listeners that forward to five handler methods on the activity. unbind later
 * clears the same ten fields that bind assigned.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.view.CircleImageView;

/**
 * The type parameter lets one binder serve EditUserActivity or any subclass, since every field and
 * handler is reached through target.
 */
public class EditUserActivity$$ViewBinder<T extends EditUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // The tv_public_right view is used twice: it is stored as a field, and its click submits the
    // form, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.tv_public_right, "field 'tvPublicRight' and method 'toSubmitUserInfo'");
    target.tvPublicRight = finder.castView(view, R.id.tv_public_right, "field 'tvPublicRight'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmitUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_man, "field 'mCbMan'");
    target.mCbMan = finder.castView(view, R.id.cb_man, "field 'mCbMan'");
    view = finder.findRequiredView(source, R.id.cb_woman, "field 'mCbWoman'");
    target.mCbWoman = finder.castView(view, R.id.cb_woman, "field 'mCbWoman'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'mTvUserBirthday'");
    target.mTvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'mTvUserBirthday'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'mTvUserAddress'");
    target.mTvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'mTvUserAddress'");
    view = finder.findRequiredView(source, R.id.et_user_detail_address, "field 'mEtUserDetailAddress'");
    target.mEtUserDetailAddress = finder.castView(view, R.id.et_user_detail_address, "field 'mEtUserDetailAddress'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
    target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    // The back icon has no field binding, so the found view is used only to attach the listener
    // and is not stored.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_portrait, "method 'toUserPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserPortrait();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_birthday, "method 'toUserBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_address, "method 'toUserAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserAddress();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views, which are
   * released together with the activity.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.tvPublicRight = null;
    target.mCbMan = null;
    target.mCbWoman = null;
    target.mIvPortrait = null;
    target.mTvUserName = null;
    target.mTvUserBirthday = null;
    target.mTvUserAddress = null;
    target.mEtUserDetailAddress = null;
    target.mEtUserPhone = null;
  }
}
