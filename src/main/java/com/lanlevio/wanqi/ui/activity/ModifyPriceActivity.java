/*
 * Lets a user change the installation fee on an existing bid. initData loads the current price
 * from order/getbidprice using the bidId extra, then fills the fee field and the total.
 * InstallFeeWatcher copies the typed fee into the total as it changes. Confirming sends the fee
 * and the taskId extra to home/updoffer; on success it sets result code 4 and finishes. The intent
 * supplies the bidId, taskId and taskTitle extras.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lanlevio.wanqi.module.WqModifyPrice;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.JsonUtils;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * 修改投标
 */

public class ModifyPriceActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_modify_price_title)
    TextView mTvModifyPriceTitle;
    @Bind(R.id.et_modify_price_install_fee)
    EditText mEtModifyPriceInstallFee;
    @Bind(R.id.tv_modify_price_sum)
    TextView mTvModifyPriceSum;
    @Bind(R.id.tv_modify_price_cancel)
    TextView mTvModifyPriceCancel;
    @Bind(R.id.tv_modify_price_sure)
    TextView mTvModifyPriceSure;

    /**
     * progressDialog covers the initial load and submitDialog covers the update, and onDestroy
     * dismisses both in case either is still open.
     */
    private MaterialDialog progressDialog, submitDialog;
    /**
     * This is set only after a successful price load, and showPrice reads it.
     */
    private WqModifyPrice modifyPrice;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_price);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("bidid", getIntent().getStringExtra("bidId"));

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
                        // If the views were already unbound, this field is null and the callback
                        // returns without touching views; onDestroy has already dismissed the
                        // loading dialog in that case.
                        if (mEtModifyPriceInstallFee == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // On any code other than 1, the fields keep their layout values and
                        // nothing is reported, but the loading dialog is still dismissed below.
                        if (entity.getCode() == 1) {
                            modifyPrice = JsonUtils.parseObject(entity.getData().toString(), WqModifyPrice.class);
                            showPrice();
                        }
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
            }
        }.get(this, "order/getbidprice", params);
    }

    private void showPrice() {
        // setText fires InstallFeeWatcher, which rewrites the total from the fee. The line after
        // next then replaces that total with the server's quote, so the loaded quote is what
        // appears. Moving the selection puts the cursor after the loaded fee.
        mEtModifyPriceInstallFee.setText(modifyPrice.getInstallation_price() + "");
        mEtModifyPriceInstallFee.setSelection(mEtModifyPriceInstallFee.getText().length());
        mTvModifyPriceSum.setText(modifyPrice.getQuote());
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("修改报价");
        // The heading comes from the taskTitle extra and is shown as given.
        mTvModifyPriceTitle.setText(getIntent().getStringExtra("taskTitle"));
        mEtModifyPriceInstallFee.addTextChangedListener(new InstallFeeWatcher());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both views share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.tv_modify_price_cancel, R.id.tv_modify_price_sure})
    public void toFunction(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_price_sure:
                // Both checks run before the dialog opens, so a missing taskId or an empty fee
                // stops with a toast and sends nothing.
                if (TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
                    ToastUtils.showToastFromContext(App.getInstance(), "任务的ID不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mEtModifyPriceInstallFee.getText().toString().trim())) {
                    ToastUtils.showToastFromContext(App.getInstance(), "安装费不能为空");
                    return;
                }
                submitDialog = DialogUtils.submittingDialog(this);

                RequestParams params = new RequestParams();
                params.add("uid", LoginInfoUtils.getUid());
                params.add("taskid", getIntent().getStringExtra("taskId"));
                // The fee is sent as trimmed text, not parsed, so input that the watcher could not
                // parse is still submitted.
                params.add("installation_price", mEtModifyPriceInstallFee.getText().toString().trim());

                new BaseHttpRequest() {
                    @Override
                    protected void onFailure(Throwable error) {
                        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                        DialogUtils.dismissDialog(submitDialog);
                    }

                    @Override
                    protected void onSuccess(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissDialog(submitDialog);
                                ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                                if (entity.getCode() == 1) {
                                    ToastUtils.showToastFromContext(App.getInstance(), "修改报价成功");
                                    returnUpdatedResult();
                                    finish();
                                } else {
                                    ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                }
                            }
                        });
                    }
                }.get(this, "home/updoffer", params);

                break;
            case R.id.tv_modify_price_cancel:
                finish();
                break;
        }
    }

    private void returnUpdatedResult() {
        // Only a successful update sets code 4; cancel and back leave the default result for the
        // caller.
        setResult(4);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
    //监听安装费的输入
    class InstallFeeWatcher implements TextWatcher {

        private InstallFeeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Shows the fee as the total. Empty text becomes 0, and a valid integer is re-rendered, so
         * "007" shows as "7". Input that fails to parse, such as "12.5" or a value beyond int
         * range, throws, and the catch copies the trimmed text unchanged.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                mTvModifyPriceSum.setText((String.valueOf(Integer.parseInt(TextUtils.isEmpty(mEtModifyPriceInstallFee.getText().toString().trim()) ? "0" : mEtModifyPriceInstallFee.getText().toString().trim()))));
            } catch (Exception e) {
                e.printStackTrace();
                mTvModifyPriceSum.setText(mEtModifyPriceInstallFee.getText().toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
