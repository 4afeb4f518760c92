/*
 * Shows the user's income and expense records, fetched page by page from burse/getuserdetailed,
 * with pull-to-refresh and a footer-triggered load-more. payList and the adapter come from
 * initListener, and every successful response is appended to payList, so initListener must have
 * run before a response is handled. onCreate configures the swipe layout right after
 * super.onCreate, which needs the views to be bound by then. Tapping a row opens PayDetailActivity
 * for that record.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lanlevio.wanqi.adapter.PayAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPay;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class PayActivity extends BaseActivity implements PayAdapter.OnItemClickListener {

    private LinearLayoutManager layoutManager;
    private PayAdapter adapter;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_pay)
    RecyclerView mRcvPay;
    @Bind(R.id.srl_pay)
    SwipeRefreshLayout mSrlPay;
    @Bind(R.id.iv_nothing)   // 暂无记录
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)   // 网络错误
    LinearLayout mLlNetError;
    /**
     * The number of the last requested page, starting at 1; onFailure steps it back after a failed
     * load-more.
     */
    private int page = 1;
    private List<WqPay> payList;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
    }

    /**
     * A refresh restarts at page 1 and clears the list; otherwise page advances by one. The flag
     * is final because onFailure reads it to decide whether to roll the page back.
     */
    private void loadPayList(final boolean refresh) {
        if (refresh){
            page = 1;
        }else {
            page = page + 1;
        }
        if (refresh && payList != null && !payList.isEmpty()){   // 如果是下拉刷新，先清空列表
            payList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        BaseHttpRequest request = new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // mSrlPay is nulled by unbind, so a failure after destroy is ignored.
                if (mSrlPay == null) {
                    return;
                }
                // Only a failed load-more steps back. For example, if page 3 fails, page returns
                // to 2, so the next scroll asks for page 3 again.
                if (!refresh){
                    page = page - 1;
                }
                mSrlPay.setRefreshing(false);
                // The error layout appears only when no records are shown; otherwise just the
                // toast is shown.
                if (payList == null || payList.isEmpty()){
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                PayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response arriving after unbind finds mLlNetError null and is dropped.
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 appends the parsed records. Code 3 means no more records: it
                        // shows the empty image for an empty list, or an end-of-list toast
                        // otherwise. Other codes show the server's msg.
                        if (entity.getCode() == 1){
                            List<WqPay> pay = JsonUtils.parseArray(entity.getData().toString(), WqPay.class);
                            payList.addAll(pay);
                            adapter.setPays(payList);
                            mIvNothing.setVisibility(View.GONE);
                        }else if (entity.getCode() == 3){
                            if (payList == null || payList.isEmpty()){
                                mIvNothing.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        }else{
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        // The dialog and the refresh spinner are cleared whichever code came back.
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlPay.setRefreshing(false);
                    }
                });

            }
        };
        request.get(this, "burse/getuserdetailed", params);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        loadPayList(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("收支明细");
        payList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PayAdapter(this, payList);
        mRcvPay.setLayoutManager(layoutManager);
        mRcvPay.setHasFixedSize(true);
        mRcvPay.setAdapter(adapter);
        adapter.setClickListener(this);

        // Listeners are cleared before one is added, so calling initListener again from toReload
        // leaves a single scroll listener.
        mRcvPay.clearOnScrollListeners();
        addScrollListener(adapter);
    }

    public void addScrollListener(final PayAdapter adapter) {
        mRcvPay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load-more fires only when scrolling stops on the adapter's last item and the
                // adapter reports its footer shown. For example, with getItemCount 21,
                // lastVisiblePosition must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() &&
                        adapter.isShowFooter()) {
                    // Lists with fewer than 20 records never request another page.
                    if (payList != null && payList.size() >= 20) {
                        adapter.loadLayout.setVisibility(View.VISIBLE);
                        loadPayList(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is refreshed on every scroll for the idle check above.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {

            // The footer is hidden before reloading from page 1.
            adapter.loadLayout.setVisibility(View.GONE);
            loadPayList(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置刷新时动画的颜色
        mSrlPay.setColorSchemeResources(R.color.colorAccent);
        mSrlPay.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, PayDetailActivity.class);
        // The detail screen receives the tapped record's fina_id under the key finaId.
        intent.putExtra("finaId", payList.get(position).getFina_id());
        startActivity(intent);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // Reload reruns initData and then initListener, so a new page-1 request starts and a fresh
        // list and adapter replace the old ones before the response is appended.
        initData();
        initListener();
    }


    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, which the request callbacks check before touching the UI.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
