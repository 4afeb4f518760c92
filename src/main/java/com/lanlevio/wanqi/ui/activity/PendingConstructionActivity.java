/*
 * Shows a pull-to-refresh, paged list of orders fetched from order/getorderlist with taskstatus 5,
 * and opens ConstructionDetailActivity for a tapped row. initListener builds the list, the adapter
 * and the scroll listener, and initData shows the loading dialog and requests page 1. After that,
 * loadOrders is driven by swipe-to-refresh and by the scroll listener when the last row comes to
 * rest. Each successful page is appended to constructions, and page holds the number last
 * requested. The empty image and the network-error panel are switched from each reply.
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
import com.lanlevio.wanqi.adapter.PendingConstructAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPendingConstruct;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BackEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;

public class PendingConstructionActivity extends BaseActivity implements PendingConstructAdapter.OnItemClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_pending_construction)
    RecyclerView mRcvPendingConstruction;
    @Bind(R.id.srl_pending_construction)
    SwipeRefreshLayout mSrlPendingConstruction;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    private PendingConstructAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MaterialDialog loadingDialog;
    private List<WqPendingConstruct> constructions;
    /**
     * Holds the 1-based number of the most recent request. A refresh resets it to 1, and a
     * load-more increments it before sending; a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pending_construction);
        ButterKnife.bind(this);
    }

    /**
     * A refresh asks for page 1 and empties the list first; otherwise the next page is requested.
     * Example: with page 3 loaded, a load-more asks for page 4, and if that fails page drops back
     * to 3, so the next try asks for 4 again.
     */
    private void loadOrders(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // Clearing and notifying before the request stops old rows from staying on screen while
        // page 1 loads. The null and empty checks let this run on the very first load.
        if (isRefresh && constructions != null && !constructions.isEmpty()) {
            constructions.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        params.add("taskstatus", "5");

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // ButterKnife.unbind in onDestroy nulls the bound views, so a failure reported
                // after the activity is gone returns here without touching them.
                if (mSrlPendingConstruction == null) {
                    return;
                }
                mSrlPendingConstruction.setRefreshing(false);
                if (!isRefresh) {
                    page--;
                }
                // The error panel replaces the list only when nothing is loaded. With rows already
                // shown, a failed load-more keeps them, and only the toast appears.
                if (constructions == null || constructions.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                // The adapter's loadLayout is made visible by the scroll listener while a further
                // page loads, and is hidden again on failure.
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                // View changes run inside runOnUiThread, and the null check covers a reply that is
                // handled after unbind.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 carries a JSON array in data, which is parsed and appended, so
                        // pages accumulate in request order. Code 3 is treated as nothing more to
                        // add: it shows a toast and hides the load view when rows exist, or shows
                        // the empty image when the list is empty. Any other code shows the
                        // server's msg.
                        if (responseEntity.getCode() == 1) {
                            List<WqPendingConstruct> list = JsonUtils.parseArray(responseEntity.getData().toString(), WqPendingConstruct.class);
                            // constructions is used without a null check, so initListener must
                            // have created it before any reply is handled.
                            constructions.addAll(list);
                            adapter.setConstructs(constructions);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (responseEntity.getCode() == 3) {
                            if (constructions != null && !constructions.isEmpty()) {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            } else {
                                mIvNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlPendingConstruction.setRefreshing(false);
                    }
                });
            }
        }.get(PendingConstructionActivity.this, "order/getorderlist", params);
    }

    @Override
    protected void initData() {
        // The dialog is kept in a field so that every response path and onDestroy can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadOrders(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("待施工");
        // Each call replaces the list and the adapter. When toReload runs initData first, the
        // reply to that request is appended to whichever list constructions refers to at the
        // moment the reply is handled.
        constructions = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PendingConstructAdapter(this, constructions);
        mRcvPendingConstruction.setLayoutManager(layoutManager);
        mRcvPendingConstruction.setHasFixedSize(true);
        mRcvPendingConstruction.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        addLoadMoreListener(adapter);
    }

    /**
     * adapter上拉时触发加载更多数据
     */
    public void addLoadMoreListener(final PendingConstructAdapter adapter) {
        // Clearing first keeps repeated initListener calls, such as those from toReload, from
        // stacking scroll listeners that would each start a load.
        mRcvPendingConstruction.clearOnScrollListeners();
        mRcvPendingConstruction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More rows load only when scrolling stops with the last adapter position visible;
                // for example, with getItemCount 21, lastVisiblePosition must be 20. The footer
                // must also be enabled and at least 20 rows loaded, so a first page shorter than
                // 20 never triggers a second request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (adapter.isFooterEnabled()) {
                        if (constructions != null && constructions.size() >= 20) {
                            adapter.loadLayout.setVisibility(View.VISIBLE);
                            loadOrders(false);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is recorded on every scroll, so the idle check compares against the
                // final resting position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        // mSrlPendingConstruction is used directly, so the views must already be bound when
        // super.onCreate returns.
        mSrlPendingConstruction.setColorSchemeResources(R.color.colorAccent);
        mSrlPendingConstruction.setOnRefreshListener(new ConstructRefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ConstructionDetailActivity.class);
        // position indexes constructions directly, so it must match the adapter's row order.
        intent.putExtra("taskId", constructions.get(position).getTask_id());
        startActivity(intent);
    }

    class ConstructRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Hiding the load-more view keeps it from staying visible when a pull-to-refresh
            // replaces a load in progress.
            adapter.loadLayout.setVisibility(View.GONE);
            loadOrders(true);
        }
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // initData clears the list and requests page 1, and then initListener rebuilds the list,
        // the adapter and the scroll listener.
        initData();
        initListener();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // BackEvent is posted for both the back icon and the system back button, so subscribers
        // hear of either exit. Here it is posted before finish; in onBackPressed it is posted
        // after.
        EventBus.getDefault().post(new BackEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new BackEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, which the network callbacks test to detect a destroyed
        // screen. The dialog is dismissed here so it does not outlive the activity.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
