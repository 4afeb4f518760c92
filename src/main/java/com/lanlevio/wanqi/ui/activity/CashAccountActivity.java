/*
 * Shows the user's withdrawal accounts as two lists, Alipay and bank cards, fetched for the
 * logged-in uid from burse/bankcardlist. The lists start empty in initListener, and each
 * successful fetch swaps in the server's lists through updateAccounts. A fetch runs at start-up
 * and again on every AccountRefreshEvent received while registered. Deleting a bank card calls
 * burse/delbank and, on success, drops that row from the adapter, while adding or resetting an
 * Alipay account opens AddAliPayActivity.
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
import com.lanlevio.wanqi.adapter.AliPayAdapter;
import com.lanlevio.wanqi.adapter.BankAdapter;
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
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonUtils;

/**
 * 提现账户管理页面
 */

public class CashAccountActivity extends BaseActivity implements AliPayAdapter.ResetListener, BankAdapter.DeleteListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_bank_account)
    RecyclerView mRcvBankAccount;
    @Bind(R.id.rcv_ali_pay_account)
    RecyclerView mRcvAliPayAccount;

    /**
     * Loading dialog for the first fetch. It is created in initData and dismissed by each fetch
     * result and again in onDestroy.
     */
    private MaterialDialog progressDialog;
    /**
     * A fresh dialog replaces this one on each delete, so only the latest is held.
     */
    private MaterialDialog deleteDialog;
    private AliPayAdapter aliPayAdapter;
    private BankAdapter bankAdapter;
    private WqAccount account;
    private List<WqAliPay> aliPayList;
    private List<WqBank> bankList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cash_account);
        ButterKnife.bind(this);
        // Matched by EventBus.getDefault().unregister(this) in onDestroy. Keep the two in step.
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
                // The result changes dialogs and adapters, so the work runs through runOnUiThread,
                // which runs it at once when already on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(progressDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // A code of 1 means success, and data is turned back into a string and
                        // parsed a second time as WqAccount. Any other code shows the server's msg
                        // as a toast.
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
     * Replaces the held list references rather than their contents, so later lookups by position,
     * such as bank_id in onDelete, read the latest server list. The adapters are created in
     * initListener, which must have run before any fetch result reaches this method.
     */
    private void updateAccounts(List<WqAliPay> aliPays, List<WqBank> banks) {
        aliPayList = aliPays;
        bankList = banks;
        aliPayAdapter.setData(aliPayList);
        bankAdapter.setData(bankList);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("提现账户");
        // The list starts empty, so toAddAccount can open the add screen before the first fetch
        // returns.
        aliPayList = new ArrayList<>();
        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(CashAccountActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        aliPayAdapter = new AliPayAdapter(CashAccountActivity.this, aliPayList);
        mRcvAliPayAccount.setLayoutManager(manager);
        mRcvAliPayAccount.setHasFixedSize(true);
        mRcvAliPayAccount.setAdapter(aliPayAdapter);
        aliPayAdapter.setOnResetListener(this);

        bankList = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(CashAccountActivity.this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        bankAdapter = new BankAdapter(CashAccountActivity.this, bankList);
        mRcvBankAccount.setLayoutManager(manager1);
        mRcvBankAccount.setHasFixedSize(true);
        mRcvBankAccount.setAdapter(bankAdapter);
        mRcvBankAccount.addItemDecoration(
                new SpaceItemDecoration(CashAccountActivity.this, 1));
        bankAdapter.setOnDeleteListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * position is not used here; the reset on every row opens the same add screen.
     */
    @Override
    public void onReset(int position) {
        startActivity(new Intent(CashAccountActivity.this, AddAliPayActivity.class));
    }

    /**
     * bank_id is read now, before the request is sent, and position is kept for the response.
     * Example: deleting row 2 sends that card's bank_id and, on code 1, removes row 2 from
     * bankAdapter.
     */
    @Override
    public void onDelete(final int position) {
        deleteDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("bank_id", bankList.get(position).getBank_id());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(deleteDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(deleteDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "删除银行卡成功");
                            bankAdapter.removeItem(position);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/delbank", params);
    }

    @OnClick(R.id.tv_add_account)
    public void toAddAccount() {
        // The add screen opens only while no Alipay account is listed; otherwise the tap does
        // nothing.
        if (aliPayList.isEmpty()) {
            startActivity(new Intent(CashAccountActivity.this, AddAliPayActivity.class));
        }
    }

    /**
     * The event is delivered on the main thread whichever thread posted it, and each event
     * triggers a full reload of both lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountInfoEvent(AccountRefreshEvent event) {
        loadBankCards();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //解绑
        ButterKnife.unbind(this);
        // Both dialogs are dismissed so that neither is left showing after the activity is
        // destroyed.
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(deleteDialog);
    }
}
