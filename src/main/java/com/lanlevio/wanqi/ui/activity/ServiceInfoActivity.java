/*
 * Shows and edits the signed-in user's service profile. initData opens a loading dialog and
 * loadServiceInfo fetches uservice/getservice; on a code of 1 the parsed WqServiceInfo is copied
 * into the views by showServiceInfo. Tapping a row either opens ServiceTypeActivity or
 * ServiceAreaActivity, or shows a single-choice picker that writes straight into a view. toSave
 * checks the fields in screen order, then sends them to uservice/saveservice and moves to
 * MainActivity. While registered between initView and onDestroy, a RefreshEvent reloads the
 * profile.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqServiceInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.RefreshEvent;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.qqtheme.framework.picker.SinglePicker;

public class ServiceInfoActivity extends BaseActivity
{

    @Bind(R.id.tv_public_title)
    TextView   mTvPublicTitle;
    @Bind(R.id.tv_public_right)
    TextView   mTvPublicRight;
    @Bind(R.id.tv_service_type)
    TextView   mTvServiceType;
    @Bind(R.id.tv_service_area)
    TextView   mTvServiceArea;
    @Bind(R.id.tv_service_time)
    TextView   mTvServiceTime;
    @Bind(R.id.et_service_people)
    EditText   mEtServicePeople;
    @Bind(R.id.tv_service_ware)
    TextView   mTvServiceWare;
    @Bind(R.id.et_service_promise)
    EditText   mEtServicePromise;

    /**
     * Created once in initData; a reload triggered by RefreshEvent creates no new dialog, so its
     * callbacks dismiss this same reference again.
     */
    private MaterialDialog progressDialog;
    /**
     * Replaced on each valid save tap, so onDestroy only reaches the most recent submitting
     * dialog.
     */
    private MaterialDialog saveDialog;
    /**
     * Holds the last successful getservice response and is read only by showServiceInfo.
     */
    private WqServiceInfo  serviceInfo;

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_service_info);
        ButterKnife.bind(this);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. getServiceInfoEvent below is the handler for
        // the RefreshEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends only the uid to uservice/getservice. Called from initData and again from
     * getServiceInfoEvent after the type screen saves.
     */
    private void loadServiceInfo()
    {
        RequestParams serviceParams = new RequestParams();
        serviceParams.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest()
        {
            @Override
            protected void onFailure(Throwable error)
            {
                // On a network failure the views keep whatever they showed before, and the loading
                // dialog is closed.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String response)
            {
                // View work is wrapped in runOnUiThread so it runs on the main thread whichever
                // thread BaseHttpRequest calls onSuccess on.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DialogUtils.dismissDialog(progressDialog);
                        // unbind in onDestroy nulls the bound views, so a response that arrives
                        // after the activity is destroyed stops here instead of writing to cleared
                        // fields.
                        if (mTvServiceType == null)
                        {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only a code of 1 counts as success; any other code shows the server's
                        // message and leaves the views unchanged.
                        if (entity.getCode() == 1)
                        {
                            serviceInfo = JsonUtils.parseObject(entity.getData()
                                            .toString(),
                                        WqServiceInfo.class);
                            showServiceInfo();
                        }
                        else
                        {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }

        }.get(this, "uservice/getservice", serviceParams);
    }

    @Override
    protected void initData()
    {
        // The dialog is created before the request starts, so both response callbacks have a
        // dialog to dismiss.
        progressDialog = DialogUtils.loadingDialog(this);
        loadServiceInfo();
    }

    @Override
    protected void initListener()
    {
        mTvPublicTitle.setText("服务信息");
        // The shared header's right-hand text serves as the save control that the binder wires to
        // toSave.
        mTvPublicRight.setText("保存");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @OnClick({
            R.id.rl_service_type,
            R.id.rl_service_area,
            R.id.rl_service_time,
            R.id.rl_service_ware
    })
    public void toFunctionPage(View view)
    {
        // Type and area open their own screens, while time and storage are chosen inline; nothing
        // picked here is sent until toSave.
        switch (view.getId())
        {
            case R.id.rl_service_type:
                startActivity(new Intent(this, ServiceTypeActivity.class));
                break;
            case R.id.rl_service_area:
                startActivity(new Intent(this, ServiceAreaActivity.class));
                break;
            case R.id.rl_service_time:
                // The picker opens on index 0 of the service_time array with wrap-around turned
                // off, and the chosen string replaces mTvServiceTime's text.
                SinglePicker adapterPicker = new SinglePicker<>(this, getResources().getStringArray(
                                R.array.service_time));
                adapterPicker.setCanceledOnTouchOutside(true);
                adapterPicker.setSelectedIndex(0);
                adapterPicker.setCycleDisable(true);
                adapterPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>()
                {
                    @Override
                    public void onItemPicked(int position, String option)
                    {
                        mTvServiceTime.setText(option);
                    }

                });
                adapterPicker.show();
                break;
            case R.id.rl_service_ware:
                // Same setup as the time picker, drawn from service_ware and written to
                // mTvServiceWare.
                SinglePicker sUnitPicker = new SinglePicker<>(this, getResources().getStringArray(
                                R.array.service_ware));
                sUnitPicker.setCanceledOnTouchOutside(true);
                sUnitPicker.setSelectedIndex(0);
                sUnitPicker.setCycleDisable(true);
                sUnitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>()
                {

                    @Override
                    public void onItemPicked(int position, String option)
                    {
                        mTvServiceWare.setText(option);
                    }
                });
                sUnitPicker.show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_public_right)
    public void toSave()
    {
        // Checks stop at the first failure and show one toast. Type and area are compared with the
        // placeholder that showServiceInfo writes when the server has no value, so an unset type
        // blocks saving; the other four only need non-empty text. mTvServiceWare is never empty
        // after showServiceInfo, because it falls back to a default text of its own.
        if ("暂无".equals(mTvServiceType.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择服务类型");
        }
        else if ("暂无".equals(mTvServiceArea.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择服务区域");
        }
        else if (TextUtils.isEmpty(mTvServiceTime.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入服务时间");
        }
        else if (TextUtils.isEmpty(mEtServicePeople.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入团队人数");
        }
        else if (TextUtils.isEmpty(mTvServiceWare.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入仓储服务");
        }
        else if (TextUtils.isEmpty(mEtServicePromise.getText()
                .toString()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入服务承诺");
        }
        else
        {
            // Type and area are not part of this request; the type is saved by ServiceTypeActivity
            // through its own endpoint.
            saveDialog = DialogUtils.submittingDialog(this);
            RequestParams serviceParams = new RequestParams();
            serviceParams.put("uid", LoginInfoUtils.getUid());
            serviceParams.add("serviceTime", mTvServiceTime.getText()
                    .toString()
                    .trim());
            serviceParams.add("teamnum", mEtServicePeople.getText()
                    .toString()
                    .trim());
            serviceParams.add("storage", mTvServiceWare.getText()
                    .toString()
                    .trim());
            serviceParams.add("promise", mEtServicePromise.getText()
                    .toString()
                    .trim());
            new BaseHttpRequest()
            {
                @Override
                protected void onFailure(Throwable error)
                {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(saveDialog);
                }

                @Override
                protected void onSuccess(final String response)
                {
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            DialogUtils.dismissDialog(saveDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // On success the user goes to MainActivity and this screen finishes; a
                            // failure code keeps the form filled so it can be corrected and sent
                            // again.
                            if (entity.getCode() == 1)
                            {
                                ToastUtils.showToastFromContext(App.getInstance(), "保存成功");
                                startActivity(new Intent(ServiceInfoActivity.this, MainActivity.class));
                                finish();
                            }
                            else
                            {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }

            }.get(this, "uservice/saveservice", serviceParams);
        }
    }

    private void showServiceInfo()
    {
        // Type and area fall back to the placeholder that toSave treats as unset. Time, team size
        // and promise are set exactly as received, and an empty storage size falls back to a
        // different default text.
        if (!TextUtils.isEmpty(serviceInfo.getService_type()))
        {
            mTvServiceType.setText(serviceInfo.getService_type());
        }
        else
        {
            mTvServiceType.setText("暂无");
        }
        if (!TextUtils.isEmpty(serviceInfo.getService_area()))
        {
            mTvServiceArea.setText(serviceInfo.getService_area());
        }
        else
        {
            mTvServiceArea.setText("暂无");
        }
        mTvServiceTime.setText(serviceInfo.getService_time());
        mEtServicePeople.setText(serviceInfo.getTeamnum());
        if (!TextUtils.isEmpty(serviceInfo.getStorage_size()))
        {
            mTvServiceWare.setText(serviceInfo.getStorage_size());
        }
        else
        {
            mTvServiceWare.setText("不提供");
        }
        mEtServicePromise.setText(serviceInfo.getPromise());
    }

    /**
     * Delivered on the main thread per ThreadMode.MAIN. ServiceTypeActivity passes a RefreshEvent
     * to EventBus.getDefault().post after a successful save, and this reload brings the new type into view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceInfoEvent(RefreshEvent event)
    {
        loadServiceInfo();
    }

    @OnClick(R.id.iv_back)
    public void toBack()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with EventBus.getDefault().register(this) in initView.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Hands both dialogs to DialogUtils for dismissal so neither stays tied to the finishing
        // activity.
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(saveDialog);
    }
}
