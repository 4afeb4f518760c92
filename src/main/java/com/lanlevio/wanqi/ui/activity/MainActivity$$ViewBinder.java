/*
 * Wires MainActivity's layout views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it into the matching target field, and sends clicks on
 * the four tab boxes and the receive box to target.onViewClicked through debouncing listeners.
 * unbind clears the field references again.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.cb_home, "field 'mCbHome' and method 'onViewClicked'");
    target.mCbHome = finder.castView(view, R.id.cb_home, "field 'mCbHome'");
    // The debouncing listener ignores further clicks until the previous one has been dispatched,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_order, "field 'mCbOrder' and method 'onViewClicked'");
    target.mCbOrder = finder.castView(view, R.id.cb_order, "field 'mCbOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_find, "field 'mCbFind' and method 'onViewClicked'");
    target.mCbFind = finder.castView(view, R.id.cb_find, "field 'mCbFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_mine, "field 'mCbMine' and method 'onViewClicked'");
    target.mCbMine = finder.castView(view, R.id.cb_mine, "field 'mCbMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cb_receive is looked up only for its click listener and is not stored on the target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cb_receive, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mFlContent = null;
    target.mCbHome = null;
    target.mCbOrder = null;
    target.mCbFind = null;
    target.mCbMine = null;
  }
}
