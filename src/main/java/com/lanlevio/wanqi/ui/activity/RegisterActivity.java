/*
 * Drives account sign-up: the user enters a phone number, requests an SMS code, gets a province
 * and city from a one-shot AMap location fix, and submits the form. toGetVerifyCode keeps the
 * server's reply in phoneCode, onLocationChanged fills city and province, and toRegister checks
 * both locally before posting. onResume asks for location permissions on API 23+ through
 * reflection; if they are refused, a dialog offers the app settings or closes the screen. Each
 * start of location destroys the previous AMapLocationClient, so only one is live, and onDestroy
 * releases it along with the timer and dialogs.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPhoneCode;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements AMapLocationListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.et_account_num)
    EditText mEtPhoneNum;//账号（手机号）
    @Bind(R.id.et_verify_code)
    EditText mEtVerifyCode;//验证码
    @Bind(R.id.et_psd)
    EditText mEtPsd;//设置密码
    @Bind(R.id.tv_register_location)
    TextView mTvRegisterLocation;//所在地
    @Bind(R.id.cb_register_protocol)
    CheckBox mCbRegisterProtocol;//同意注册协议复选框
    @Bind(R.id.btn_verify_code)
    Button mBtnVerifyCode;

    /**
     * Both network calls store their dialog here, so a later request replaces the reference; each
     * callback dismisses whichever dialog is stored at that moment.
     */
    private MaterialDialog verifyCodeDialog;
    private MaterialDialog locationDialog;
    /**
     * Built in initListener around the verify-code button and phone field; started only when the
     * server accepts a code request, and cancelled in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Stays null until a code request succeeds; toRegister refuses to submit while it is null and
     * compares the typed phone number and code against it.
     */
    private WqPhoneCode phoneCode;//验证码接口返回的实体

    /**
     * Set only by a successful location fix; toRegister blocks submission while city or province
     * is empty, and a later failed fix leaves the earlier values in place.
     */
    private String city;
    private String province;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Reads bound fields, so ButterKnife.bind in initView must have run first; otherwise these
        // views are null.
        mTvPublicTitle.setText("注册账号");
        mCbRegisterProtocol.setChecked(true);// 默认同意注册协议
        countDownTimer = new SmsCountDownTimer(mBtnVerifyCode, mEtPhoneNum, 60000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // On API 21+, where setStatusBarColor exists, the layout extends behind the status bar
            // and the bar is made transparent.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);// 设置透明
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only when both the device and targetSdkVersion are 23 or
        // higher. shouldRequestPermissions turns false after a refusal, so returning to the screen
        // doesn't prompt again.
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23
                && shouldRequestPermissions) {
            requestPermissionsIfNeeded(permissions);
        }

        //初始化定位
        if (null != locationClient) {
            // This runs on every resume. The previous client is stopped and destroyed before a new
            // one starts, so only one client feeds onLocationChanged.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode with address lookup, so one fix returns the province, city and district
        // that onLocationChanged uses.
        option.setOnceLocation(true);//单次
        option.setNeedAddress(true);//返回地址
        option.setWifiActiveScan(false);//不主动刷新周围Wi—Fi列表
        option.setWifiActiveScan(false);//不主动扫描Wi-Fi列表
        option.setHttpTimeOut(20000);
        option.setLocationCacheEnable(false);//不使用缓存
        locationClient.setLocationOption(option);
        //开启定位
        locationClient.startLocation();
        //设置监听器
        locationClient.setLocationListener(this);
    }

    // 筛选出尚未授予、需要申请的权限
    private List<String> getPermissionsToRequest(String[] permissions) {
        // Collects each permission that is not granted, or for which the system says a rationale
        // should be shown. The methods are looked up by reflection on the runtime class. Any
        // failure is printed and the list built so far is returned, so an error means fewer or no
        // permissions are requested. Below API 23 the list is empty.
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        list.add(perm);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void requestPermissionsIfNeeded(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> permissionsList = getPermissionsToRequest(permissions);
                if (null != permissionsList && permissionsList.size() > 0) {
                    String[] nPermissions = permissionsList.toArray(new String[permissionsList.size()]);
                    // Request code 0 is the one onRequestPermissionsResult checks; nothing is
                    // requested when the filtered list is empty.
                    Method requestPermissionsMethod = getClass().getMethod("requestPermissions", String[].class, int.class);
                    requestPermissionsMethod.invoke(this, nPermissions, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result on request 0 shows the settings dialog and stops onResume from asking
        // again.
        if (requestCode == 0 && !allGranted(grantResults)) {
            showPermissionDialog();
            shouldRequestPermissions = false;
        }
    }

    /**
     * Returns true for an empty array, as when the permission prompt is cancelled, so that case
     * shows no dialog. Example: {GRANTED, DENIED} stops at the second entry and returns false.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * Positive opens this app's settings page and negative closes the registration screen; both
     * dismiss the dialog first.
     */
    private void showPermissionDialog() {
        final MaterialDialog dialog = DialogUtils.locationPermissionDialog(this);
        MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names this app, so the details screen that opens is its own.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    //============================= 定位 ================================//
    protected String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Recreated by onResume and toLocation, and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private boolean shouldRequestPermissions = true;

    /**
     * 定位
     */
    @OnClick(R.id.ll_register_location)
    public void toLocation() {
        // Shows a locating dialog that onLocationChanged dismisses when a fix arrives, then
        // restarts location the same way onResume does, replacing any running client.
        locationDialog = DialogUtils.locatingDialog(this);
        //初始化定位
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);//单次
        option.setNeedAddress(true);//返回地址
        option.setWifiActiveScan(false);//不主动刷新周围Wi—Fi列表
        option.setWifiActiveScan(false);//不主动扫描Wi-Fi列表
        option.setHttpTimeOut(20000);
        option.setLocationCacheEnable(false);//不使用缓存
        locationClient.setLocationOption(option);
        //开启定位
        locationClient.startLocation();
        //设置监听器
        locationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The dialog is dismissed first, so it closes on success, on error and on a null location
        // alike.
        DialogUtils.dismissDialog(locationDialog);
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //当前的位置信息
                location.getLocationType();//定位类型：可以是GPS、WIFI、基站定位
                location.getLatitude();    //纬度(可在地图上浏览查看)
                location.getLongitude();  //经度(可在地图上浏览查看)
                location.getAccuracy();   //精度信息
                location.getAddress();   //地址信息
                location.getCountry();  //国家信息
                location.getProvince();  //省信息
                location.getCity();   //城市信息
                location.getDistrict(); //城区信息
                // Only the success branch stores city and province, which toRegister needs. The
                // label joins province, city and district with no separator.
                city = location.getCity();
                province = location.getProvince();
                mTvRegisterLocation.setText(location.getProvince() + location.getCity() + location.getDistrict());
            } else if (location.getErrorCode() == 12) {
                mTvRegisterLocation.setText("缺少定位权限");
                Log.e("AMapError", "location Error,ErrCode:" + location.getErrorCode()
                        + ",errInfo:" + location.getErrorInfo());
            } else {
                //定位失败
                mTvRegisterLocation.setText("定位失败，错误码为：" + location.getErrorCode());
                Log.e("AMapError", "location Error,ErrCode:" + location.getErrorCode()
                        + ",errInfo:" + location.getErrorInfo());
            }
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_verify_code)
    public void toGetVerifyCode() {
        // The emptiness check uses the raw text, while the format check and the request use the
        // trimmed number. So a number made only of spaces passes the first test and fails the
        // second.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
        } else if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
        } else {
            verifyCodeDialog = DialogUtils.submittingDialog((Context) this);
            RequestParams requestParams = new RequestParams();
            requestParams.add("uphone", mEtPhoneNum.getText().toString().trim());
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(verifyCodeDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    // The callback moves to the UI thread before touching the dialog, the timer
                    // and toasts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(verifyCodeDialog);
                            ResponseEntity codeResponse = JsonUtils.parseObject(response, ResponseEntity.class);
                            // Code 1 means accepted: the countdown starts and the payload is kept
                            // as phoneCode for toRegister's checks. Any other code shows the
                            // server's message.
                            if (codeResponse.getCode() == 1) {
                                countDownTimer.start();
                                phoneCode = JsonUtils.parseObject(codeResponse.getData().toString(), WqPhoneCode.class);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), codeResponse.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "message/sendregistermsg", requestParams);
        }
    }

    @OnClick(R.id.tv_register_protocol)
    public void toRegisterProtocol() {
        startActivity(new Intent(this, RegisterProtocolActivity.class));
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    public void toRegister() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // per tap: empty phone, then code, then password, then a missing province or city from
        // location.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtPsd.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showToastFromContext(App.getInstance(), "定位失败，请点击重新定位");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToastFromContext(App.getInstance(), "定位失败，请点击重新定位");
            return;
        }
        // Once all fields are present, the protocol box must be ticked and the phone well formed.
        // A code must have been requested, the typed phone must equal the number the code was sent
        // to, and the typed code must equal phoneCode's.
        if (!mCbRegisterProtocol.isChecked()) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选中注册协议");
        } else if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的手机号码");
        } else if (phoneCode == null) {
            ToastUtils.showToastFromContext(App.getInstance(), "请获取验证码");
        } else if (!mEtPhoneNum.getText().toString().trim().equals(phoneCode.getUphone())) {
            ToastUtils.showToastFromContext(App.getInstance(), "手机号码和获取验证码的手机号不匹配");
        } else if (!mEtVerifyCode.getText().toString().trim().equals(phoneCode.getUcode())) {
            ToastUtils.showToastFromContext(App.getInstance(), "验证码有误");
        } else if (mEtPsd.getText().toString().trim().length() < 6) {
            ToastUtils.showToastFromContext(App.getInstance(), "为了账户安全，密码长度请设置为6-20位");
        } else {
            // The values sent are the trimmed texts that passed the checks above, plus the city
            // and province from the last successful fix.
            verifyCodeDialog = DialogUtils.submittingDialog((Context) this);
            RequestParams requestParams = new RequestParams();
            requestParams.add("uphone", mEtPhoneNum.getText().toString().trim());
            requestParams.add("ucode", mEtVerifyCode.getText().toString().trim());
            requestParams.add("upwd", mEtPsd.getText().toString().trim());
            requestParams.add("citystr", city);
            requestParams.add("provincestr", province);
            requestParams.add("utypes", "1");
            requestParams.add("source", "3");
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(verifyCodeDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(verifyCodeDialog);
                            ResponseEntity codeResponse = JsonUtils.parseObject(response, ResponseEntity.class);
                            // On code 1 the screen closes after the success toast; otherwise it
                            // stays open with the server's message so the user can retry.
                            if (codeResponse.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "注册成功");
                                RegisterActivity.this.finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), codeResponse.getMsg());
                            }
                        }
                    });
                }
            }.post(this, "user/register", requestParams);
        }

    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it stops updating the button after the activity is gone.
        // unbind then nulls the view fields, so nothing below may touch them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(verifyCodeDialog);
        // Releases the location client created in onResume or toLocation.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        DialogUtils.dismissDialog(locationDialog);
    }
}
