/*
 * Shows whether the user has passed three qualification exams inside AuthenticateManagerActivity.
 * The exams are attention, service and punish, and the punish row reads the system status. Status
 * comes from userauth/qualificationStatus on loadData and on each QualifyPassedEvent, and is kept
 * in qualifyInfo. updateStatusViews reads qualifyInfo to set the labels and icons. toFunctionPage
 * reads it to either show a toast that the exam is passed or open QualifyDetailActivity for that
 * exam. Views bind in onCreateView, and EventBus registration runs from onActivityCreated to
 * onDestroyView.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqQualify;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.AuthenticateManagerActivity;
import com.lanlevio.wanqi.ui.activity.QualifyDetailActivity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.QualifyPassedEvent;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QualifyFragment extends BaseFragment {
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.iv_attention)
    ImageView mIvAttention;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.iv_service)
    ImageView mIvService;
    @Bind(R.id.tv_punish)
    TextView mTvPunish;
    @Bind(R.id.iv_punish)
    ImageView mIvPunish;

    /**
     * Cast in onCreate; a host of any other type throws ClassCastException.
     */
    private AuthenticateManagerActivity activity;
    private MaterialDialog loadingDialog;

    /**
     * Null until the first response with code 1, and replaced by each later one. toFunctionPage
     * ignores taps while it is null.
     */
    private WqQualify qualifyInfo;

    public QualifyFragment() {
    }

    public static QualifyFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        QualifyFragment fragment = new QualifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AuthenticateManagerActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_qualify, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is not sticky here, so only events posted while the fragment is registered
        // cause a refresh.
        EventBus.getDefault().register(this);
    }


    private void requestQualifyStatus() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the view is unbound this returns before parsing. It also skips the
                        // dialog dismiss below.
                        if (mTvAttention == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Any code other than 1 keeps the previous qualifyInfo and labels.
                        if (entity.getCode() == 1) {
                            qualifyInfo = JsonUtils.parseObject(entity.getData().toString(),
                                    WqQualify.class);
                            updateStatusViews();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(activity, "userauth/qualificationStatus", params);
    }

    @Override
    protected void loadData() {
        loadingDialog = DialogUtils.loadingDialog(activity);
        requestQualifyStatus();
    }

    /**
     * Each status of exactly 1 shows "已通过" and hides the row's icon. Any other value shows "未通过"
     * and shows the icon. For example, service_status 0 shows "未通过" with mIvService visible.
     */
    private void updateStatusViews() {
        if (qualifyInfo.getAttention_status() == 1) {
            mTvAttention.setText("已通过");
            mIvAttention.setVisibility(View.INVISIBLE);
        } else {
            mTvAttention.setText("未通过");
            mIvAttention.setVisibility(View.VISIBLE);
        }
        if (qualifyInfo.getService_status() == 1) {
            mTvService.setText("已通过");
            mIvService.setVisibility(View.INVISIBLE);
        } else {
            mTvService.setText("未通过");
            mIvService.setVisibility(View.VISIBLE);
        }
        if (qualifyInfo.getSystem_status() == 1) {
            mTvPunish.setText("已通过");
            mIvPunish.setVisibility(View.INVISIBLE);
        } else {
            mTvPunish.setText("未通过");
            mIvPunish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {

    }

    @OnClick({R.id.ll_attention, R.id.ll_service, R.id.ll_punish})
    public void toFunctionPage(View v) {
        // Taps before the first successful response do nothing.
        if (qualifyInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_attention:
                if (qualifyInfo.getAttention_status() == 1) {
                    ToastUtils.showToastFromContext(App.getInstance(), "注意事项已通过考试");
                } else {
                    // The "type" extra tells the detail screen which exam to open: "attention",
                    // "service" or "punish". Unpassed exams open the screen; passed ones only show
                    // a toast.
                    Intent intent = new Intent(activity, QualifyDetailActivity.class);
                    intent.putExtra("type", "attention");
                    startActivity(intent);
                }
                break;
            case R.id.ll_service:
                if (qualifyInfo.getService_status() == 1) {
                    ToastUtils.showToastFromContext(App.getInstance(), "服务规范已通过考试");
                } else {
                    Intent intent = new Intent(activity, QualifyDetailActivity.class);
                    intent.putExtra("type", "service");
                    startActivity(intent);
                }
                break;
            case R.id.ll_punish:
                if (qualifyInfo.getSystem_status() == 1) {
                    ToastUtils.showToastFromContext(App.getInstance(), "处罚制度已通过考试");
                } else {
                    Intent intent = new Intent(activity, QualifyDetailActivity.class);
                    intent.putExtra("type", "punish");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The handler runs on the main thread and creates no new dialog, so its callbacks dismiss
     * whatever loadingDialog holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQualifyInfoEvent(QualifyPassedEvent event) {
        requestQualifyStatus();
    }

    /**
     * Only calls super, so showing the fragment again does not reload the status.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Paired with EventBus.getDefault().register(this) in onActivityCreated. The dialog is dismissed so it does not
        // outlive the view.
        EventBus.getDefault().unregister(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
