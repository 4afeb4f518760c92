/*
 * Shows the winning bid price for a task and lets the user either confirm it or change the
 * installation fee. initData fetches the price from order/getbidprice with the user id and the
 * bidId extra, stores it in price, and fills the fee field and the sum. The fee field starts
 * locked. Tapping it unlocks editing and relabels the confirm button, and toFunction reads that
 * label to send pricetype 1 or 2 to order/updateorderprice. On success the screen sets result code
 * 3 and closes, while InstallFeeWatcher keeps the sum in step with the typed fee.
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
import com.lanlevio.wanqi.module.WqConfirmPrice;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class ConfirmPriceActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_confirm_price_title)
    TextView mTvConfirmPriceTitle;
    @Bind(R.id.et_confirm_price_install_fee)
    EditText mEtConfirmPriceInstallFee;
    @Bind(R.id.tv_confirm_price_sum)
    TextView mTvConfirmPriceSum;
    @Bind(R.id.tv_confirm_price_cancel)
    TextView mTvConfirmPriceCancel;
    @Bind(R.id.tv_confirm_price_sure)
    TextView mTvConfirmPriceSure;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    /**
     * Both dialogs are kept as fields so onDestroy can dismiss whichever one is still open.
     */
    private MaterialDialog loadingDialog, submitDialog;
    /**
     * Stays null until the price fetch succeeds with code 1, which is why cancel checks it before
     * restoring the fee.
     */
    private WqConfirmPrice price;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_price);
        // Binding has to follow setContentView because the Finder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The same bidId extra is sent again when the price is submitted.
        params.add("bidid", getIntent().getStringExtra("bidId"));
        new BaseHttpRequest(){
            @Override
            protected void onFailure(Throwable e) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null field means onDestroy has already unbound the views, so the late
                        // response is dropped instead of writing to views that are gone.
                        if (mEtConfirmPriceInstallFee == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only code 1 fills the screen; any other code leaves the fields empty but
                        // still closes the loading dialog.
                        if (entity.getCode() == 1) {
                            // The data part is turned back into a string and parsed a second time
                            // into the price model.
                            price = JsonUtils.parseObject(entity.getData().toString(), WqConfirmPrice.class);
                            showPrice();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "order/getbidprice", params);
    }

    private void showPrice() {
        // Appending "" turns the value into text, so setText shows the number itself.
        mEtConfirmPriceInstallFee.setText(price.getInstallation_price() + "");
        // The sum is set after the fee, so it ends on the quote even though setting the fee lets
        // the watcher first copy the fee into the sum.
        mTvConfirmPriceSum.setText(price.getQuote());
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("确认中标价");
        // Only the indusPid extra equal to this category gets the no-service-fee notice; every
        // other value, including a missing extra, gets the 10% fee notice.
        if("民用家具".equals(getIntent().getStringExtra("indusPid"))){
            mTvDescription.setText("平台不收任何订单服务费,请报最优惠的服务价格!");
        }else{
            mTvDescription.setText("报价默认已含10%平台服务费,中标后,必须按时完工!");
        }
        // The field is locked so the keyboard cannot open. Taps still reach setEnableModify
        // through the click binding.
        mEtConfirmPriceInstallFee.setFocusable(false);
        mEtConfirmPriceInstallFee.setFocusableInTouchMode(false);
        mTvConfirmPriceTitle.setText(getIntent().getStringExtra("taskTitle"));

        mEtConfirmPriceInstallFee.addTextChangedListener(new InstallFeeWatcher());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.et_confirm_price_install_fee)
    public void setEnableModify() {
        // Focusable in touch mode is set before requestFocus so the focus request can take effect.
        // The new label is what later selects pricetype 2.
        mEtConfirmPriceInstallFee.setFocusableInTouchMode(true);
        mEtConfirmPriceInstallFee.setFocusable(true);
        mEtConfirmPriceInstallFee.requestFocus();
        mTvConfirmPriceSure.setText("修改中标价");
    }

    @OnClick({R.id.tv_confirm_price_cancel, R.id.tv_confirm_price_sure})
    public void toFunction(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_price_cancel:
                // Cancel locks the field again and restores the fetched fee. Through the watcher
                // this also sets the sum to that fee, for example 120, rather than to the quote.
                mEtConfirmPriceInstallFee.setFocusable(false);
                mEtConfirmPriceInstallFee.setFocusableInTouchMode(false);
                mTvConfirmPriceSure.setText("确认中标价");
                if (price != null) {
                    mEtConfirmPriceInstallFee.setText(price.getInstallation_price() + "");
                }
                break;
            case R.id.tv_confirm_price_sure:
                // Checks run in order (taskId, then bidId, then a non-blank fee), and the first
                // one that fails shows a toast and sends nothing.
                if (TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
                    ToastUtils.showToastFromContext(App.getInstance(), "任务的ID不能为空");
                } else if (TextUtils.isEmpty(getIntent().getStringExtra("bidId"))) {
                    ToastUtils.showToastFromContext(App.getInstance(), "中标任务的ID不能为空");
                } else if (TextUtils.isEmpty(mEtConfirmPriceInstallFee.getText().toString().trim())) {
                    ToastUtils.showToastFromContext(App.getInstance(), "安装费不能为空");
                } else {
                    submitDialog = DialogUtils.submittingDialog(this);
                    RequestParams params = new RequestParams();
                    params.add("uid", LoginInfoUtils.getUid());
                    params.add("taskid", getIntent().getStringExtra("taskId"));
                    params.add("bidid", getIntent().getStringExtra("bidId"));
                    // An untouched label sends pricetype 1 and a label set by setEnableModify
                    // sends 2. Any other label sends no pricetype at all.
                    if ("确认中标价".equals(mTvConfirmPriceSure.getText().toString())) {
                        params.add("pricetype", "1");
                    } else if ("修改中标价".equals(mTvConfirmPriceSure.getText().toString())) {
                        params.add("pricetype", "2");
                    }
                    params.add("installation_price", mEtConfirmPriceInstallFee.getText().toString().trim());
                    new BaseHttpRequest() {
                        @Override
                        protected void onFailure(Throwable e) {
                            ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                            DialogUtils.dismissDialog(submitDialog);
                        }

                        @Override
                        protected void onSuccess(final String response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                                    // The dialog closes before the code is checked, so it closes
                                    // on both outcomes, and the server message is shown either
                                    // way.
                                    DialogUtils.dismissDialog(submitDialog);
                                    if (entity.getCode() == 1) {
                                        ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                        // The result code is set before finish so that the calling
                                        // screen receives 3.
                                        setResultUpdated();
                                        finish();
                                    } else {
                                        ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                    }
                                }
                            });
                        }
                    }.get(this, "order/updateorderprice", params);
                }
                break;
        }
    }

    private void setResultUpdated() {
        setResult(3);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the fields are null, which is the state the response handler at the fetch
        // checks for.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }

    /**
     * Mirrors the fee field into the sum, as a whole number when it parses as one.
     */
    class InstallFeeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * The watcher reads the field itself rather than s, and that text already includes the
         * change.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Blank input shows 0. For example, "120" gives 120 and "  " gives 0. Text that
                // does not parse as an int, such as "12.5" or anything above Integer.MAX_VALUE,
                // throws. The exception is caught, and the sum shows the fee text as typed.
                mTvConfirmPriceSum.setText(String.valueOf(Integer.parseInt(TextUtils.isEmpty(mEtConfirmPriceInstallFee.getText().toString().trim()) ? "0" : mEtConfirmPriceInstallFee.getText().toString().trim())));
            } catch (Exception e) {
                // A parse failure is only logged; the fallback below still updates the sum.
                e.printStackTrace();
                mTvConfirmPriceSum.setText(mEtConfirmPriceInstallFee.getText().toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
