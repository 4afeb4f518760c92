/*
 * Collects a feedback text and a contact entry from the user and sends them, together with the
 * logged-in uid, to the server's proposal endpoint. Views are bound in initView and the title is
 * set in initListener, so initView has to run first. submit() validates the input, shows a
 * blocking dialog and starts the request. The success callback moves to the UI thread, closes the
 * dialog, and either closes the screen or shows the server's message. onDestroy unbinds the views
 * and closes any dialog still open.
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

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle; //标题
    @Bind(R.id.et_feedback_content)
    EditText mEtContent; //内容
    @Bind(R.id.et_feedback_contact)
    EditText mEtContact; //联系方式
    /**
     * Holds the dialog shown during a submit; both request callbacks and onDestroy close it, so it
     * is read after submit() has already returned.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback); //设置布局
        ButterKnife.bind(this); //绑定butterKnife
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("意见反馈"); //初始化标题
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.tv_submit)
    public void submit() { //提交
        // Content is checked before contact, so when both are blank only the content prompt
        // appears; input made only of spaces counts as blank because of trim().
        if(TextUtils.isEmpty(mEtContent.getText().toString().trim())) { //反馈内容为空
            ToastUtils.showToastFromContext(App.getInstance(),"请输入建议反馈");
        } else if(TextUtils.isEmpty(mEtContact.getText().toString().trim())) { //反馈联系方式为空
            ToastUtils.showToastFromContext(App.getInstance(),"请输入联系方式");
        } else { //提交反馈
            // Reassigned on each submit; the callbacks read the field when they run, so they close
            // whichever dialog is current at that time.
            progressDialog = DialogUtils.submittingDialog(this); //提交等待窗
            RequestParams params = new RequestParams(); //设置请求参数
            params.add("uid", LoginInfoUtils.getUid());
            // The title sent is always the same fixed text; only the description and the contact
            // vary with the user's input.
            params.add("pro_title","安卓意见反馈");
            params.add("pro_desc",mEtContent.getText().toString().trim());
            params.add("pro_contact_way",mEtContact.getText().toString().trim());
            //参数传递
            new BaseHttpRequest() {
                @Override
                protected void onSuccess(final String response) {
                    // Posted with runOnUiThread so that dialog, toast and finish() run on the UI
                    // thread, whichever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog); //窗口消失
                            ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // Only code 1 counts as success and closes the screen; any other code
                            // keeps the form filled so the user can retry, and shows the server's
                            // msg text.
                            if(responseEntity.getCode() == 1) { //请求成功
                                ToastUtils.showToastFromContext(App.getInstance(),"意见提交成功");
                                finish();
                            } else { //请求失败
                                ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg()); //提示请求失败的原因
                            }
                        }
                    });
                }

                @Override
                protected void onFailure(Throwable error) {
                    ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog); //窗口消失
                }
            }.get(this, "public/saveproposal", params); //访问用户反馈功能

        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() { //返回
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here covers a request that is still pending when the screen is
        // destroyed.
        ButterKnife.unbind(this); //解绑butterKnife
        DialogUtils.dismissDialog(progressDialog); //窗口消失
    }
}
