/*
 * Lets the user pick a withdrawal account from the same two lists as the cash-account screen,
 * using its layout and its burse/bankcardlist fetch for the logged-in uid. Tapping an Alipay row
 * posts an AliPayHolder on the default EventBus, and tapping a bank row posts a BankHolder, each
 * wrapping the chosen item. The screen then closes. The lists start empty, are replaced on each
 * successful fetch and are reloaded on every AccountRefreshEvent received while registered.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.ChoiceAliPayAdapter;
import com.lanlevio.wanqi.adapter.ChoiceBankAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqAccount;
import com.lanlevio.wanqi.module.WqAliPay;
import com.lanlevio.wanqi.module.WqBank;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountRefreshEvent;
import unnamed.AliPayHolder;
import unnamed.BankHolder;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonUtils;

/**
 * 选择支付宝或银行卡
 */

public class ChoiceWithdrawActivity extends BaseActivity implements ChoiceAliPayAdapter.OnAliPayClickListener,
        ChoiceBankAdapter.OnBankClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_bank_account)
    RecyclerView mRcvBankAccount;
    @Bind(R.id.rcv_ali_pay_account)
    RecyclerView mRcvAliPayAccount;

    /**
     * Loading dialog for the first fetch. Every fetch result dismisses it, and onDestroy dismisses
     * it again.
     */
    private MaterialDialog progressDialog;
    private ChoiceAliPayAdapter aliPayAdapter;
    private ChoiceBankAdapter bankAdapter;
    private WqAccount account;
    private List<WqAliPay> aliPayList;
    private List<WqBank> bankList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cash_account);
        ButterKnife.bind(this);
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadBankCards() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Parsing and adapter updates run on the UI thread; runOnUiThread runs the block
                // at once when already there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(progressDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 means success, and data is turned back into a string and parsed
                        // as WqAccount; any other code shows the server's msg as a toast.
                        if (entity.getCode() == 1) {
                            account = JsonUtils.parseObject(entity.getData().toString(), WqAccount.class);
                            updateAccounts(account.getAlipay(), account.getBank());
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/bankcardlist", params);
    }

    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog(this);
        loadBankCards();
    }

    /**
     * Swaps in the new list references, so the click handlers index into the latest lists. The
     * adapters created in initListener must exist before a result arrives.
     */
    private void updateAccounts(List<WqAliPay> aliPays, List<WqBank> banks) {
        aliPayList = aliPays;
        bankList = banks;
        aliPayAdapter.setItems(aliPayList);
        bankAdapter.setItems(bankList);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("提现账户");
        aliPayList = new ArrayList<>();
        // Each RecyclerView needs its own layout manager because one manager cannot serve two
        // views.
        LinearLayoutManager manager = new LinearLayoutManager(ChoiceWithdrawActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        aliPayAdapter = new ChoiceAliPayAdapter(ChoiceWithdrawActivity.this, aliPayList);
        mRcvAliPayAccount.setLayoutManager(manager);
        mRcvAliPayAccount.setHasFixedSize(true);
        mRcvAliPayAccount.setAdapter(aliPayAdapter);
        aliPayAdapter.setOnItemClickListener(this);

        bankList = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(ChoiceWithdrawActivity.this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        bankAdapter = new ChoiceBankAdapter(ChoiceWithdrawActivity.this, bankList);
        mRcvBankAccount.setLayoutManager(manager1);
        mRcvBankAccount.setHasFixedSize(true);
        mRcvBankAccount.setAdapter(bankAdapter);
        mRcvBankAccount.addItemDecoration(
                new SpaceItemDecoration(ChoiceWithdrawActivity.this, 1));
        bankAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called for Alipay rows. The holder is posted before finish is requested. Example: tapping
     * row 0 posts an AliPayHolder wrapping aliPayList.get(0).
     */
    @Override
    public void onItemClick2(int position) {
        EventBus.getDefault().post(new AliPayHolder(aliPayList.get(position)));
        finish();
    }

    /**
     * Called for bank rows; it posts a BankHolder wrapping bankList.get(position) and then closes,
     * in the same order as the Alipay case.
     */
    @Override
    public void onItemClick(int position) {
        EventBus.getDefault().post(new BankHolder(bankList.get(position)));
        finish();
    }

    @OnClick(R.id.tv_add_account)
    public void toAddAccount() {
        // The add screen opens only while no Alipay account is listed; when one is present the tap
        // does nothing.
        if (aliPayList.isEmpty()) {
            startActivity(new Intent(ChoiceWithdrawActivity.this, AddAliPayActivity.class));
        }
    }

    /**
     * The event is delivered on the main thread, and every event refetches both lists from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountInfoEvent(AccountRefreshEvent event) {
        loadBankCards();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Unregistering pairs with the register call in initView, and the loading dialog is dismissed
     * so it is not left showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //解绑
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
