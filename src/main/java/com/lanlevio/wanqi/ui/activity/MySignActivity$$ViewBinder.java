/*
 * Binds MySignActivity's title and its two RelativeLayout panels, and wires the sign and back
 * buttons for ButterKnife. Each field is looked up as a required view and cast into the target.
 * tv_sign and iv_back get debouncing listeners that call toSign and toBack. unbind nulls the three
 * fields, and the activity's response callback checks those fields before touching either panel.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class MySignActivity$$ViewBinder<T extends MySignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // The rl_view_container id fills the field mRlContent, which is the panel that later hosts the
    // WebView.
    view = finder.findRequiredView(source, R.id.rl_view_container, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_view_container, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_other, "field 'mRlOther'");
    target.mRlOther = finder.castView(view, R.id.rl_other, "field 'mRlOther'");
    // A button id is bound only for its click; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.tv_sign, "method 'toSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toSign();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toBack();
      }
    });
  }

  /**
   * The listeners stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRlContent = null;
    target.mRlOther = null;
  }
}
