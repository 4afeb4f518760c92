/*
 * Connects the shop screen's views and click handlers to a ShopActivity instance and later
 * releases them. bind looks up every view by resource id in the given source, casts it to the
 * field's type, and stores it directly in the activity's package-private fields. It also attaches
 * click listeners that call the activity's toFunction or toBack. unbind nulls those same fields,
 * which is what the activity's network callbacks test before they touch the screen. bind has to
 * run after the activity's content view is set, because every lookup searches that view tree.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

/**
 * T is bounded by ShopActivity so the generated code can write its fields and call its handler
 * methods directly, with no reflection.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the id
   * is absent from source, so a layout missing any of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_install_team, "field 'mTvTeam'");
    target.mTvTeam = finder.castView(view, R.id.tv_shop_install_team, "field 'mTvTeam'");
    // The underline views are stored as plain View fields, so they need no castView step.
    view = finder.findRequiredView(source, R.id.view_shop_install_team, "field 'mViewTeam'");
    target.mViewTeam = view;
    view = finder.findRequiredView(source, R.id.tv_shop_publicize_display, "field 'mTvDisplay'");
    target.mTvDisplay = finder.castView(view, R.id.tv_shop_publicize_display, "field 'mTvDisplay'");
    view = finder.findRequiredView(source, R.id.view_shop_publicize_display, "field 'mViewDisplay'");
    target.mViewDisplay = view;
    view = finder.findRequiredView(source, R.id.tv_shop_service_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = finder.castView(view, R.id.tv_shop_service_evaluate, "field 'mTvEvaluate'");
    view = finder.findRequiredView(source, R.id.view_shop_service_evaluate, "field 'mViewEvaluate'");
    target.mViewEvaluate = view;
    view = finder.findRequiredView(source, R.id.iv_shop_pic, "field 'mIvShopPic'");
    target.mIvShopPic = finder.castView(view, R.id.iv_shop_pic, "field 'mIvShopPic'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.cb_shop_name, "field 'mCbShopName'");
    target.mCbShopName = finder.castView(view, R.id.cb_shop_name, "field 'mCbShopName'");
    view = finder.findRequiredView(source, R.id.cb_shop_qualify, "field 'mCbShopQualify'");
    target.mCbShopQualify = finder.castView(view, R.id.cb_shop_qualify, "field 'mCbShopQualify'");
    view = finder.findRequiredView(source, R.id.cb_shop_level, "field 'mCbShopLevel'");
    target.mCbShopLevel = finder.castView(view, R.id.cb_shop_level, "field 'mCbShopLevel'");
    view = finder.findRequiredView(source, R.id.cb_shop_assure, "field 'mCbShopAssure'");
    target.mCbShopAssure = finder.castView(view, R.id.cb_shop_assure, "field 'mCbShopAssure'");
    view = finder.findRequiredView(source, R.id.cb_shop_car, "field 'mCbShopCar'");
    target.mCbShopCar = finder.castView(view, R.id.cb_shop_car, "field 'mCbShopCar'");
    view = finder.findRequiredView(source, R.id.cb_shop_company, "field 'mCbShopCompany'");
    target.mCbShopCompany = finder.castView(view, R.id.cb_shop_company, "field 'mCbShopCompany'");
    view = finder.findRequiredView(source, R.id.tv_shop_service_type, "field 'mTvShopServiceType'");
    target.mTvShopServiceType = finder.castView(view, R.id.tv_shop_service_type, "field 'mTvShopServiceType'");
    view = finder.findRequiredView(source, R.id.tv_shop_service_area, "field 'mTvShopServiceArea'");
    target.mTvShopServiceArea = finder.castView(view, R.id.tv_shop_service_area, "field 'mTvShopServiceArea'");
    view = finder.findRequiredView(source, R.id.tv_shop_register_time, "field 'mTvShopRegisterTime'");
    target.mTvShopRegisterTime = finder.castView(view, R.id.tv_shop_register_time, "field 'mTvShopRegisterTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_good_comment, "field 'mTvShopGoodComment'");
    target.mTvShopGoodComment = finder.castView(view, R.id.tv_shop_good_comment, "field 'mTvShopGoodComment'");
    view = finder.findRequiredView(source, R.id.tv_shop_team_people, "field 'mTvShopTeamPeople'");
    target.mTvShopTeamPeople = finder.castView(view, R.id.tv_shop_team_people, "field 'mTvShopTeamPeople'");
    view = finder.findRequiredView(source, R.id.tv_shop_service_num, "field 'mTvShopServiceNum'");
    target.mTvShopServiceNum = finder.castView(view, R.id.tv_shop_service_num, "field 'mTvShopServiceNum'");
    // The click targets are the tab container layouts, not the text views bound above. All three
    // pass the clicked container to toFunction, which tells the tabs apart by its id.
    view = finder.findRequiredView(source, R.id.ll_shop_install_team, "method 'toFunction'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap triggers one tab switch.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_publicize_display, "method 'toFunction'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_service_evaluate, "method 'toFunction'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toFunction(v);
      }
    });
    // The back handler takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toBack();
      }
    });
  }

  /**
   * Only the 21 bound fields are cleared; the click listeners stay attached to their views. After
   * this, any field check on the activity such as mTvShopName != null fails.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvTeam = null;
    target.mViewTeam = null;
    target.mTvDisplay = null;
    target.mViewDisplay = null;
    target.mTvEvaluate = null;
    target.mViewEvaluate = null;
    target.mIvShopPic = null;
    target.mTvShopName = null;
    target.mCbShopName = null;
    target.mCbShopQualify = null;
    target.mCbShopLevel = null;
    target.mCbShopAssure = null;
    target.mCbShopCar = null;
    target.mCbShopCompany = null;
    target.mTvShopServiceType = null;
    target.mTvShopServiceArea = null;
    target.mTvShopRegisterTime = null;
    target.mTvShopGoodComment = null;
    target.mTvShopTeamPeople = null;
    target.mTvShopServiceNum = null;
  }
}
