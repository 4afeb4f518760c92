/*
 * Shows the current shop's teams in a vertical list and lets the user open a team's detail or add
 * a new team. During setup a loading dialog is shown and two GET requests are started one after
 * the other without waiting. The team-list request replaces teamList and pushes it to the adapter.
 * The service-info request supplies the team limit that gates adding. A TeamUpdateEvent received
 * through EventBus clears the shown list and fetches it again; the registration in initView is
 * paired with the unregistration in onDestroy.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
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
import com.lanlevio.wanqi.adapter.TeamManagerAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqServiceInfo;
import com.lanlevio.wanqi.module.WqTeam;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ShopUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TeamUpdateEvent;
import unnamed.ToastUtils;

public class TeamManagerActivity extends BaseActivity implements TeamManagerAdapter.TeamItemClickListener {
    /**
     * Loading dialog created in initData. Both team-list callbacks and onDestroy dismiss it, while
     * the service-info request leaves it alone.
     */
    private MaterialDialog dialog;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_team)
    RecyclerView mRcvTeam;
    private TeamManagerAdapter adapter;
    /**
     * Starts as the empty list the adapter is built with, and each successful load replaces it
     * with a newly parsed list. onItemClick indexes it by adapter position, so it must stay the
     * same list that was handed to the adapter.
     */
    private List<WqTeam> teamList;
    /**
     * Stays null until uservice/getservice succeeds; addTeam treats null as not loaded yet.
     */
    private WqServiceInfo serviceInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_team_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    private void loadTeamList() {
        RequestParams params=new RequestParams();
        params.add("uid",LoginInfoUtils.getUid());
        params.add("shopid", ShopUtils.getShopId());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(dialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity=JsonUtils.parseObject(response,ResponseEntity.class);
                        // Code 1 marks success. Any other code shows the server's message and
                        // keeps the previous list.
                        if(responseEntity.getCode()==1){
                            teamList=JsonUtils.parseArray(responseEntity.getData().toString(),WqTeam.class);
                            refreshAdapter();
                        }else{
                            ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg());
                        }
                        DialogUtils.dismissDialog(dialog);
                    }
                });
            }
        }.get(this,"shop/getteamlist",params);
    }

    private void loadServiceInfo(){
        RequestParams params=new RequestParams();
        params.add("uid",LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity=JsonUtils.parseObject(response,ResponseEntity.class);
                        if(responseEntity.getCode()==1){
                            // A code other than 1 leaves serviceInfo unchanged, so it can stay
                            // null and addTeam will keep refetching it.
                            serviceInfo=JsonUtils.parseObject(responseEntity.getData().toString(),WqServiceInfo.class);
                        }
                    }
                });
            }
        }.get(this,"uservice/getservice",params);
    }

    @Override
    protected void initData() {
        dialog=DialogUtils.loadingDialog((Context) this);
        loadTeamList();
        loadServiceInfo();
    }

    private void refreshAdapter(){
        adapter.setTeams(teamList);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("团队管理");
        teamList=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new TeamManagerAdapter(this,teamList);
        mRcvTeam.setLayoutManager(layoutManager);
        mRcvTeam.setHasFixedSize(true);
        mRcvTeam.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_add)
    public void addTeam(){
        // Without the limit there is nothing to compare against, so this tap only starts a new
        // fetch and the user has to tap again once it arrives.
        if(serviceInfo==null){
            loadServiceInfo();
            return;
        }
        // teamnum is a numeric string. With a limit of "5", four teams open AddTeamActivity while
        // five show the limit toast. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if(teamList.size()<Integer.parseInt(serviceInfo.getTeamnum())){
            startActivity(new Intent(TeamManagerActivity.this,AddTeamActivity.class));
        }else{
            ToastUtils.showToastFromContext(App.getInstance(),"团队人数已达到上限，请在服务信息页面重新修改团队人数！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTeamDataEvent(TeamUpdateEvent event){
        // Emptying the shown rows before the reload keeps stale teams off screen while the request
        // runs. If the request fails, the list stays empty.
        if(teamList!=null&&!teamList.isEmpty()){
            teamList.clear();
            adapter.notifyDataSetChanged();
        }
        loadTeamList();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(TeamManagerActivity.this,TeamDetailActivity.class);
        // The position comes from the adapter, so it matches teamList only while both hold the
        // same list, which refreshAdapter keeps true.
        intent.putExtra("teamId", teamList.get(position).getTeam_id());
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed activity stops receiving
        // TeamUpdateEvent.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(dialog);
    }
}
