/*
 * A password reset screen: the user asks for an SMS code for a phone number, then submits that
 * code with a new password. toGetVerifyCode checks the number and GETs message/sendretrievemsg. On
 * success it starts the 60-second countdown and keeps the returned WqPhoneCode. toSure checks the
 * typed phone and code against that stored object before it POSTs user/retrieve, and it closes the
 * screen on success. progressDialog is shared by both requests and is dismissed in their callbacks
 * and in onDestroy.
 */
package com.lanlevio.wanqi.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPhoneCode;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtils;

/**
 * 找回密码
 */
public class RetrievePsdActivity extends BaseActivity {

    @Bind(R.id.et_account_num) EditText mEtPhoneNum;
    @Bind(R.id.et_new_psd) EditText mEtNewPsd;
    @Bind(R.id.et_verify_code) EditText mEtVerifyCode;
    @Bind(R.id.tv_public_title) TextView mTvPublicTitle;
    @Bind(R.id.btn_verify_code) Button mBtnVerifyCode;

    /**
     * Holds the most recently opened submitting dialog; each request overwrites it, and the
     * failure path, the success path and onDestroy all dismiss it.
     */
    private MaterialDialog progressDialog;
    /**
     * Null until a code request succeeds; toSure refuses to submit while it is null and compares
     * the typed phone and code with its values.
     */
    private WqPhoneCode phoneCode;
    /**
     * Built with 60000 ms in total and 1000 ms steps, i.e. 60 one-second ticks; started only after
     * the server accepts a code request.
     */
    private SmsCountDownTimer verifyTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_retrieve_psd);
        // Fills the @Bind fields through the generated ViewBinder; until this runs those fields
        // are null, and initListener dereferences two of them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("找回密码");
        // The timer gets the button and the phone field; it is created here, after binding, so
        // both references are non-null.
        verifyTimer = new SmsCountDownTimer(mBtnVerifyCode, mEtPhoneNum, 60000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bars and these layout flags need API 21, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lets the content extend under the status bar, which the next line makes transparent
            // so the layout shows through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The layout has its own title text and back button, so the action bar is hidden when
            // one exists.
            actionBar.hide();
        }
    }

    @OnClick(R.id.btn_verify_code)
    public void toGetVerifyCode() {
        // Emptiness is tested on the untrimmed text, so input made only of spaces passes here and
        // reaches isPhoneNumber as an empty string after trimming.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
        } else if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
        } else {
            progressDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uphone", mEtPhoneNum.getText().toString().trim());
            new BaseHttpRequest(){
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog);
                }

                @Override
                protected void onSuccess(final String responseBody) {
                    // Dialog, timer and toast work is posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);
                            ResponseEntity responseEntity = JsonUtils.parseObject(responseBody, ResponseEntity.class);
                            // Code 1 means success; any other code shows the server's msg and
                            // leaves phoneCode unchanged.
                            if (responseEntity.getCode() == 1) {
                                verifyTimer.start();
                                // data is turned back into a string and parsed again into
                                // WqPhoneCode; this saved object is what toSure checks against.
                                phoneCode = JsonUtils.parseObject(responseEntity.getData().toString(), WqPhoneCode.class);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "message/sendretrievemsg", params);
        }
    }

    @OnClick(R.id.tv_sure)
    public void toSure() {
        // The checks run in order and stop at the first failure: empty fields, phone format, a
        // code requested, the same phone as the request, a matching code, then password length.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
        } else if (TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入验证码");
        } else if (TextUtils.isEmpty(mEtNewPsd.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入新密码");
        } else if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
        } else if (phoneCode == null) {
            ToastUtils.showToastFromContext(App.getInstance(), "请获取验证码");
        } else if (!mEtPhoneNum.getText().toString().trim().equals(phoneCode.getUphone())) {
            ToastUtils.showToastFromContext(App.getInstance(), "手机号码和获取验证码的手机号不匹配");
        } else if (!mEtVerifyCode.getText().toString().trim().equals(phoneCode.getUcode())) {
            ToastUtils.showToastFromContext(App.getInstance(), "验证码有误");
        } else  if (mEtNewPsd.getText().toString().trim().length() < 6) {
            ToastUtils.showToastFromContext(App.getInstance(), "为了账户安全，密码长度请设置为6-20位");
        } else {
            progressDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uphone", mEtPhoneNum.getText().toString().trim());
            params.add("ucode", mEtVerifyCode.getText().toString().trim());
            params.add("upwd", mEtNewPsd.getText().toString().trim());
            // Sends the phone, the code and the new password as POST parameters; on code 1 it
            // shows a toast and finishes the activity.
            new BaseHttpRequest(){
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog);
                }

                @Override
                protected void onSuccess(final String responseBody) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);
                            ResponseEntity responseEntity = JsonUtils.parseObject(responseBody, ResponseEntity.class);
                            if (responseEntity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "密码修改成功");
                                finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });
                }
            }.post(this, "user/retrieve", params);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // verifyTimer is null if initListener never ran; cancelling keeps the countdown from
        // running on after the screen is gone.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        // Clears the bound view fields through the generated unbind.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
