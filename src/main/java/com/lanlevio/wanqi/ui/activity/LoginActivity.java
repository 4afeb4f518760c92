/*
 * Runs the phone-and-password login screen. toLogin validates the fields and posts them to
 * "user/login" with fixed source and utypes values. On result code 1, saveLoginInfo writes the
 * returned shop, location, real-name status and user id into the login-info table, updating the
 * existing record or inserting one. It also stores the phone number and token in preferences. The
 * trimmed phone number is then registered as the push alias through aliasHandler, and either the
 * authentication screen or the main screen opens before this one finishes. When the push callback
 * reports code 6002 and the network is up, the alias is re-sent after a minute.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqLogin;
import com.lanlevio.wanqi.module.WqLoginInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.Set;

import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DaoProvider;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.NetworkUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_login_account)
    EditText mEtLoginAccount;
    @Bind(R.id.et_login_psd)
    EditText mEtLoginPsd;
    /**
     * 进度对话框
     */
    private MaterialDialog progressDialog;
    /**
     * 登录获取信息
     */
    private WqLogin loginInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw behind the status bar,
            // which is then made transparent. setStatusBarColor needs API 21, hence the version
            // check.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @OnClick(R.id.tv_login)
    public void toLogin() {
        // The checks run in order and stop at the first failure: empty account, phone format on
        // the trimmed text, then empty password. The empty checks use untrimmed text, so a
        // password of "  " passes and is then sent as "".
        if (TextUtils.isEmpty(mEtLoginAccount.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入手机号码");
        } else if (!CheckUtils.isPhoneNumber(mEtLoginAccount.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(mEtLoginPsd.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请您输入密码");
        } else {
            progressDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uname", mEtLoginAccount.getText().toString().trim());
            params.add("upwd", mEtLoginPsd.getText().toString().trim());
            // source and utypes are sent as the same fixed values on every login.
            params.add("source", "3");
            params.add("utypes", "1");
            new BaseHttpRequest() {
                @Override
                protected void onSuccess(final String response) {
                    // The result touches the dialog, toasts and activity navigation, so it is
                    // handled on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);
                            ResponseEntity responseEntity =
                                    JsonUtils.parseObject(response, ResponseEntity.class);
                            // Only code 1 means success; for any other code the server's msg is
                            // shown.
                            if (responseEntity.getCode() == 1) {
                                // data is turned back into a string and parsed a second time as
                                // WqLogin.
                                loginInfo =
                                        JsonUtils.parseObject(responseEntity.getData().toString(),
                                                WqLogin.class);
                                saveLoginInfo();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(),
                                        responseEntity.getMsg());
                            }
                        }
                    });
                }

                @Override
                protected void onFailure(Throwable error) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog);
                }
            }.post(this, "user/login", params);
        }
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo() {
        // The table is expected to hold at most one login record: when one exists it is updated in
        // place, otherwise a new one is inserted.
        WqLoginInfo wqLoginInfo =
                (WqLoginInfo) DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (wqLoginInfo != null) {
            wqLoginInfo.setShop_id(loginInfo.getShop_id());
            wqLoginInfo.setCityname(loginInfo.getCityname());
            wqLoginInfo.setAreaname(loginInfo.getAreaname());
            wqLoginInfo.setRealname_status(loginInfo.getRealname_status());
            wqLoginInfo.setUid(loginInfo.getUid());
            wqLoginInfo.setProvincename(loginInfo.getProvincename());
            DaoProvider.getLoginInfoDao().update(wqLoginInfo);
        } else {
            WqLoginInfo w = new WqLoginInfo();
            w.setShop_id(loginInfo.getShop_id());
            w.setCityname(loginInfo.getCityname());
            w.setAreaname(loginInfo.getAreaname());
            w.setRealname_status(loginInfo.getRealname_status());
            w.setUid(loginInfo.getUid());
            w.setProvincename(loginInfo.getProvincename());
            DaoProvider.getLoginInfoDao().insert(w);
        }
        // The trimmed phone number and the token from this response replace any earlier preference
        // values.
        SpUtils.putPreference(this, "userPhone", mEtLoginAccount.getText().toString().trim());
        SpUtils.putPreference(this, "userToken", loginInfo.getToken());
        // 极光推送注册
        sendAliasMessage();
        // realname_status "2" leads to AuthenticateManagerActivity; any other value, including
        // null, leads to MainActivity.
        if ("2".equals(loginInfo.getRealname_status())) {
            startActivity(new Intent(this, AuthenticateManagerActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @OnClick({
            R.id.tv_retrieve_password, R.id.tv_register_account, R.id.tv_website_address
    })
    public void toFunctionPage(TextView label) {
        // All three bound links share this handler, so the clicked view's id selects the target
        // screen.
        switch (label.getId()) {
            case R.id.tv_retrieve_password:
                startActivity(new Intent(this, RetrievePsdActivity.class));
                break;
            case R.id.tv_register_account:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_website_address:
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("ArtTitle", "嘉艺家具安装平台");
                intent.putExtra("ArtUrl", "http://www.jiayi-install.example");
                startActivity(intent);
                break;
        }
    }

    /**
     * 极光推送注册
     */
    private static final int MSG_SET_ALIAS = 1001;

    // 调用 Handler 来异步设置别名
    private Handler aliasHandler = new Handler() {
        // The Handler is created with the activity on the main thread, so the alias is set from
        // that thread's message queue.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj holds the alias string put there by sendAliasMessage or by a retry
                    // from aliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,
                            aliasCallback);
                    break;
            }
        }
    };

    // 用来判断是否添加别名成功以及设置添加别名
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only code 6002 is acted on: if the network is available, the same alias is re-queued
            // after 1000 * 60 = 60 000 ms; other codes are ignored.
            switch (code) {
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // A later 6002 result schedules yet another attempt, so retries continue
                        // as long as that code comes back.
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                1000 * 60);
                    }
                    break;
            }
        }

    };

    private void sendAliasMessage() {
        // The alias is the trimmed phone number from the account field, matching what was saved as
        // userPhone.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS,
                mEtLoginAccount.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
