/*
 * Shows the signed-in user's wallet and routes taps to related wallet screens. Wallet data is
 * fetched for the stored uid, parsed into a WqPurse held in purse, and written into the bound text
 * views on the UI thread. initView must run before initListener because it inflates and binds the
 * views that initListener writes to. initData creates the loading dialog before the first request
 * so both callbacks can dismiss it. While registered on EventBus, a PurseRefreshEvent repeats the
 * same request, and leaving the screen posts a CloseEvent.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPurse;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.CloseEvent;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.PurseRefreshEvent;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPurseActivity extends BaseActivity {

/*--------------------------------------------------View定义----------------------------------------------------------*/
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @Bind(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @Bind(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;
    @Bind(R.id.tv_payment_psd)
    TextView mTvPaymentPsd;
    @Bind(R.id.tv_ensure_money)
    TextView mTvEnsureMoney;

/*--------------------------------------------------变量定义----------------------------------------------------------*/

    private MaterialDialog loadingDialog;
    /**
     * The last successfully parsed wallet; it is null until the first code-1 response and is
     * replaced on every later one, and bindPurseInfo reads it.
     */
    private WqPurse purse;

/*--------------------------------------------------重写方法----------------------------------------------------------*/

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks the ids up in
        // the current content view.
        setContentView(R.layout.activity_my_purse);
        ButterKnife.bind(this);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, which bounds the period in which
        // getMyPurseEvent can be called.
        EventBus.getDefault().register(this);

    }

    /**
     * Sends a GET to "burse/mypurse" with the uid; the initial load and each refresh event share
     * this path and the same loadingDialog reference.
     */
    private void requestPurseInfo() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // The toast asks the user to retry after a network error; the dialog is dismissed
                // on failure too, so it never stays up without a response.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");

                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // The response is handled on the UI thread because it dismisses a dialog and
                // writes to views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 is the only success path; any other code shows the server's
                        // message and leaves purse and the views as they were.
                        if (entity.getCode() == 1) {
                            // The data payload is turned back into a string and parsed a second
                            // time into the typed WqPurse.
                            purse = JsonUtils.parseObject(entity.getData().toString(), WqPurse.class);

                            // Views are unbound in onDestroy; skip binding once they are gone.
                            if (mTvAvailableBalance != null) {
                                bindPurseInfo();
                            }
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/mypurse", params);
    }

    @Override
    protected void initData() {
        // The dialog must exist before requestPurseInfo, because the callbacks dismiss this field.
        loadingDialog = DialogUtils.loadingDialog(this);

        requestPurseInfo();
    }

    private void bindPurseInfo() {
        // Amounts are joined to fixed labels, so a balance of "12.5" is shown as "可用余额:12.5元" and
        // a total of "300" as "300元".
        mTvAvailableBalance.setText("可用余额:" + purse.getBalance() + "元");
        mTvTotalMoney.setText(purse.getTotal() + "元");
        mTvWithdrawMoney.setText(purse.getTxprice() + "元");

        // Only the string "1" changes this view; any other value leaves the text from the layout.
        if ("1".equals(purse.getPwdtatus())) {
            mTvPaymentPsd.setText("支付密码和登录密码一致");
        }

        // A margin of exactly "0" shows "not yet paid"; any other value, such as "200", shows
        // "已缴纳200元".
        if ("0".equals(purse.getMargin())) {
            mTvEnsureMoney.setText("暂未缴纳");
        } else {
            mTvEnsureMoney.setText("已缴纳" + purse.getMargin() + "元");
        }
    }

    @Override
    protected void initListener() {
        // This needs the title view that initView has already bound.
        mTvPublicTitle.setText("我的钱包");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.ll_pay_detail)
    public void toPayDetail() {
        startActivity(new Intent(this, PayActivity.class));
    }

    @OnClick(R.id.tv_withdraw_cash)
    public void toWithdrawCash() {
        startActivity(new Intent(this, WithdrawCashActivity.class));
    }

    @OnClick({R.id.rl_withdraw_cash_account, R.id.rl_payment_password, R.id.rl_sincerity_bond})
    public void toFunctionPage(View view) {
        // The view id decides the target screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_withdraw_cash_account:
                startActivity(new Intent(this, CashAccountActivity.class));
                break;
            case R.id.rl_payment_password:
                startActivity(new Intent(this, ModifyPayPsdActivity.class));
                break;
            case R.id.rl_sincerity_bond:
                startActivity(new Intent(this, SincerityBondActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, and the handler simply refetches the wallet
     * so the views show the latest values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMyPurseEvent(PurseRefreshEvent event) {
        requestPurseInfo();
    }

/*--------------------------------------------------其他方法----------------------------------------------------------*/
    @OnClick(R.id.iv_back)
    public void toBack() {
        // The CloseEvent goes to any other EventBus subscribers before the screen finishes; the
        // system back path posts the same event.
        EventBus.getDefault().post(new CloseEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity first; the CloseEvent is posted afterwards.
        super.onBackPressed();
        EventBus.getDefault().post(new CloseEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further refresh events. Unbinding then nulls the views, which the
        // response callback checks before binding.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Dismissing here keeps the loading dialog from outliving its activity when a request is
        // still pending.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
