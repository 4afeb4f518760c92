/*
 * Wires SetActivity's layout to its fields and handlers. bind looks up each view by id inside
 * source through the Finder, stores four of them in the target's package-visible fields, and
 * attaches listeners that forward events to the target's methods. Seven row views share
 * toFunctionPage, which tells them apart by the clicked view's id. The switch, the exit text and
 * the back icon each call their own method. unbind clears only the four stored fields and leaves
 * the listeners on the views, and bind needs the content view already set because every lookup is
 * required.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SetActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the
    // description string only names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // One lookup serves both the field and the checked-change listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.sb_push_notice, "field 'mSbPushNotice' and method 'switchPushNotice'");
    target.mSbPushNotice = finder.castView(view, R.id.sb_push_notice, "field 'mSbPushNotice'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.switchPushNotice(
            finder.<SwitchButton>castParam(p0, "onCheckedChanged", 0, "switchPushNotice", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version_num, "field 'mTvVersionNum'");
    target.mTvVersionNum = finder.castView(view, R.id.tv_version_num, "field 'mTvVersionNum'");
    view = finder.findRequiredView(source, R.id.tv_clean_cache, "field 'mTvCleanCache'");
    target.mTvCleanCache = finder.castView(view, R.id.tv_clean_cache, "field 'mTvCleanCache'");
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "method 'toFunctionPage'");
    // Debounced listeners share one enabled flag. A second click on any of these views is ignored
    // until the main thread re-enables it, so a rapid double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that toFunctionPage can switch on its id.
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_psd, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_account, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_permission_set, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'toFunctionPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunctionPage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // exit takes no arguments, so the clicked view is dropped here.
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  /**
   * ButterKnife.unbind in SetActivity.onDestroy calls this method. After it runs, the four fields
   * read as null.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mSbPushNotice = null;
    target.mTvVersionNum = null;
    target.mTvCleanCache = null;
  }
}
