/*
 * Wires a MineFragment to its inflated layout. bind looks up each required view by resource id in
 * the given source, casts it to the type of the matching fragment field and assigns it, then
 * attaches click listeners that forward each tap to a named fragment method. unbind clears the
 * nine view fields again. bind must run before the fragment touches any of those fields, and every
 * id listed here must exist in the layout, since each lookup is a required one.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.view.CircleImageView;

/**
 * The type bound lets the same binder serve subclasses of MineFragment; the fields are assigned
 * directly, so they must stay non-private in MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description only appears in the error raised when the id is missing or the view
    // has the wrong type; castView turns the found View into the field's declared type, here
    // CircleImageView.
    target.mIvPortrait = finder.castView((View) finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'"), R.id.iv_portrait, "field 'mIvPortrait'");
    target.mTvUserNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_number, "field 'mTvUserNumber'"), R.id.tv_user_number, "field 'mTvUserNumber'");
    target.mTvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserLevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'"), R.id.tv_user_level, "field 'mTvUserLevel'");
    // These five check boxes show verification states; MineFragment.refreshViews sets their
    // checked state from the loaded profile.
    target.mCbNameAuthenticate = finder.castView((View) finder.findRequiredView(source, R.id.cb_name_authenticate, "field 'mCbNameAuthenticate'"), R.id.cb_name_authenticate, "field 'mCbNameAuthenticate'");
    target.mCbQualifyAuthenticate = finder.castView((View) finder.findRequiredView(source, R.id.cb_qualify_authenticate, "field 'mCbQualifyAuthenticate'"), R.id.cb_qualify_authenticate, "field 'mCbQualifyAuthenticate'");
    target.mCbCompanyAuthenticate = finder.castView((View) finder.findRequiredView(source, R.id.cb_company_authenticate, "field 'mCbCompanyAuthenticate'"), R.id.cb_company_authenticate, "field 'mCbCompanyAuthenticate'");
    target.mCbMoneyAuthenticate = finder.castView((View) finder.findRequiredView(source, R.id.cb_money_authenticate, "field 'mCbMoneyAuthenticate'"), R.id.cb_money_authenticate, "field 'mCbMoneyAuthenticate'");
    target.mCbCarAuthenticate = finder.castView((View) finder.findRequiredView(source, R.id.cb_car_authenticate, "field 'mCbCarAuthenticate'"), R.id.cb_car_authenticate, "field 'mCbCarAuthenticate'");
    // One local is reused for each click target because only the listener needs the view, not a
    // field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_user_edit, "method 'toEditUserInfo'");
    // DebouncingOnClickListener filters a repeat tap that arrives before the previous click has
    // been handled, so a double tap does not open the same screen twice; doClick just calls the
    // fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEditUserInfo();
      }
    });
    // The remaining blocks repeat this pattern, one per clickable row; each id must match the
    // @OnClick value on the fragment method it calls, for example R.id.rl_set calls toSet.
    view = (View) finder.findRequiredView(source, R.id.tv_paid_member, "method 'toMemberCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMemberCenter();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_mall, "method 'toMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMall();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_analysis, "method 'toAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAnalysis();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_my_purse, "method 'toMyPurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyPurse();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_my_sign, "method 'toMySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMySign();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_service_info, "method 'toServiceInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toServiceInfo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_city_info, "method 'toCityInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCityInfo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_cooperative_partner, "method 'toCooperativePartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCooperativePartner();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_authenticate_manager, "method 'toAuthenticateManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthenticateManager();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_team_manager, "method 'toTeamManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTeamManager();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_advertise_show, "method 'toAdvertiseShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAdvertiseShow();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_complaint_manager, "method 'toComplaintManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toComplaintManager();
      }
    });
    // toContactCustomer returns at once while no profile data has loaded, so this tap can do
    // nothing.
    view = (View) finder.findRequiredView(source, R.id.rl_contact_customer, "method 'toContactCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toContactCustomer();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_set, "method 'toSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSet();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views. MineFragment
   * checks mTvUserNumber for null before refreshing, so a response arriving after this skips the
   * view update.
   */
  @Override
  public void unbind(T target) {
    target.mIvPortrait = null;
    target.mTvUserNumber = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mCbNameAuthenticate = null;
    target.mCbQualifyAuthenticate = null;
    target.mCbCompanyAuthenticate = null;
    target.mCbMoneyAuthenticate = null;
    target.mCbCarAuthenticate = null;
  }
}
