/*
 * Shows a list of show categories fetched for the logged-in user and opens a detail screen for the
 * tapped one. initData requests "shop/getcasetype" with the uid and, on success, parses the data
 * array into shows and hands it to the adapter. initListener builds the list and adapter that this
 * success path writes into, so it must have run before a response arrives. Failures reveal the
 * error panel, whose reload button repeats both steps.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.ShowAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqShow;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * 广告行业展示系列
 */
public class AdvertiseShowActivity extends BaseActivity implements ShowAdapter.ShowItemClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_show)
    RecyclerView mRcvShow;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    private MaterialDialog loadingDialog;

    private List<WqShow> shows;
    private ShowAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_advertise_show);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);

        RequestParams params = new RequestParams();
	    params.add("uid", LoginInfoUtils.getUid());

        // Both callbacks return early once mLlNetError is null, which is the state unbind leaves
        // after onDestroy, so a late response never touches released views.
        new BaseHttpRequest(){
	        @Override
	        protected void onFailure(Throwable error) {
		        if (mLlNetError == null) {
			        return;
		        }
		        mLlNetError.setVisibility(View.VISIBLE);
		        mIvNothing.setVisibility(View.GONE);
		        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
		        DialogUtils.dismissDialog(loadingDialog);
	        }

            @Override
            protected void onSuccess(final String json) {
                AdvertiseShowActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity responseEntity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Code 1 means success. Any other code shows the empty-state image, and
                        // the adapter keeps whatever list it held before.
                        if(responseEntity.getCode() == 1){
                            shows = JsonUtils.parseArray(responseEntity.getData().toString(), WqShow.class);
                            updateShowList();
                            mIvNothing.setVisibility(View.GONE);
                        }else{
                            mIvNothing.setVisibility(View.VISIBLE);
                        }

                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "shop/getcasetype", params);
    }

    /**
     * Hands the newly parsed list to the adapter, so the adapter rows and onItemClick read the
     * same shows list.
     */
    private void updateShowList() {
            adapter.setShows(shows);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("宣传展示");

        // A fresh empty list and adapter are created on every call, including each reload, so the
        // list shows nothing until the next success.
        shows = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ShowAdapter(this, shows);

        mRcvShow.setLayoutManager(linearLayoutManager);
        mRcvShow.setHasFixedSize(true);
        mRcvShow.setAdapter(adapter);

        adapter.setItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ShowDetailActivity.class);
        // position indexes shows, which matches the adapter rows because updateShowList gives the
        // adapter this same list.
        intent.putExtra("showId", shows.get(position).getIndus_id());
        intent.putExtra("showName", shows.get(position).getIndus_name());
        startActivity(intent);
    }

    /**
     * 重新加载数据
     */
    @OnClick(R.id.tv_reload)
    public void toReload(){
        // Reloading reissues the request and then rebuilds the adapter.
        initData();
        initListener();
    }

    /**
     * 返回上个页面
     */
    @OnClick(R.id.iv_back)
    public void toBack(){
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
