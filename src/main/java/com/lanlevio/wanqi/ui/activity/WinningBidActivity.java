/*
 * Shows the user's winning-bid orders in a paged, pull-to-refresh list and lets the user act on
 * each one. loadOrders fetches one page of orders with status 3 and appends it to winningBids, the
 * same list object the adapter is built with. A refresh restarts at page one, and the scroll
 * listener asks for the next page once the list stops at its last item. The adapter calls back
 * into onSureClick, which saves the order state and opens a follow-up screen, and onCancelClick,
 * which offers to dial a service number. Response handlers first check a bound view for null,
 * because onDestroy unbinds the views and a late reply must then do nothing.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.net.Uri;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.WinningBidAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqWinningBid;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class WinningBidActivity extends BaseActivity implements WinningBidAdapter.OnCancelClickListener, WinningBidAdapter.OnSureClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_winning_bid)
    RecyclerView mRcvWinningBid;
    @Bind(R.id.srl_winning_bid)
    SwipeRefreshLayout mSrlWinningBid;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    /**
     * Kept as a field because onScrolled reads the last visible position from it on every scroll.
     */
    private LinearLayoutManager layoutManager;
    private WinningBidAdapter adapter;
    private MaterialDialog submitDialog;
    private MaterialDialog loadingDialog;
    /**
     * Created in initListener and handed to the adapter there; loadOrders clears it on refresh and
     * appends each page's results to it.
     */
    private List<WqWinningBid> winningBids;
    /**
     * Page of the most recent request, starting at 1.
     */
    private int pageNumber = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_winning_bid);
        ButterKnife.bind(this);
    }

    /**
     * 拉取中标订单
     */
    private void loadOrders(final boolean isRefresh) {
        // The page number is changed before the request goes out. After a load-more, onFailure and
        // code 3 step it back so that the same page is asked for again.
        if (isRefresh) {
            pageNumber = 1;
        } else {
            // Example: after a refresh the value is 1, a scroll-triggered load asks for page 2,
            // and if that fails or returns code 3 the value drops back to 1, so the next scroll
            // asks for 2 again.
            pageNumber++;
        }
        // Emptying the list before the reply clears the screen at once; the null check covers a
        // call made before the list exists.
        if (isRefresh && winningBids != null && !winningBids.isEmpty()) {
            winningBids.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());//用户ID
        params.add("page", String.valueOf(pageNumber));//页码
        params.add("taskstatus", "3");//订单状态
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // Returns early once onDestroy has unbound the views, so a reply that arrives
                // after the screen closed touches nothing.
                if (mSrlWinningBid == null) {
                    return;
                }
                if (!isRefresh) {
                    pageNumber--;
                }
                mSrlWinningBid.setRefreshing(false);
                // The error panel appears only when nothing is on screen; if earlier pages are
                // loaded they stay visible and only the toast reports the failure.
                if (winningBids == null || winningBids.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                // Hides the footer that the scroll listener made visible before a load-more.
                adapter.footLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as in onFailure, checked inside the UI-thread runnable.
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Code 1 carries an array of bids, appended to the shared list and passed
                        // to the adapter again through setBids.
                        if (entity.getCode() == 1) {
                            List<WqWinningBid> bids = JsonUtils.parseArray(entity.getData().toString(), WqWinningBid.class);
                            winningBids.addAll(bids);
                            adapter.setBids(winningBids);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (!isRefresh) {
                                pageNumber--;
                            }
                            if (winningBids == null || winningBids.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.footLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other code shows the server's message and leaves the list as it
                            // was.
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        // The loading dialog and the refresh spinner are cleared for every code.
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlWinningBid.setRefreshing(false);
                    }
                });
            }
        }.get(this, "order/getorderlist", params);
    }

    @Override
    protected void initData() {
        // This dialog is dismissed by both reply handlers of loadOrders, and again in onDestroy.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadOrders(true);

    }

    @Override
    protected void initListener() {
        // Builds a new empty list and a new adapter sharing it, sets a vertical layout, registers
        // this activity for sure and cancel clicks, then adds the scroll listener. toReload runs
        // this again, which replaces both the list and the adapter.
        mTvPublicTitle.setText("已中标");
        winningBids = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new WinningBidAdapter(WinningBidActivity.this, winningBids);
        mRcvWinningBid.setLayoutManager(layoutManager);
        mRcvWinningBid.setHasFixedSize(true);
        mRcvWinningBid.setAdapter(adapter);
        adapter.setOnSureClickListener(this);
        adapter.setOnCancelClickListener(this);
        addLoadMoreListener(adapter);
    }

    /**
     * 列表滚到底部自动拉取服务器数据
     */
    public void addLoadMoreListener(final WinningBidAdapter adapter) {
        // Removing earlier listeners first means repeated setup through toReload leaves exactly
        // one scroll listener.
        mRcvWinningBid.clearOnScrollListeners();
        mRcvWinningBid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated by onScrolled while the list moves and read when scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Holds when the last visible position is the final adapter item, for example an
                // item count of 21 with position 20 visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {//实现下滑到底部自动加载更多
                    if (adapter.isFooterShown()) {
                        // Load-more runs only when at least 20 bids are loaded, so a shorter list
                        // never asks for page 2. The footer shown here is hidden again by
                        // loadOrders on failure, or on code 3 when the list is not empty.
                        if (winningBids != null && winningBids.size() >= 20) {
                            adapter.footLayout.setVisibility(View.VISIBLE);
                            loadOrders(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSrlWinningBid is used right after super.onCreate, so the view must already be bound by
        // then.
        mSrlWinningBid.setColorSchemeResources(R.color.colorAccent);
        mSrlWinningBid.setOnRefreshListener(new RefreshListener());

    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private RefreshListener() {
        }

        @Override
        public void onRefresh() {
            // Hides any load-more footer so it does not stay visible during the refresh.
            adapter.footLayout.setVisibility(View.GONE);
            loadOrders(true);
        }
    }

    @Override
    public void onSureClick(final int position) {
        // Sends the order's task id, with its is_pick value as t_status. position indexes
        // winningBids, which must still hold that order when the reply is handled.
        submitDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());//用户ID
        params.add("taskid", winningBids.get(position).getTask_id());//任务ID
        params.add("t_status", winningBids.get(position).getIs_pick());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(submitDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            // The is_pick value picks the next screen: "0", "4" and "5" open
                            // PendingConstructionActivity, "1", "2" and "3" open
                            // PendingDeliveryActivity, and any other value opens nothing.
                            switch (String.valueOf(winningBids.get(position).getIs_pick())) {
                                case "0":
                                case "4":
                                case "5":
                                    startActivity(new Intent(WinningBidActivity.this, PendingConstructionActivity.class));
                                    break;
                                case "1":
                                case "2":
                                case "3":
                                    startActivity(new Intent(WinningBidActivity.this, PendingDeliveryActivity.class));
                                    break;
                            }
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(submitDialog);
                        // The screen closes after any parsed reply, whatever its code; only a
                        // network failure keeps it open.
                        finish();
                    }
                });
            }
        }.get(this, "order/saveorderstate", params);
    }

    @Override
    public void onCancelClick(final int position) {
        // Shows a dialog with the order's kftel number. The positive button opens the dialer on
        // that number, and the negative button only closes the dialog.
        final MaterialDialog dialog = DialogUtils.callDialog(WinningBidActivity.this, "客服电话", winningBids.get(position).getKftel(), "拨打", "取消");
        MDButton callButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:" + winningBids.get(position).getKftel());
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                DialogUtils.dismissDialog(dialog);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // initData starts the refresh before initListener replaces the list and adapter. The reply
        // handler reads the winningBids and adapter fields when it runs, not when the request
        // starts.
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
        // Unbinding nulls the view fields that the response handlers check; any open dialogs are
        // then dismissed.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
}
