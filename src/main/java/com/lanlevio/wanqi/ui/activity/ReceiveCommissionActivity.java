/*
 * Shows a commission summary fetched from user/referees for the current user id and lets the user
 * submit single entries to user/get_referees. initData creates a loading dialog and calls
 * loadCommissionInfo. That method fetches the summary, fills the four labels and hands the entry
 * list to the adapter built in initListener. Tapping an entry sends that entry's id. On success
 * the summary is fetched again, so the labels and list reflect the change. The commission field
 * holds the last loaded summary and supplies the ids sent on tap.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.CommissionAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqCash;
import com.lanlevio.wanqi.module.WqCommission;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class ReceiveCommissionActivity extends BaseActivity implements CommissionAdapter.OnCommissionClickListener {


    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_content)
    RecyclerView mRcvContent;
    @Bind(R.id.tv_can_receive)
    TextView mTvCanReceive;
    @Bind(R.id.tv_already_receive)
    TextView mTvAlreadyReceive;
    @Bind(R.id.tv_sum_people)
    TextView mTvSumPeople;
    @Bind(R.id.tv_current_user)
    TextView mTvCurrentUser;

    /**
     * The adapter starts with this empty list and later receives commission's entry list through
     * setItems.
     */
    private List<WqCash> cashList;
    private CommissionAdapter adapter;
    /**
     * Stays null until the first successful load; onItemClick reads entry ids from it.
     */
    private WqCommission commission;
    private MaterialDialog loadingDialog;
    private MaterialDialog transferDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receive_commission);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog((Context) this);

        loadCommissionInfo();

    }

    private void loadCommissionInfo() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {

                ReceiveCommissionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null view means onDestroy has unbound the screen, so the handler stops
                        // before touching it.
                        if (mTvCurrentUser == null) return;

                        DialogUtils.dismissDialog(loadingDialog);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only code 1 updates the screen; other codes are dropped without a
                        // message.
                        if (entity.getCode() == 1) {
                            commission = JsonUtils.parseObject(entity.getData().toString(), WqCommission.class);

                            // Values are shown with fixed suffixes. For example, a can_get_money
                            // of 12.5 becomes 12.5元 and a referees_num of 3 becomes 3位.
                            mTvCurrentUser.setText("当前用户" + commission.getUsername());
                            mTvCanReceive.setText(commission.getCan_get_money() + "元");
                            mTvAlreadyReceive.setText(commission.getGet_money_done() + "元");
                            mTvSumPeople.setText(commission.getReferees_num() + "位");

                            // The adapter now shows commission's list, which is why tap positions
                            // index that same list.
                            adapter.setItems(commission.getRe_data());
                        }

                    }
                });

            }
        }.get(this, "user/referees", params);
    }

    @Override
    protected void initListener() {

        mTvPublicTitle.setText("领取佣金");

        cashList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(ReceiveCommissionActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CommissionAdapter(this, cashList);
        mRcvContent.setLayoutManager(manager);
        mRcvContent.setHasFixedSize(true);
        mRcvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClick(int pos) {

        // A new submitting dialog is created for each tap and dismissed in both callbacks.
        transferDialog = DialogUtils.submittingDialog((Context) this);

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // pos must be a valid index into commission's entries. It is one as long as the adapter
        // still shows the list given to it in setItems.
        params.add("id", commission.getRe_data().get(pos).getId());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(transferDialog);
            }

            @Override
            protected void onSuccess(final String response) {

                ReceiveCommissionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        DialogUtils.dismissDialog(transferDialog);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {

                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());

                            // The reload refreshes the totals and replaces the adapter's items
                            // once its own response arrives.
                            loadCommissionInfo();

                            adapter.notifyDataSetChanged();
                        } else
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                    }
                });
            }
        }.get(this, "user/get_referees", params);

    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls mTvCurrentUser, which stops a late summary response from updating the
        // screen.
        ButterKnife.unbind(this);

    }
}
