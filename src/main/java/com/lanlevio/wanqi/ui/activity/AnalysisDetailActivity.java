/*
 * Shows a list of analysis records for the logged-in user, fetched from one of two endpoints
 * depending on whether the launching intent carries both "year" and "month" extras. initListener
 * builds the RecyclerView around an empty list and AnalysisAdapter, and sets a title that matches
 * the endpoint. initData opens a loading dialog and issues the GET. The success callback replaces
 * the adapter's data on the UI thread, so the adapter must already exist when a response arrives.
 * The loading dialog is dismissed on success, on failure and in onDestroy.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.AnalysisAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqAnalysisDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

public class AnalysisDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_analysis_detail)
    RecyclerView mRcvAnalysisDetail;
    /**
     * Replaced, not appended to, by each successful response, and the new list is handed to the
     * adapter through setData.
     */
    private List<WqAnalysisDetail> analysisList;
    private AnalysisAdapter adapter;
    /**
     * Kept as a field so the request callbacks and onDestroy can all dismiss the same dialog.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_analysis_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // Both extras must be non-empty to use the monthly endpoint with year and month added. If
        // either is missing or empty, the request goes to analysis/fifteenDays with only uid.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("year")) && !TextUtils.isEmpty(getIntent().getStringExtra("month"))) {
            params.add("year", getIntent().getStringExtra("year"));
            params.add("month", getIntent().getStringExtra("month"));
            loadData("analysis/everyMonth", params);
        } else {
            loadData("analysis/fifteenDays", params);
        }
    }

    /**
     * Shared by both endpoints; the anonymous BaseHttpRequest's callbacks handle the response and
     * the dialog.
     */
    private void loadData(String url, RequestParams params) {
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Parsing and the adapter update are posted through runOnUiThread, so the adapter
                // and dialog are touched on the UI thread whatever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only code 1 counts as success, and its data is parsed as a JSON array of
                        // WqAnalysisDetail. Any other code shows the server's msg as a toast and
                        // leaves the list as it was.
                        if (entity.getCode() == 1) {
                            analysisList = JsonUtils.parseArray(entity.getData().toString(), WqAnalysisDetail.class);
                            adapter.setData(analysisList);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        // Runs after either branch, so the dialog also closes when the code is not
                        // 1.
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, url, params);
    }

    @Override
    protected void initListener() {
        // Uses the same test as initData so the title matches the endpoint. Example: month "07"
        // goes through Integer.parseInt to 7, giving "7月数据统计". A non-numeric month throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("year")) && !TextUtils.isEmpty(getIntent().getStringExtra("month"))) {
            mTvPublicTitle.setText(Integer.parseInt(getIntent().getStringExtra("month")) + "月数据统计");
        } else {
            mTvPublicTitle.setText("15天数据统计");
        }
        analysisList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AnalysisAdapter(this, analysisList);
        mRcvAnalysisDetail.setLayoutManager(manager);
        mRcvAnalysisDetail.setHasFixedSize(true);
        mRcvAnalysisDetail.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismisses the loading dialog in case the activity closes while a request is still
        // pending.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }

}
