/*
 * Lets a logged-in user change their login password. initView inflates the layout and binds the
 * views, and initListener sets the title. submit checks the three inputs in a fixed order, shows a
 * submitting dialog, and posts the user id with the old and new passwords to user/updatepwd. The
 * reply is handled on the UI thread: code 1 closes the screen, and any other code shows the server
 * message. The shared loadingDialog is dismissed on failure, on reply and again in onDestroy.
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

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class ModifyPsdActivity extends BaseActivity {
    @Bind(R.id.et_old_psd)
    EditText mEtOldPsd;
    @Bind(R.id.et_set_new_psd)
    EditText mEtSetNewPsd;
    @Bind(R.id.et_sure_new_psd)
    EditText mEtSureNewPsd;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    /**
     * Kept as a field so the request callbacks and onDestroy can dismiss the same dialog that
     * submit opened; it stays null until the first submit that passes every check.
     */
    private MaterialDialog loadingDialog;

    /**
     * ButterKnife.bind has to follow setContentView, because it finds the views in the inflated
     * layout; every bound field is null until it runs.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_psd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("修改登录密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The checks stop at the first failure, so only one toast appears, in this order: empty old
     * password, empty new password, mismatch, then length. All values are trimmed first, so
     * "abc123 " and "abc123" count as equal.
     */
    @OnClick(R.id.tv_finish)
    public void submit() {
        if (TextUtils.isEmpty(mEtOldPsd.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入旧密码");
        } else if (TextUtils.isEmpty(mEtSetNewPsd.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入新密码");
        } else if (!mEtSetNewPsd.getText().toString().trim().equals(mEtSureNewPsd.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "您两次输入的密码不一致,请重新输入.");
            // On a mismatch only the confirmation box is cleared, so the user retypes it against
            // the new password that is kept.
            mEtSureNewPsd.setText("");
        } else if (mEtSetNewPsd.getText().toString().trim().length() < 6) {
            ToastUtils.showToastFromContext(App.getInstance(), "为了账户安全，密码长度请设置为6-20位");
        } else {
            //全部正确
            loadingDialog = DialogUtils.submittingDialog(ModifyPsdActivity.this);
            RequestParams requestParams = new RequestParams();
            requestParams.add("uid", LoginInfoUtils.getUid());
            requestParams.add("old_pass",mEtOldPsd.getText().toString().trim());
            requestParams.add("new_pass",mEtSetNewPsd.getText().toString().trim());
            new BaseHttpRequest(){
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(loadingDialog);
                }

                @Override
                protected void onSuccess(final String responseBody) {

                    // The dialog, toasts and finish go through runOnUiThread so they touch views
                    // on the main thread, whatever thread delivers onSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(loadingDialog);
                            ResponseEntity responseEntity = JsonUtils.parseObject(responseBody,ResponseEntity.class);
                            // Code 1 is the success value; any other code shows the server's msg
                            // and leaves the screen open for another try.
                            if(responseEntity.getCode() == 1) {
                                //修改成功
                                ToastUtils.showToastFromContext(App.getInstance(), "修改密码成功");
                                finish();
                            } else {
                                //修改失败
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });
                }
            }.post(ModifyPsdActivity.this,"user/updatepwd",requestParams);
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
    }
}
