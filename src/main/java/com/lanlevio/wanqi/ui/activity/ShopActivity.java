/*
 * Shows the signed-in user's shop profile above three tabs (team, display, evaluate) that swap
 * fragments in one container. onCreate places the team fragment in the container first. initView
 * then binds the views, and initData fetches the shop info. A successful response fills the
 * profile via fillShopInfo, which then starts a second request for the stats. Tapping a tab
 * recolours the tab headers and hides the current fragment, then shows or adds the chosen one;
 * currentFragment tracks which fragment is visible. onDestroy unbinds the views. After that, the
 * null checks make late network callbacks skip any UI updates.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqShop;
import com.lanlevio.wanqi.module.WqShopOther;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.fragment.DisplayFragment;
import com.lanlevio.wanqi.ui.fragment.EvaluateFragment;
import com.lanlevio.wanqi.ui.fragment.TeamFragment;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ShopUtils;
import unnamed.ToastUtils;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ShopActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;                // 标题
    @Bind(R.id.tv_shop_install_team)    // 服务团队文字
            TextView mTvTeam;
    @Bind(R.id.view_shop_install_team)  // 服务团队下划线
            View mViewTeam;
    @Bind(R.id.tv_shop_publicize_display)   //宣传展示文字
    TextView mTvDisplay;
    @Bind(R.id.view_shop_publicize_display) //宣传展示下划线
            View mViewDisplay;
    @Bind(R.id.tv_shop_service_evaluate)    //服务评价文字
    TextView mTvEvaluate;
    @Bind(R.id.view_shop_service_evaluate)  //服务评价下划线
            View mViewEvaluate;
    @Bind(R.id.iv_shop_pic)                 //店铺头像
    ImageView mIvShopPic;
    @Bind(R.id.tv_shop_name)                //店铺名称
    TextView mTvShopName;
    @Bind(R.id.cb_shop_name)                //实名认证标识
    CheckBox mCbShopName;
    @Bind(R.id.cb_shop_qualify)             //资质认证标识
    CheckBox mCbShopQualify;
    @Bind(R.id.cb_shop_level)               //店铺等级标识
    CheckBox mCbShopLevel;
    @Bind(R.id.cb_shop_assure)              //安装服务保障金标识
    CheckBox mCbShopAssure;
    @Bind(R.id.cb_shop_car)                 //车辆标识
    CheckBox mCbShopCar;
    @Bind(R.id.cb_shop_company)             //企业资质标识
    CheckBox mCbShopCompany;
    @Bind(R.id.tv_shop_service_type)        //服务类型
    TextView mTvShopServiceType;
    @Bind(R.id.tv_shop_service_area)        //服务区域
    TextView mTvShopServiceArea;
    @Bind(R.id.tv_shop_register_time)       //注册时间
    TextView mTvShopRegisterTime;
    @Bind(R.id.tv_shop_good_comment)        //好评率
    TextView mTvShopGoodComment;
    @Bind(R.id.tv_shop_team_people)         //服务团队人数
    TextView mTvShopTeamPeople;
    @Bind(R.id.tv_shop_service_num)         //服务次数
    TextView mTvShopServiceNum;

    /**
     * Taken from getSupportFragmentManager in onCreate and used for every tab transaction,
     * including the lookups by tag.
     */
    private FragmentManager fragmentManager;

    /**
     * Always the fragment last made visible. switchFragment hides it before showing the next one,
     * so it must stay in step with what is actually on screen.
     */
    private Fragment currentFragment;

    private MaterialDialog loadingDialog;

    /**
     * Assigned only when the shop-info request succeeds; fillShopInfo reads it straight
     * afterwards.
     */
    private WqShop shop;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop);
        // Binding must follow setContentView, because the required-view lookups search the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The dialog is created before the request starts, so that both the failure path and the
        // success path can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The only parameter is the logged-in uid, so the profile shown is always the current
        // user's own shop.
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(), "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String s) {
                // The parsing and the view updates are posted to the UI thread, because the
                // success callback may arrive off the main thread.
                ShopActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(s, ResponseEntity.class);
                        // mTvShopName is nulled by unbind in onDestroy. If the response arrives
                        // after the activity is destroyed, this check skips filling views that are
                        // gone, but the dialog is still dismissed below.
                        if (responseEntity.getCode() == 1 && mTvShopName != null) {
                            //读取信息成功
                            shop = JsonUtils.parseObject(responseEntity.getData().toString(), WqShop.class);
                            fillShopInfo();
                        }
                        // The dialog is dismissed whatever code the server returns, so a non-1
                        // code just leaves the profile empty without any message.
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "shop/shopinfo", params);
    }

    /**
     * Copies the fetched shop into the header views and then starts the stats request. The stats
     * therefore load only after the profile request has succeeded.
     */
    private void fillShopInfo() {
        //初始化数据
        ImageLoadUtils.loadReceiveImage(this, shop.getUser_pic(), mIvShopPic);
        mTvShopName.setText(shop.getOnly_id());
        // The status is compared as the string "1". Putting the literal first means a null status
        // leaves the box unchecked instead of throwing.
        if ("1".equals(shop.getRealname_status())) {
            mCbShopName.setChecked(true);
        } else {
            mCbShopName.setChecked(false);
        }
        if ("1".equals(shop.getQualify_status())) {
            mCbShopQualify.setChecked(true);
        } else {
            mCbShopQualify.setChecked(false);
        }
        if ("1".equals(shop.getTruck_status())) {
            mCbShopCar.setChecked(true);
        } else {
            mCbShopCar.setChecked(false);
        }
        if ("1".equals(shop.getEnterprise_status())) {
            mCbShopCompany.setChecked(true);
        } else {
            mCbShopCompany.setChecked(false);
        }
        // The same margin threshold drives both the level box and the assure box. For example,
        // "2500" checks both, while "1999.5" leaves both unchecked.
        if (Float.parseFloat(shop.getMargin()) >= 2000.0f) {
            mCbShopLevel.setChecked(true);
        } else {
            mCbShopLevel.setChecked(false);
        }
        if (Float.parseFloat(shop.getMargin()) >= 2000.0f) {
            mCbShopAssure.setChecked(true);
        } else {
            mCbShopAssure.setChecked(false);
        }

        mTvShopServiceType.setText(shop.getService_type());
        mTvShopServiceArea.setText(shop.getService_area());
        mTvShopRegisterTime.setText(shop.getReg_time());

        loadShopStats();
    }

    private void loadShopStats() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // This request sends the shop id from ShopUtils as well as the uid, unlike the profile
        // request.
        params.add("shopid", ShopUtils.getShopId());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable throwable) {
            }

            @Override
            protected void onSuccess(final String s) {
                ShopActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(s, ResponseEntity.class);
                        // The mTvShopGoodComment null check guards against a response arriving
                        // after unbind, in the same way as the profile callback.
                        if (responseEntity.getCode() == 1 && mTvShopGoodComment != null) {
                            WqShopOther shop = JsonUtils.parseObject(responseEntity.getData().toString(),
                                    WqShopOther.class);
                            if (shop != null) {
                                mTvShopGoodComment.setText(shop.getHplv());
                                // The team count and service count each get a fixed unit suffix
                                // appended before display.
                                mTvShopTeamPeople.setText(shop.getTeam_number() + "\u4eba");
                                mTvShopServiceNum.setText(shop.getFwnum() + "\u6b21");
                            }
                        }
                    }
                });
            }
        }.get(this, "shop/information", params);
    }

    @Override
    protected void initListener() {
        // The starting highlight on the team tab matches the TeamFragment that onCreate puts in
        // the container.
        mTvPublicTitle.setText("\u6211\u7684\u5e97\u94fa");
        mTvTeam.setTextColor(getResources().getColor(R.color.main_over_all));
        mViewTeam.setBackgroundColor(getResources().getColor(R.color.main_over_all));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager is set here, before any tab click can reach switchFragment.
        fragmentManager = getSupportFragmentManager();
        currentFragment = TeamFragment.newInstance("");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the class name, which is the same tag switchFragment uses when adding. This
        // lets toFunction find this instance by findFragmentByTag instead of creating a second
        // TeamFragment.
        transaction.replace(R.id.fl_content, currentFragment, TeamFragment.class.getName()).commit();
    }

    @OnClick({R.id.ll_shop_install_team, R.id.ll_shop_publicize_display, R.id.ll_shop_service_evaluate})
    public void toFunction(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_install_team:
                //服务团队
                updateTabColors(1, 2, 2);
                // Every tap, including one on the tab already shown, reuses the tab's fragment if
                // already added, otherwise creates it, and switches to it.
                Fragment teamFragment = fragmentManager.findFragmentByTag(TeamFragment.class.getName());
                if (teamFragment == null) teamFragment = TeamFragment.newInstance("");
                switchFragment(currentFragment, teamFragment);
                break;
            case R.id.ll_shop_publicize_display:
                //宣传展示
                updateTabColors(2, 1, 2);
                Fragment displayFragment = fragmentManager.findFragmentByTag(DisplayFragment.class.getName());
                if (displayFragment == null) displayFragment = DisplayFragment.newInstance("");
                switchFragment(currentFragment, displayFragment);
                break;
            case R.id.ll_shop_service_evaluate:
                //服务评价
                updateTabColors(2, 2, 1);
                Fragment evaluateFragment = fragmentManager.findFragmentByTag(EvaluateFragment.class.getName());
                if (evaluateFragment == null) evaluateFragment = EvaluateFragment.newInstance("");
                switchFragment(currentFragment, evaluateFragment);
                break;
        }
    }

    /**
     * The first switch to a tab adds its fragment under its class name; later switches only show
     * it. Hidden fragments stay added, so each tab keeps its state.
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When to is already added and is the same object as from, hide and show run in one
        // transaction and the fragment ends up shown.
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fl_content, to, to.getClass().getName()).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
        // This is updated right after commit, so the next switch hides the fragment that was just
        // shown.
        currentFragment = to;
    }

    /**
     * 1 选中  2 取消选中
     */
    private void updateTabColors(int cidi, int evaluate, int display) {
        if (cidi == 1) {
            mTvTeam.setTextColor(getResources().getColor(R.color.main_over_all));
            mViewTeam.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (cidi == 2) {
            mTvTeam.setTextColor(getResources().getColor(R.color.item_title));
            mViewTeam.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
        if (evaluate == 1) {
            mTvDisplay.setTextColor(getResources().getColor(R.color.main_over_all));
            mViewDisplay.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (evaluate == 2) {
            mTvDisplay.setTextColor(getResources().getColor(R.color.item_title));
            mViewDisplay.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }

        if (display == 1) {
            mTvEvaluate.setTextColor(getResources().getColor(R.color.main_over_all));
            mViewEvaluate.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (display == 2) {
            mTvEvaluate.setTextColor(getResources().getColor(R.color.item_title));
            mViewEvaluate.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Closing the activity leads to onDestroy, which unbinds the views and dismisses the
        // dialog.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields, and that is the state the network callbacks' null
        // checks rely on.
        ButterKnife.unbind(this);
        // The dialog may still be showing if the activity closes before the profile request
        // answers, so it is dismissed here as well.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
