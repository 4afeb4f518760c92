/*
 * Shows the signed-in user's profile page. It fetches the user record from the user/my endpoint
 * with the stored uid, keeps the parsed WqMineInfo in mineInfo, and fills the portrait, id, name,
 * a level label and five verification check boxes from it. Taps on the rows, wired through
 * ButterKnife, mostly open other activities; the customer-service row reads mineInfo for a dial
 * dialog. The host must be MainActivity, captured in onCreate. Views are bound in onCreateView and
 * EventBus is registered in onActivityCreated, and onDestroyView undoes both. Reloads come from
 * loadData, from the fragment being shown again, and from authentication or avatar events.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqMineInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.AdvertiseShowActivity;
import com.lanlevio.wanqi.ui.activity.AuthenticateManagerActivity;
import com.lanlevio.wanqi.ui.activity.ComplaintManagerActivity;
import com.lanlevio.wanqi.ui.activity.CooperativePartnerActivity;
import com.lanlevio.wanqi.ui.activity.EditUserActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.MyPurseActivity;
import com.lanlevio.wanqi.ui.activity.MySignActivity;
import com.lanlevio.wanqi.ui.activity.OperateAnalysisActivity;
import com.lanlevio.wanqi.ui.activity.ServiceCityActivity;
import com.lanlevio.wanqi.ui.activity.ServiceInfoActivity;
import com.lanlevio.wanqi.ui.activity.SetActivity;
import com.lanlevio.wanqi.ui.activity.TeamManagerActivity;
import com.lanlevio.wanqi.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuthInfoEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentManager;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserAvatarEvent;

public class MineFragment extends BaseFragment {

    /**
     * Loading dialog created by loadData; it is replaced on each loadData call and dismissed on
     * response, failure, re-show and view destruction.
     */
    private MaterialDialog progressDialog;

    /**
     * Bound fields are package-visible because the binder assigns them directly; they are null
     * before onCreateView and after onDestroyView.
     */
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    @Bind(R.id.tv_user_number)
    TextView mTvUserNumber;

    @Bind(R.id.tv_user_name)
    TextView mTvUserName;

    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;

    @Bind(R.id.cb_name_authenticate)
    CheckBox mCbNameAuthenticate;

    @Bind(R.id.cb_qualify_authenticate)
    CheckBox mCbQualifyAuthenticate;

    @Bind(R.id.cb_company_authenticate)
    CheckBox mCbCompanyAuthenticate;

    @Bind(R.id.cb_money_authenticate)
    CheckBox mCbMoneyAuthenticate;

    @Bind(R.id.cb_car_authenticate)
    CheckBox mCbCarAuthenticate;

    private MainActivity activity;
    private FragmentManager fragmentManager;

    /**
     * Last successfully parsed profile; it stays null until the first response with code 1 and
     * keeps its old value when a later request fails or returns another code.
     */
    private WqMineInfo mineInfo;


    /**
     * The arguments bundle carries param under the key "param", so the value survives the system
     * recreating the fragment.
     */
    public static MineFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails unless the host is MainActivity; activity is later the context for
        // requests, dialogs and intents and the target of runOnUiThread.
        activity = (MainActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Assigns the @Bind fields and installs the @OnClick listeners through
        // MineFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on the @Subscribe methods receive events on the main thread; onDestroyView
        // removes the registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends a GET to user/my with the uid from LoginInfoUtils; both callbacks dismiss
     * progressDialog, whichever way the request ends.
     */
    private void loadMineInfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String result) {
                // Parsing and view updates are posted to the UI thread because they touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(result, ResponseEntity.class);
                        // Code 1 counts as success; for any other code mineInfo and the views keep
                        // their previous contents, but the dialog is still dismissed.
                        if (responseEntity.getCode() == 1) {
                            mineInfo = JsonUtils.parseObject(responseEntity.getData().toString(), WqMineInfo.class);
                            // mTvUserNumber stands for all bound views: if they were unbound
                            // before the response arrived, the data is kept and only the refresh
                            // is skipped.
                            if (mTvUserNumber != null) {
                                refreshViews();
                            }
                        }
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
            }
        }.get(activity, "user/my", requestParams);
    }

    @Override
    protected void loadData() {
        // The dialog is created before the request so that either callback can dismiss it.
        progressDialog = DialogUtils.loadingDialog(activity);
        loadMineInfo();
    }

    /**
     * Needs a non-null mineInfo and bound views; margin must be a numeric string, since it is
     * parsed for every comparison.
     */
    private void refreshViews() {
        ImageLoadUtils.loadPortraitImage(activity, mineInfo.getUser_pic(), mIvPortrait);
        mTvUserNumber.setText(mineInfo.getOnly_id());
        mTvUserName.setText(mineInfo.getTruename());
        // Margin picks the level tier: 0 up to 2000 gives 普通等级, 2000 up to 10000 gives 银牌等级, 10000
        // up to 50000 gives 金牌等级, and 50000 or more gives 直属等级. For example, margin 3500 gives
        // 银牌等级. A negative margin matches no branch and leaves the label unchanged.
        if (Float.parseFloat(mineInfo.getMargin()) >= 0 && Float.parseFloat(mineInfo.getMargin()) < 2000) {
            mTvUserLevel.setText("普通等级");
        } else if (Float.parseFloat(mineInfo.getMargin()) >= 2000 && Float.parseFloat(mineInfo.getMargin()) < 10000) {
            mTvUserLevel.setText("银牌等级");
        } else if (Float.parseFloat(mineInfo.getMargin()) >= 10000 && Float.parseFloat(mineInfo.getMargin()) < 50000) {
            mTvUserLevel.setText("金牌等级");
        } else if (Float.parseFloat(mineInfo.getMargin()) >= 50000) {
            mTvUserLevel.setText("直属等级");
        }
        // Each verification box is checked only when its status string is exactly "1"; null or any
        // other value unchecks it.
        if ("1".equals(mineInfo.getRealname_status())) {
            mCbNameAuthenticate.setChecked(true);
        } else {
            mCbNameAuthenticate.setChecked(false);
        }
        if ("1".equals(mineInfo.getQualify_status())) {
            mCbQualifyAuthenticate.setChecked(true);
        } else {
            mCbQualifyAuthenticate.setChecked(false);
        }
        if ("1".equals(mineInfo.getEnterprise_status())) {
            mCbCompanyAuthenticate.setChecked(true);
        } else {
            mCbCompanyAuthenticate.setChecked(false);
        }
        if ("1".equals(mineInfo.getTruck_status())) {
            mCbCarAuthenticate.setChecked(true);
        } else {
            mCbCarAuthenticate.setChecked(false);
        }
        // The deposit box has no status field: it is checked when margin is at least 2000, the
        // same threshold as the second tier, so 3500 checks it and 1999.5 does not.
        if (Float.parseFloat(mineInfo.getMargin()) >= 2000) {
            mCbMoneyAuthenticate.setChecked(true);
        } else {
            mCbMoneyAuthenticate.setChecked(false);
        }
    }

    /**
     * Left empty; onHiddenChanged still calls it right after loadData.
     */
    @Override
    protected void onDataLoaded() {

    }

    @OnClick(R.id.ll_user_edit)
    public void toEditUserInfo() {
        startActivity(new Intent(activity, EditUserActivity.class));
    }

    /**
     * The member center and the mall only show a not-yet-open toast.
     */
    @OnClick(R.id.tv_paid_member)
    public void toMemberCenter() {
        ToastUtils.showToastFromContext(App.getInstance(), "暂未开放");
    }

    @OnClick(R.id.ll_mall)
    public void toMall() {
        ToastUtils.showToastFromContext(App.getInstance(), "暂未开放");
    }

    @OnClick(R.id.ll_analysis)
    public void toAnalysis() {
        startActivity(new Intent(activity, OperateAnalysisActivity.class));
    }

    @OnClick(R.id.rl_my_purse)
    public void toMyPurse() {
        startActivity(new Intent(activity, MyPurseActivity.class));
    }

    @OnClick(R.id.rl_my_sign)
    public void toMySign() {
        startActivity(new Intent(activity, MySignActivity.class));
    }

    @OnClick(R.id.rl_service_info)
    public void toServiceInfo() {
        startActivity(new Intent(activity, ServiceInfoActivity.class));
    }

    @OnClick(R.id.rl_city_info)
    public void toCityInfo() {
        startActivity(new Intent(activity, ServiceCityActivity.class));
    }

    @OnClick(R.id.rl_cooperative_partner)
    public void toCooperativePartner() {
        startActivity(new Intent(activity, CooperativePartnerActivity.class));
    }

    @OnClick(R.id.rl_authenticate_manager)
    public void toAuthenticateManager() {
        startActivity(new Intent(activity, AuthenticateManagerActivity.class));
    }

    @OnClick(R.id.rl_team_manager)
    public void toTeamManager() {
        startActivity(new Intent(activity, TeamManagerActivity.class));
    }

    @OnClick(R.id.rl_advertise_show)
    public void toAdvertiseShow() {
        startActivity(new Intent(activity, AdvertiseShowActivity.class));
    }

    @OnClick(R.id.rl_complaint_manager)
    public void toComplaintManager() {
        startActivity(new Intent(activity, ComplaintManagerActivity.class));
    }

    @OnClick(R.id.rl_contact_customer)
    public void toContactCustomer() {
        // Before data has loaded there is no phone number, so the tap is ignored.
        if (mineInfo == null) {
            return;
        }
        final MaterialDialog dialog = DialogUtils.callDialog(activity, "客服电话", mineInfo.getKftel(), "拨打", "取消");
        // Setting listeners on the action buttons directly replaces the dialog's own button
        // handling, so each listener dismisses the dialog itself.
        MDButton advanceButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
        advanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; the number is read from mineInfo when the button is tapped.
                Uri uri = Uri.parse("tel:" + mineInfo.getKftel());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                DialogUtils.dismissDialog(dialog);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @OnClick(R.id.rl_set)
    public void toSet() {
        startActivity(new Intent(activity, SetActivity.class));
    }

    /**
     * Authentication and avatar changes trigger a reload without a new loading dialog, so the
     * check boxes and portrait reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAuthInfoEvent(AuthInfoEvent authInfoEvent) {
        loadMineInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserAvatarEvent(UserAvatarEvent userAvatarEvent) {
        loadMineInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, any dialog still showing is dismissed before loadData overwrites
        // the progressDialog reference, then the data is fetched again.
        if (!hidden) {
            DialogUtils.dismissDialog(progressDialog);
            loadData();
            onDataLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields so late responses skip refreshViews; unregistering pairs
        // with the register in onActivityCreated, and dismissing the dialog keeps it from staying
        // on screen.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
