/*
 * Lets the user withdraw balance to a chosen Alipay or bank account. initData fetches the balance
 * and shows it. The account arrives as an AliPayHolder or BankHolder event on the default
 * EventBus, which fills the account row and sets payType and payId. toSureWithdrawCash checks the
 * account and amount, then asks for the payment password, and withdraw posts the request; on
 * success it posts WithdrawSuccessEvent and closes. Bus registration in initView is undone in
 * onDestroy, together with unbinding the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanlevio.wanqi.module.WqBalance;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AliPayHolder;
import unnamed.BankHolder;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawSuccessEvent;

public class WithdrawCashActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_can_withdraw_cash_money)
    TextView mTvCanWithdrawCashMoney;
    @Bind(R.id.et_withdraw_cash_money)
    EditText mEtWithdrawCashMoney;
    @Bind(R.id.tv_choice_account_title)
    TextView mTvChoiceAccountTitle;
    @Bind(R.id.rl_choice_account)
    RelativeLayout mRlChoiceAccount;
    @Bind(R.id.iv_choice_account_icon)
    ImageView mIvChoiceAccountIcon;
    @Bind(R.id.tv_choice_account_name)
    TextView mTvChoiceAccountName;
    @Bind(R.id.tv_choice_account)
    TextView mTvChoiceAccount;
    /**
     * Null until the balance request returns code 1; toAllWithdrawCash does nothing while it is
     * null.
     */
    private WqBalance balance;
    /**
     * Empty until an account event arrives, then "alipayjs" or "onlinebank"; toSureWithdrawCash
     * refuses to continue while it is empty.
     */
    private String payType;
    /**
     * Id of the chosen account, written by the same event handlers as payType.
     */
    private String payId;
    private MaterialDialog loadingDialog;
    private MaterialDialog submitDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdraw_cash);
        ButterKnife.bind(this);
        // Registering here lets the two @Subscribe methods receive account events while the screen
        // exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());//用户ID
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Returns early once onDestroy has unbound the views, so a late reply
                        // changes nothing.
                        if (mTvCanWithdrawCashMoney == null) {
                            return;
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            balance = JsonUtils.parseObject(entity.getData().toString(), WqBalance.class);
                            // The balance is shown as the server sent it, followed by "元".
                            mTvCanWithdrawCashMoney.setText(balance.getBalance() + "元");
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/getuserbalance", params);
    }


    @Override
    protected void initListener() {
        mTvPublicTitle.setText("提现");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.rl_withdraw_cash_list)
    public void choiceWithdrawCashAccount() {
        // Nothing is read back here; the account fields change only when one of the two account
        // events is received.
        startActivity(new Intent(this, ChoiceWithdrawActivity.class));
    }

    @OnClick(R.id.tv_all_withdraw_cash)
    public void toAllWithdrawCash() {
        // 余额尚未加载成功时不处理
        if (balance != null) {
            // Copies the balance text into the amount field, where the user can still edit it.
            mEtWithdrawCashMoney.setText(balance.getBalance());
        }
    }

    @OnClick(R.id.tv_sure_withdraw_cash)
    public void toSureWithdrawCash() {
        // The checks run in order and stop at the first failure: account chosen, text present,
        // text parses, value non-zero. For example "0.00" passes the first three and then fails
        // the zero test, while "abc" fails at parsing.
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择提现账户");
        } else if (TextUtils.isEmpty(mEtWithdrawCashMoney.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入提现金额");
        } else if (!isValidAmount(mEtWithdrawCashMoney.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的提现金额");
        } else if (Double.parseDouble(mEtWithdrawCashMoney.getText().toString().trim()) == 0) {
            ToastUtils.showToastFromContext(App.getInstance(), "提现金额要大于0");
        } else {
            final MaterialDialog dialog = DialogUtils.payPasswordDialog(this);
            MDButton confirmButton = dialog.getActionButton(DialogAction.POSITIVE);//确认支付密码
            MDButton cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first; its input field is then read from the same
                    // dialog object, and the password is trimmed before sending.
                    DialogUtils.dismissDialog(dialog);
                    withdraw(dialog.getInputEditText().getText().toString().trim());
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissDialog(dialog);
                }
            });
        }
    }

    /**
     * Returns true exactly when Double.parseDouble accepts the text; a NumberFormatException gives
     * false.
     */
    private static boolean isValidAmount(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void withdraw(String pwd) {
        submitDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());//用户ID
        params.add("zfpwd", pwd);//支付密码
        // The amount is read again from the field at send time, not taken from the earlier
        // validation.
        params.add("withdrawcash", mEtWithdrawCashMoney.getText().toString().trim());//提现金额
        params.add("pay_type", payType);//银行卡onlinebank 支付宝alipayjs
        params.add("payid", payId);//选择账户ID
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(submitDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The submit dialog is dismissed before the reply is parsed, whatever its
                        // code.
                        DialogUtils.dismissDialog(submitDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "提现成功");
                            // The success event is posted before finish so that subscribers
                            // elsewhere can react; any other code keeps the screen open and shows
                            // the server's message.
                            EventBus.getDefault().post(new WithdrawSuccessEvent());
                            finish();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.post(this, "burse/withdrawapply", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChoiceAliAccountEvent(AliPayHolder aliPay) {
        // ThreadMode.MAIN delivers on the main thread, so views can be changed here. The handler
        // hides the prompt, shows the account row and stores "alipayjs" with the Alipay account
        // id.
        mTvChoiceAccountTitle.setVisibility(View.GONE);
        mRlChoiceAccount.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadFindImageAgain(this, aliPay.getAliPay().getIcon_pic(), mIvChoiceAccountIcon);
        mTvChoiceAccountName.setText(aliPay.getAliPay().getReal_name());
        mTvChoiceAccount.setText(aliPay.getAliPay().getAlipayjs_account());
        payType = "alipayjs";
        payId = aliPay.getAliPay().getAlipayjs_a_id();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChoiceBankAccountEvent(BankHolder bank) {
        // Writes the same views and fields as the Alipay handler, so whichever account event
        // arrives last decides the account used.
        mTvChoiceAccountTitle.setVisibility(View.GONE);
        mRlChoiceAccount.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadFindImageAgain(this, bank.getBank().getIcon_pic(), mIvChoiceAccountIcon);
        mTvChoiceAccountName.setText(bank.getBank().getBank_name());
        mTvChoiceAccount.setText(bank.getBank().getCard_num());
        payType = "onlinebank";
        payId = bank.getBank().getBank_id();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbinding stops account events from reaching view fields that are
        // about to be nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
}
