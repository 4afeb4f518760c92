/*
 * Collects an Alipay account, nickname and real name, checks that each is non-empty, and submits
 * them with the logged-in user's uid to burse/savealipayjs. A reply with code 1 shows a success
 * toast, posts an AliPayAddedEvent on the default EventBus so subscribers can react, and closes
 * the screen. Any other code shows the server's message. A network failure shows a retry toast.
 * The submitting dialog opened before the request is dismissed on both outcomes and again in
 * onDestroy.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.AliPayAddedEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * 添加支付宝
 */
@SuppressWarnings("unused")
public class AddAliPayActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.et_ali_pay_account)
    EditText mEtAliPayAccount;
    @Bind(R.id.et_ali_pay_nickname)
    EditText mEtAliPayNickname;
    @Bind(R.id.et_ali_pay_name)
    EditText mEtAliPayName;
    private MaterialDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_ali_pay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("添加支付宝");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_sure_add)
    public void toSureAdd() {
        // The fields are checked in order: account, nickname, name. The first empty one shows its
        // toast and stops. The check uses trimmed text, so whitespace-only input counts as
        // empty.
        if (TextUtils.isEmpty(mEtAliPayAccount.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入支付宝账户");
        } else if (TextUtils.isEmpty(mEtAliPayNickname.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入支付宝昵称");
        } else if (TextUtils.isEmpty(mEtAliPayName.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入支付宝姓名");
        } else {
            // 提交
            progressDialog = DialogUtils.submittingDialog(this);

            // Values are read again and trimmed here, so what is sent matches what passed the
            // check; for example " abc " goes out as "abc".
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.add("account", mEtAliPayAccount.getText().toString().trim());
            params.add("nickname", mEtAliPayNickname.getText().toString().trim());
            params.add("real_name", mEtAliPayName.getText().toString().trim());

            new BaseHttpRequest() {
                @Override
                protected void onSuccess(final String response) {
                    // The response handling is posted with runOnUiThread, so the dialog, toast and
                    // finish run on the main thread whichever thread delivers onSuccess.
                    AddAliPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);
                            ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // Only code 1 counts as success. The event is posted before finish, so
                            // subscribers hear of the new account while this screen is closing.
                            if (responseEntity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "添加支付宝成功");
                                EventBus.getDefault().post(new AliPayAddedEvent());
                                AddAliPayActivity.this.finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });
                }

                @Override
                protected void onFailure(Throwable error) {
                    // Unlike onSuccess, this path is not posted to the UI thread; the toast and
                    // dismiss run on whatever thread BaseHttpRequest calls it from.
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog);
                }
            }.get(this, "burse/savealipayjs", params);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismissing here covers leaving the screen while a submission is still pending.
        // progressDialog is still null if nothing was submitted, so dismissDialog receives null in
        // that case.
        DialogUtils.dismissDialog(progressDialog);
    }
}
