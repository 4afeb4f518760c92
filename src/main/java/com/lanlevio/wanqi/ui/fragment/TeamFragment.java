/*
 * Shows the team list of the current shop in a RecyclerView. loadData shows a loading dialog and
 * requests "shop/getteamlist" with uid and shopid. A success with code 1 replaces teamList with
 * the parsed items and passes them to the adapter through refreshAdapter. Any other code shows the
 * empty image, and a failure shows the network-error panel. There is no paging, because each load
 * replaces the whole list. initView must have created the adapter before a success response
 * reaches refreshAdapter.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.TeamAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqTeam;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.ShopActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ShopUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * desc: 团队Fragment
 */
public class TeamFragment extends BaseFragment {

    private ShopActivity shopActivity;
    /**
     * Created in initView. refreshAdapter hands it each newly parsed list.
     */
    private TeamAdapter adapter;
    /**
     * Starts as the empty list given to the adapter, then points to each newly parsed list after a
     * successful load.
     */
    private List<WqTeam> teamList;
    private MaterialDialog loadingDialog;

    @Bind(R.id.rcv_team) RecyclerView mRcvTeam;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    public static TeamFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);

        TeamFragment teamFragment = new TeamFragment();
        teamFragment.setArguments(args);
        return teamFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ShopActivity, because this cast throws for any other activity.
        shopActivity = (ShopActivity) getActivity();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData() {
        loadingDialog = DialogUtils.loadingDialog(shopActivity);
        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", LoginInfoUtils.getUid());
        requestParams.add("shopid", ShopUtils.getShopId());

        BaseHttpRequest request = new BaseHttpRequest() {
            @Override protected void onFailure(Throwable e) {
                // A null field means the view has been unbound, so the method stops before
                // touching views.
                if (mLlNetError == null) {
                    return;
                }
                // The error panel is shown whatever was loaded before, because each load replaces
                // the list completely.
                mLlNetError.setVisibility(View.VISIBLE);
                mIvNothing.setVisibility(View.GONE);
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override protected void onSuccess(final String response) {
                // Posts the handling to the UI thread, where the view and adapter updates are
                // made.
                shopActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);

                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Only code 1 fills the list. Every other code is treated as empty and
                        // shows the empty image.
                        if (responseEntity.getCode() == 1) {
                            // This makes teamList a new list rather than the one initView gave the
                            // adapter. refreshAdapter passes the new list so that the adapter
                            // shows it.
                            teamList = JsonUtils.parseArray(responseEntity.getData().toString(), WqTeam.class);
                            refreshAdapter();
                            mIvNothing.setVisibility(View.GONE);
                        } else {
                            mIvNothing.setVisibility(View.VISIBLE);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        };
        request.get(shopActivity, "shop/getteamlist", requestParams);
    }

    private void refreshAdapter() {
        adapter.setTeams(teamList);
    }

    @Override
    protected void initView() {
        // Each call builds a fresh empty list and adapter, which drops any previously shown teams
        // until the next successful load.
        teamList = new ArrayList<WqTeam>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(shopActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TeamAdapter(shopActivity, teamList);
        mRcvTeam.setLayoutManager(layoutManager);
        mRcvTeam.setHasFixedSize(true);
        mRcvTeam.setAdapter(adapter);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // The request is sent before initView rebuilds the adapter. refreshAdapter reads the
        // adapter field when the response arrives, so it updates the new adapter.
        loadData();
        initView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dismisses a dialog that is still showing when the view goes away before a response
        // arrives.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
