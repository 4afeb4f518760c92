/*
 * Shows a paged, pull-to-refresh list of quotes fetched from home/offerlist for the user id from
 * LoginInfoUtils, and lets the user open or modify each quote. initView inflates and binds the
 * layout; initListener builds the list, the adapter and the scroll listener; initData creates the
 * progress dialog and requests page 1. loadQuotedPrices is the only path to the server. A refresh
 * resets the page and clears the shared quotedInfos list, a load-more advances the page, and the
 * response handlers append results or switch the empty and network-error views. Reaching the end
 * of the list, pulling to refresh, tapping reload and a result of 4 from the modify screen all
 * call back into it.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.QuotedAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqQuotedInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class QuotedPriceActivity extends BaseActivity implements QuotedAdapter.OnModifyClickListener, QuotedAdapter.OnItemClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_quoted_price)
    RecyclerView mRcvQuotedPrice;
    @Bind(R.id.srl_quoted_price)
    SwipeRefreshLayout mSrlQuotedPrice;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * The adapter and quotedInfos share one list. The adapter is constructed with it, and
     * setQuotes is handed the same list again after each append.
     */
    private QuotedAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<WqQuotedInfo> quotedInfos;
    private MaterialDialog progressDialog;
    /**
     * Page number sent to the server, starting at 1. loadQuotedPrices moves it forward and back.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_quoted_price);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog((Context) this);
        loadQuotedPrices(true);
    }


    @Override
    protected void initListener() {
        mTvPublicTitle.setText("已报价列表");

        // A new list is made on each call, so toReload continues with an empty list and a new
        // adapter rather than the old ones.
        quotedInfos = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new QuotedAdapter(this, quotedInfos);


        mRcvQuotedPrice.setLayoutManager(layoutManager);
        mRcvQuotedPrice.setHasFixedSize(true);
        mRcvQuotedPrice.setAdapter(adapter);

        adapter.setItemClickListener(this);
        adapter.setModifyClickListener(this);

        addScrollListener(adapter);
    }

    public void addScrollListener(final QuotedAdapter quotedAdapter) {

        // initListener can run again through toReload, so earlier scroll listeners are removed
        // before one is added. This keeps a single load-more trigger on the list.
        mRcvQuotedPrice.clearOnScrollListeners();
        mRcvQuotedPrice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == quotedAdapter.getItemCount()) {

                    if (!quotedAdapter.isShowFooter()) return;

                    // The next page is requested only when at least 20 quotes are loaded. A first
                    // page shorter than that is never followed by a request for page 2.
                    if (quotedInfos != null && quotedInfos.size() >= 20) {
                        quotedAdapter.loadLayout.setVisibility(View.VISIBLE);
                        loadQuotedPrices(false);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is recorded on every scroll so the idle check compares against the
                // last one seen. For example, if getItemCount() returns 21, position 20 must be
                // visible for the next page to load.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This relies on the views having been bound during super.onCreate; otherwise
        // mSrlQuotedPrice would still be null here.
        mSrlQuotedPrice.setColorSchemeResources(R.color.colorAccent);
        mSrlQuotedPrice.setOnRefreshListener(new RefreshListener());

    }

    private void loadQuotedPrices(final boolean isRefresh) {

        // On a failed "load more" the page counter is stepped back in onFailure.
        if (isRefresh) page = 1;
        else page++;

        // On refresh the old rows are cleared and the adapter is notified at once, so stale rows
        // are not shown while the request is in flight.
        if (isRefresh && quotedInfos != null && !quotedInfos.isEmpty()) {
            quotedInfos.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // The page is stepped back before the null check, so the counter stays right even
                // after the screen is gone. For example, a failed load-more moves page from 2 to 3
                // and back to 2, so the next attempt asks for page 3 again.
                if (!isRefresh) page--;
                // A null view means onDestroy has unbound the views, so no UI is touched.
                if (mSrlQuotedPrice == null) return;
                mSrlQuotedPrice.setRefreshing(false);

                // The error panel appears only when no rows are shown. With rows already loaded,
                // the user sees only the toast.
                if (quotedInfos == null || quotedInfos.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }

                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
                // Hides the footer loader that the scroll listener made visible for a load-more.
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {

                QuotedPriceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This is the same unbind guard as in onFailure: after onDestroy the
                        // handler leaves the screen untouched.
                        if (mLlNetError == null) return;
                        mLlNetError.setVisibility(View.GONE);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 carries a data array that is appended to the existing rows, so
                        // load-more pages accumulate. A refresh has already emptied the list
                        // before the request.
                        if (entity.getCode() == 1) {
                            List<WqQuotedInfo> periods = JsonUtils.parseArray(entity.getData().toString(), WqQuotedInfo.class);
                            quotedInfos.addAll(periods);
                            adapter.setQuotes(quotedInfos);

                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (quotedInfos != null && !quotedInfos.isEmpty()) {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            } else
                                mIvNothing.setVisibility(View.VISIBLE);
                        } else {
                            // Any other code shows the message the server sent.
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }

                        // This runs in every branch, so the dialog and the refresh spinner stop
                        // whatever code came back.
                        DialogUtils.dismissDialog(progressDialog);
                        mSrlQuotedPrice.setRefreshing(false);

                    }
                });

            }
        }.get(this, "home/offerlist", params);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, QuotedDetailActivity.class);
        // position indexes quotedInfos directly, which matches the adapter's rows only while both
        // hold the same list.
        intent.putExtra("taskId", quotedInfos.get(position).getTask_id());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onModifyClick(int position) {
        Intent intent = new Intent(this, ModifyPriceActivity.class);
        intent.putExtra("taskId", quotedInfos.get(position).getTask_id());
        intent.putExtra("taskTitle", quotedInfos.get(position).getTask_title());
        intent.putExtra("bidId", quotedInfos.get(position).getBid_id());
        // Request code 2 is the one that onActivityResult reloads on.
        startActivityForResult(intent, 2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 3)
                Log.i("resultCode", "结果码" + resultCode);
        } else if (requestCode == 2) {
            // A result of 4 from the modify screen fetches the list again from page 1. A result of
            // 3 from the detail screen is only logged.
            if (resultCode == 4) {
                loadQuotedPrices(true);
            }
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The footer is hidden first, so a loader left visible by a load-more does not stay on
            // screen during the refresh.
            adapter.loadLayout.setVisibility(View.GONE);
            loadQuotedPrices(true);
        }

    }


    @OnClick(R.id.tv_reload)
    public void toReload() {
        // Setup reruns in this order: initData starts a page-1 request, then initListener swaps in
        // a new list and adapter. The success handler reads those fields when it runs, so a
        // response that arrives after this lands in the new list.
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
        // Unbinding nulls the bound views, which makes the null checks in the request callbacks
        // return early.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
