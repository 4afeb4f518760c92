/*
 * Pays a bond amount, passed as the "bond" intent extra, either from the user's balance or through
 * the payment SDK's PayTask. The balance row is visible only when the "balance" extra is at least
 * the bond. A balance payment asks for a pay password in a dialog and posts it to
 * burse/saveuserbond. The other path fetches an order string from burse/creatordercharge, runs
 * PayTask.payV2 on a new thread and hands the result map to payHandler. Both paths post
 * BondPayEvent on success; the PayTask path also finishes every activity held in ActivityStack,
 * which this activity joins in onCreate.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPayResult;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import com.alipay.sdk.app.PayTask;
import unnamed.BondPayEvent;
import unnamed.BaseHttpRequest;
import unnamed.ActivityStack;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

public class BondPayActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_bond_money)
    TextView mTvBondMoney;
    @Bind(R.id.rl_balance)
    RelativeLayout mRlBalance;
    /**
     * Created only by payBondWithBalance; the PayTask path shows no loading dialog.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bond_pay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("保证金支付");
        // The bond extra is shown exactly as received, with 元 appended.
        mTvBondMoney.setText(getIntent().getStringExtra("bond") + "元");
        // Both extras are parsed as floats, so a missing or non-numeric extra throws here.
        // Example: balance "80" and bond "100" give 80.0 < 100.0, so the row is INVISIBLE and
        // still takes up its space in the layout.
        if (Float.parseFloat(getIntent().getStringExtra("balance")) >= Float.parseFloat(getIntent().getStringExtra("bond"))) {
            mRlBalance.setVisibility(View.VISIBLE);
        } else {
            mRlBalance.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that a successful PayTask payment can close this screen together with the
        // rest of ActivityStack.
        ActivityStack.addActivity(this);
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there even
     * though startAliPay sends from a worker thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 is the only message sent, by startAliPay.
                case 1: {
                    //返回支付结果
                    WqPayResult payResult = new WqPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" counts as success; any other status, including null,
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToastFromContext(App.getInstance(), "支付成功");
                        EventBus.getDefault().post(new BondPayEvent());
                        ActivityStack.finishActivities();
                    } else {
                        ToastUtils.showToastFromContext(App.getInstance(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.rl_ali_pay, R.id.rl_balance})
    public void toFunctionPage(View view) {
        switch (view.getId()) {
            case R.id.rl_ali_pay:
                RequestParams params = new RequestParams();
                params.add("uid", LoginInfoUtils.getUid());
                // The bond is sent as pay_amount. A response with code 1 carries the order string
                // that startAliPay hands to PayTask.
                params.add("pay_amount", getIntent().getStringExtra("bond"));
                new BaseHttpRequest() {
                    @Override
                    protected void onFailure(Throwable error) {
                        // A failure only shows a toast, because this path opened no loading
                        // dialog.
                        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    }

                    @Override
                    protected void onSuccess(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                                if (entity.getCode() == 1) {
                                    startAliPay(entity.getData().toString());
                                } else {
                                    ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                }
                            }
                        });
                    }
                }.get(this, "burse/creatordercharge", params);
                break;
            case R.id.rl_balance:
                // The dialog's trimmed input text is used as the pay password, and the dialog is
                // dismissed before the request starts.
                final MaterialDialog dialog = DialogUtils.payPasswordDialog(this);
                MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                        payBondWithBalance(dialog.getInputEditText().getText().toString().trim());
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                break;
            default:
                break;
        }
    }

    //支付宝支付
    private void startAliPay(final String order) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BondPayActivity.this);
                // payV2 returns only when the payment flow ends, which is why it runs on payThread
                // and not on the UI thread.
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result map travels as msg.obj and is cast back to Map<String, String> in
                // handleMessage.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //余额支付
    private void payBondWithBalance(String password) {
        loadingDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("zfpwd", password);
        // The amount goes under the key recharge here, and this request is a POST, unlike the GET
        // with pay_amount on the PayTask path.
        params.add("recharge", getIntent().getStringExtra("bond"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before parsing, so the dialog closes on every server response.
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "保证金付款成功");
                            EventBus.getDefault().post(new BondPayEvent());
                            // Only this activity finishes here, while the PayTask success path
                            // finishes everything in ActivityStack.
                            finish();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.post(this, "burse/saveuserbond", params);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Covers a balance request still running when the activity is destroyed.
        DialogUtils.dismissDialog(loadingDialog);
    }

}
