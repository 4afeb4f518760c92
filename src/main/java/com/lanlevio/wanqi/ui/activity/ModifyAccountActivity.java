/*
 * Changes the logged-in user's phone number in two server calls. toGetVerifyCode validates the
 * number, sends uid and phone to "user/get_code", and on success starts a countdown on the code
 * button. toSubmit validates the number and code, sends them to "user/rephone", and closes the
 * screen on success. Both requests share the loadingDialog field and switch to the UI thread
 * before reading the response. onDestroy dismisses the dialog and cancels the timer.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtils;

public class ModifyAccountActivity extends BaseActivity {

    @Bind(R.id.tv_public_title) TextView mTvPublicTitle;
    @Bind(R.id.et_new_phone_num) EditText mEtNewPhoneNum;
    @Bind(R.id.et_verify_code) EditText mEtVerifyCode;
    @Bind(R.id.btn_verify_code) Button mBtnVerifyCode;

    private SmsCountDownTimer countDownTimer;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("修改账户");
        // The timer receives the button and phone field and runs for 60000 ms, ticking every 1000
        // ms (60 ticks). It is created here, so a code request has to come after initListener.
        countDownTimer = new SmsCountDownTimer(mBtnVerifyCode, mEtNewPhoneNum, 60000L, 1000L);
    }

    @OnClick(R.id.btn_verify_code)
    public void toGetVerifyCode() {
        // Emptiness is checked on the raw text, but the format check uses the trimmed text.
        // Whitespace-only input therefore passes the first branch and is judged by
        // CheckUtils.isPhoneNumber on the trimmed string.
        if(TextUtils.isEmpty(mEtNewPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
        } else if(!CheckUtils.isPhoneNumber(mEtNewPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
        } else {
            // The dialog is created before the request and assigned to the shared field, which
            // every callback below dismisses.
            loadingDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.add("phone", mEtNewPhoneNum.getText().toString().trim());
            new BaseHttpRequest(){
                @Override
                protected void onFailure(Throwable throwable) {
                    // On a failed request the user gets a generic network-error toast and the
                    // dialog closes. The countdown does not start, so the button can be tried
                    // again.
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(loadingDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    // onSuccess switches to the UI thread before touching the dialog, the timer or
                    // toasts.
                    ModifyAccountActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(loadingDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // A code of 1 means the server accepted. Any other code shows the
                            // server's msg text and leaves the timer idle.
                            if(entity.getCode() == 1) {
                                countDownTimer.start();
                                ToastUtils.showToastFromContext(App.getInstance(), "短信发送成功，请注意查收！");
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });

                }
            }.get(this, "user/get_code", params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_submit)
    public void toSubmit() {
        if(TextUtils.isEmpty(mEtNewPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
        } else if(!CheckUtils.isPhoneNumber(mEtNewPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
        } else if(TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入验证码");
        } else {
            loadingDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            // Submission sends the number under "newphone", whereas the code request sent it under
            // "phone".
            params.add("newphone", mEtNewPhoneNum.getText().toString().trim());
            params.add("code", mEtVerifyCode.getText().toString().trim());
            new BaseHttpRequest(){
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(loadingDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    ModifyAccountActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(loadingDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if(entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "账户修改成功");
                                // The screen closes only on code 1. Otherwise the server message
                                // is shown and the entered values stay for another try.
                                ModifyAccountActivity.this.finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });

                }
            }.get(this, "user/rephone", params);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        // The null check covers destruction before initListener created the timer. Cancelling
        // stops further ticks on a button that is being torn down.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
