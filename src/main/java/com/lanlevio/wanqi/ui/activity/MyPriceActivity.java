/*
 * Collects a worker's quote for a task named by the intent extras taskTitle, indusPid and taskId.
 * initListener fills the header and a fee note chosen by indusPid. It also attaches a watcher that
 * mirrors the fee into the sum view and a touch listener for the description box. toSubmit checks
 * the task id, cycle and fee, then sends them with the message to order/orderprice as a GET while
 * a dialog shows. On code 1 it calls ActivityStack.finishActivities, posts a TaskRefreshEvent and
 * opens MainActivity. onCreate registers this screen through ActivityStack.addActivity.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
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
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.TaskRefreshEvent;
import unnamed.ToastUtils;

public class MyPriceActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.et_my_price_work_num)
    EditText mEtMyPriceWorkNum;
    @Bind(R.id.et_my_price_install_fee)
    EditText mEtMyPriceInstallFee;
    @Bind(R.id.tv_my_price_sum)
    TextView mTvMyPriceSum;
    @Bind(R.id.et_my_price_description)
    EditText mEtMyPriceDescription;
    @Bind(R.id.tv_my_price_title)
    TextView mTvMyPriceTitle;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    /**
     * Shared by toSubmit, its callbacks and onDestroy; it stays null until a submit passes every
     * check.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_price);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("我的报价");
        mTvMyPriceTitle.setText(getIntent().getStringExtra("taskTitle"));
        // Putting the constant first in equals keeps a missing indusPid extra from throwing: null
        // falls to the else branch and shows the 10% service-fee note.
        if("民用家具".equals(getIntent().getStringExtra("indusPid"))) {
            mTvDescription.setText("平台不收任何订单服务费,请报最优惠的服务价格!");
        } else {
            mTvDescription.setText("报价默认已含10%平台服务费,中标后,必须按时完工!");
        }
        mEtMyPriceInstallFee.addTextChangedListener(new InstallFeeWatcher());
        mEtMyPriceDescription.setOnTouchListener(new DescriptionTouchListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }

    /**
     * The task id comes from the intent rather than a view, so the first check catches a screen
     * opened without taskId. The description is optional and may be sent empty.
     */
    @OnClick(R.id.tv_my_price_submit)
    public void toSubmit() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            ToastUtils.showToastFromContext(App.getInstance(), "任务的ID不能为空");
        } else if (TextUtils.isEmpty(mEtMyPriceWorkNum.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入安装周期");
        } else if (TextUtils.isEmpty(mEtMyPriceInstallFee.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入报价费用");
        } else {
            loadingDialog = DialogUtils.submittingDialog(MyPriceActivity.this);
            RequestParams requestParams = new RequestParams();
            requestParams.add("uid", LoginInfoUtils.getUid());
            requestParams.add("taskid", getIntent().getStringExtra("taskId"));
            requestParams.add("cycle", mEtMyPriceWorkNum.getText().toString().trim());//安装周期
            requestParams.add("installation_price", TextUtils.isEmpty(mEtMyPriceInstallFee.getText().toString().trim())
                    ? "0" : mEtMyPriceInstallFee.getText().toString().trim());//安装费用
            requestParams.add("message", mEtMyPriceDescription.getText().toString().trim());//留言.
            // The address parameter is a fixed string, not anything the user entered.
            requestParams.add("address", "陕西省,西安市,高新区");
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(loadingDialog);
                }

                @Override
                protected void onSuccess(final String responseBody) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ResponseEntity responseEntity = JsonUtils.parseObject(responseBody, ResponseEntity.class);
                            DialogUtils.dismissDialog(loadingDialog);
                            // Code 1 is success. On any other code the server msg is shown and the
                            // form stays filled for another try.
                            if (responseEntity.getCode() == 1) {
                                //任务提交成功
                                ToastUtils.showToastFromContext(App.getInstance(), "任务报价成功");
                                ActivityStack.finishActivities();
                                // The event goes to the default EventBus so any subscriber
                                // registered there learns that a quote was placed.
                                EventBus.getDefault().post(new TaskRefreshEvent());
                                startActivity(new Intent(MyPriceActivity.this,MainActivity.class));
                            } else {
                                //报价失败
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });

                }
            }.get(MyPriceActivity.this, "order/orderprice", requestParams);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Dismisses a dialog left open if the screen is closed while a request is still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * Keeps mTvMyPriceSum equal to the fee as a whole number. Only onTextChanged acts, and it
     * reads the EditText itself rather than the CharSequence argument.
     */
    class InstallFeeWatcher implements TextWatcher {

        private InstallFeeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Empty input reads as 0, and parsing drops leading zeros, so typing "007" shows 7
                // in the sum.
                int tvWorkNum = Integer.parseInt(TextUtils.isEmpty(mEtMyPriceInstallFee.getText().toString().trim())
                        ? "0" : mEtMyPriceInstallFee.getText().toString().trim());
                mTvMyPriceSum.setText(String.valueOf(tvWorkNum));
            } catch (Exception e) {
                e.printStackTrace();
                mTvMyPriceSum.setText(mEtMyPriceInstallFee.getText().toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    //解决scrollView下嵌套edittext滑动冲突问题
    class DescriptionTouchListener implements View.OnTouchListener {

        private DescriptionTouchListener() {
        }

        /**
         * While a finger is down or moving on the description box, the parent is asked not to
         * intercept, so the scrolling container leaves the gesture to the EditText. Lifting the
         * finger hands interception back to the parent.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the EditText still handles cursor
            // placement and its own scrolling.
            return false;
        }
    }

}
