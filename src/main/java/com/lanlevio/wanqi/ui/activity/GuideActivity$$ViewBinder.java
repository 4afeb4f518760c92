/*
 * Binds GuideActivity's banner, skip text and enter button by id, and unbind nulls all three. No
 * click listeners are wired here; GuideActivity hands both button ids to the banner's guide
 * delegate instead.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class GuideActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_guide, "field 'mBannerGuide'");
    target.mBannerGuide = finder.castView(view, R.id.banner_guide, "field 'mBannerGuide'");
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "field 'mTvGuideSkip'");
    target.mTvGuideSkip = finder.castView(view, R.id.tv_guide_skip, "field 'mTvGuideSkip'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
    target.mBtnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
  }

  @Override
  public void unbind(T target) {
    target.mBannerGuide = null;
    target.mTvGuideSkip = null;
    target.mBtnGuideEnter = null;
  }
}
