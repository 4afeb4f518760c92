/*
 * Lets a user change their payment password after proving they control a phone number.
 * toGetVerifyCode checks the number, requests an SMS code from message/sendregistermsg, stores the
 * returned WqPhoneCode and starts a 60-second countdown. toSubmit checks every input, including
 * the phone and code against that stored WqPhoneCode, before posting uid, phone, ID card number
 * and new password to burse/updpaypwd. Both network callbacks hop to the UI thread before touching
 * dialogs or views. On success it posts a PayPsdChangedEvent on the default EventBus and closes.
 * initListener uses views that initView binds, so it has to run after initView.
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
import com.lanlevio.wanqi.module.WqPhoneCode;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.CheckUtils;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;
import unnamed.PayPsdChangedEvent;

/**
 * 修改支付密码
 */

public class ModifyPayPsdActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @Bind(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @Bind(R.id.et_id_num)
    EditText mEtIdNum;
    @Bind(R.id.et_new_psd)
    EditText mEtNewPsd;

    /**
     * A single dialog reference is shared by both requests; each request overwrites it, and
     * onDestroy dismisses whichever one is current.
     */
    private MaterialDialog progressDialog;
    /**
     * This is null until initListener creates it, which is why onDestroy checks for null before
     * cancelling.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * This stays null until a code request succeeds. toSubmit refuses to proceed while it is null,
     * and it compares the phone and code fields against it.
     */
    private WqPhoneCode phoneCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_pay_psd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("修改支付密码");
        // 60 * 1000 ms with a 1000 ms step gives a 60-second countdown that ticks once a second;
        // the timer is given the code button and the phone field.
        countDownTimer = new SmsCountDownTimer(mBtnVerifyCode, mEtPhoneNum, 60 * 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_verify_code)
    public void toGetVerifyCode() {
        // The empty check reads the untrimmed text, while the format check below and the request
        // both use the trimmed number.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
            return;
        }

        if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
            return;
        }

        // The dialog from submittingDialog is dismissed on both the failure path and the success
        // path below.
        progressDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uphone", mEtPhoneNum.getText().toString().trim());
        params.add("type", "pwdyz");

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Dialog and view work is posted to the UI thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(progressDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // A code of 1 means success, and only then does the countdown start and
                        // phoneCode get replaced. A failed request leaves any earlier phoneCode in
                        // place, so an older code still counts at submit.
                        if (entity.getCode() == 1) {
                            countDownTimer.start();
                            // The data is converted with toString and parsed as WqPhoneCode, whose
                            // uphone and ucode toSubmit later compares against.
                            phoneCode = JsonUtils.parseObject(entity.getData().toString(), WqPhoneCode.class);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });

            }
        }.get(this, "message/sendregistermsg", params);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. The order is:
     * empty fields, phone format, presence of a requested code, phone match, code match, ID card
     * format and password length.
     */
    @OnClick(R.id.tv_submit)
    public void toSubmit() {
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入电话号码");
            return;
        }

        if (TextUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(mEtIdNum.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(mEtNewPsd.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入新密码");
            return;
        }

        if (!CheckUtils.isPhoneNumber(mEtPhoneNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的电话号码");
            return;
        }

        if (phoneCode == null) {
            ToastUtils.showToastFromContext(App.getInstance(), "请获取验证码");
            return;
        }

        // This compares against the number the code was sent to. Editing the phone field after
        // requesting a code blocks submission until a code is requested for the new number.
        if (!mEtPhoneNum.getText().toString().trim().equals(phoneCode.getUphone())) {
            ToastUtils.showToastFromContext(App.getInstance(), "手机号码和获取验证码的手机号不匹配");
            return;
        }

        // The entered code is compared here, on the device, with the ucode value the server
        // returned.
        if (!mEtVerifyCode.getText().toString().trim().equals(phoneCode.getUcode())) {
            ToastUtils.showToastFromContext(App.getInstance(), "验证码有误");
            return;
        }

        if (!CheckUtils.isIdCardNumber(mEtIdNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入合法的身份证号");
            return;
        }

        // Only a minimum of 6 trimmed characters is checked here; for example "abc12" (5) is
        // rejected and "abc123" (6) passes.
        if (mEtNewPsd.getText().toString().trim().length() < 6) {
            ToastUtils.showToastFromContext(App.getInstance(), "为了账户安全，密码长度请设置为6-20位");
            return;
        }

        progressDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        // The uid comes from the stored login info, and the new password is sent under the key
        // newcode.
        params.add("uid", LoginInfoUtils.getUid());
        params.add("phone", mEtPhoneNum.getText().toString().trim());
        params.add("idcard", mEtIdNum.getText().toString().trim());
        params.add("newcode", mEtNewPsd.getText().toString().trim());

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(progressDialog);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "支付密码修改成功");
                            // The event is posted before finish so that subscribers elsewhere
                            // learn of the change as this screen closes.
                            EventBus.getDefault().post(new PayPsdChangedEvent());
                            finish();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });

            }
        }.post(this, "burse/updpaypwd", params);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Stops the countdown if it was created, clears the bound view fields through
     * ButterKnife.unbind, and dismisses any dialog a pending request left open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
