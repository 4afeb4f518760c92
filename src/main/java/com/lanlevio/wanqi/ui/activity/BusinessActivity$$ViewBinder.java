/*
 * Wires BusinessActivity's views and listeners. bind puts the title text and the fragment
 * container into the target's fields and sends check changes from both radio buttons to
 * onRadioButtonCheckChanged. It also sends taps on the back image to toBack. unbind clears only
 * the two view fields, so the listeners stay set on their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in the error; castView then checks that the view fits the field's type.
    target.mTvPublicTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'"), R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mFlContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_business_container, "field 'mFlContainer'"), R.id.fl_business_container, "field 'mFlContainer'");
    ((CompoundButton) finder.findRequiredView(source, R.id.rb_one, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          // Both buttons share one handler, which tells them apart by the button's id.
          target.onRadioButtonCheckChanged(button, checked
          );
        }
      });
    ((CompoundButton) finder.findRequiredView(source, R.id.rb_two, "method 'onRadioButtonCheckChanged'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onRadioButtonCheckChanged(button, checked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.toBack(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mFlContainer = null;
  }
}
