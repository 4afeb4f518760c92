/*
 * Shows a pull-to-refresh, paged list of orders from order/getorderlist with taskstatus 4, and
 * opens DeliveryDetailActivity for a tapped row. initListener builds the list, adapter and scroll
 * listener, and initData shows the loading dialog and requests page 1. Later pages come from the
 * scroll listener when the last row comes to rest, and refreshes come from the swipe layout. The
 * deliveries list gathers every successful page, page tracks the number last requested, and
 * isLoading blocks a second load-more while one is in flight.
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
import com.lanlevio.wanqi.adapter.PendingDeliveryAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPendingDelivery;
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

public class PendingDeliveryActivity extends BaseActivity implements PendingDeliveryAdapter.OnItemClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_pending_delivery)
    RecyclerView mRcvPendingDelivery;
    @Bind(R.id.srl_pending_delivery)
    SwipeRefreshLayout mSrlPendingDelivery;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    private PendingDeliveryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MaterialDialog loadingDialog;
    private List<WqPendingDelivery> deliveries;
    /**
     * Holds the 1-based number of the last requested page. A refresh sets it to 1, a load-more
     * raises it before sending, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in both callbacks. The scroll listener checks it so that
     * a second load-more cannot start before the first returns; a refresh does not check it.
     */
    private boolean isLoading = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pending_delivery);
        ButterKnife.bind(this);
    }

    /**
     * A refresh requests page 1 after emptying the list, and a load-more requests the next page.
     * Example: with 2 pages shown, a load-more sends page 3, and a failure resets page to 2.
     */
    private void loadOrders(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        isLoading = true;

        // Emptying and notifying first stops old rows from showing while page 1 loads. The checks
        // let the first load pass through when the list is still empty.
        if (isRefresh && deliveries != null && !deliveries.isEmpty()) {
            deliveries.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        params.add("taskstatus", "4");

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // The flag and page are restored before the null check, so a failure that arrives
                // after unbind still leaves them consistent.
                isLoading = false;
                if (!isRefresh) {
                    page--;
                }
                if (mSrlPendingDelivery == null) {
                    return;
                }
                mSrlPendingDelivery.setRefreshing(false);
                // The error panel appears only when there are no rows; a failed load-more over
                // existing rows only shows the toast.
                if (deliveries == null || deliveries.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                // loadLayout is the adapter's view shown by the scroll listener during a
                // load-more, and it is hidden on failure.
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the unbind check, so a late reply never
                        // leaves loading stuck on.
                        isLoading = false;
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 holds a JSON array in data, which is appended to the end of the
                        // list. Code 3 is treated as nothing more to add: a toast and hidden load
                        // view when rows exist, or the empty image otherwise. Any other code shows
                        // the server's msg.
                        if (responseEntity.getCode() == 1) {
                            List<WqPendingDelivery> list = JsonUtils.parseArray(responseEntity.getData().toString(), WqPendingDelivery.class);
                            // deliveries is used without a null check, so initListener must have
                            // created it before a reply is handled.
                            deliveries.addAll(list);
                            adapter.setDeliveries(deliveries);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (responseEntity.getCode() == 3) {
                            if (deliveries != null && !deliveries.isEmpty()) {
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
                        mSrlPendingDelivery.setRefreshing(false);
                    }
                });
            }
        }.get(PendingDeliveryActivity.this, "order/getorderlist", params);
    }

    @Override
    protected void initData() {
        // The dialog is kept in a field so that every callback and onDestroy can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadOrders(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("待提货");
        // Each call replaces the list and the adapter. After toReload, the pending reply is
        // appended to whichever list deliveries refers to when the reply is handled.
        deliveries = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PendingDeliveryAdapter(this, deliveries);
        mRcvPendingDelivery.setLayoutManager(layoutManager);
        mRcvPendingDelivery.setHasFixedSize(true);
        mRcvPendingDelivery.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        addLoadMoreListener(adapter);
    }

    /**
     * adapter上拉时触发加载更多数据
     */
    public void addLoadMoreListener(final PendingDeliveryAdapter adapter) {
        // Clearing first keeps repeated initListener calls from toReload from adding extra scroll
        // listeners that would each request a page.
        mRcvPendingDelivery.clearOnScrollListeners();
        mRcvPendingDelivery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling stops on the last adapter
                // position; for example, a count of 21 needs lastVisiblePosition 20. It also needs
                // the footer enabled, at least 20 rows loaded, and no request in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (adapter.isFooterEnabled()) {
                        if (deliveries != null && deliveries.size() >= 20 && !isLoading) {
                            adapter.loadLayout.setVisibility(View.VISIBLE);
                            loadOrders(false);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is updated on every scroll, so the idle check sees where the list
                // came to rest.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        // mSrlPendingDelivery is used directly, so the views must be bound by the time
        // super.onCreate returns.
        mSrlPendingDelivery.setColorSchemeResources(R.color.colorAccent);
        mSrlPendingDelivery.setOnRefreshListener(new DeliveryRefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, DeliveryDetailActivity.class);
        // position indexes deliveries directly, so it must follow the adapter's row order.
        intent.putExtra("taskId", deliveries.get(position).getTask_id());
        startActivity(intent);
    }

    class DeliveryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Hiding the load-more view keeps it from lingering when a refresh replaces a
            // load-more.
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
        // BackEvent is posted for both the back icon and the system back button: here before
        // finish, and in onBackPressed after the default handling.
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
        // unbind nulls the bound views, which the callbacks check before touching them. The dialog
        // is dismissed so it does not outlive the activity.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
