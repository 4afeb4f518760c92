/*
 * Lists the user's private messages, fetched page by page from "user/mymsg" with the uid, the page
 * number and type "private". Pull-to-refresh and the reload label start over at page 1, while
 * scrolling to the bottom of a long enough list fetches the next page into the same list the
 * adapter shows. Results are applied on the main thread and toggle the empty image, error panel,
 * footer and refresh spinner. Closing a message detail reloads the list, and leaving this screen
 * posts RefreshMessageInfoEvent.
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
import com.lanlevio.wanqi.adapter.InBoxAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqMessage;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.DialogUtils;
import unnamed.MessageDetailClosedEvent;
import unnamed.RefreshMessageInfoEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * 收件箱
 */
public class InBoxActivity extends BaseActivity implements InBoxAdapter.InBoxItemClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_in_box)
    RecyclerView mRcvInBox;
    @Bind(R.id.srl_in_box)
    SwipeRefreshLayout mSrlInBox;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * The adapter and this activity share the messages list; both are created in initListener, and
     * the request callbacks append to that list.
     */
    private InBoxAdapter adapter;
    private List<WqMessage> messages;
    /**
     * One-based page of the latest request; loadMessages moves it, and onFailure rolls back a
     * failed next-page step.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_in_box);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscriber lives as long as the
        // bound views.
        EventBus.getDefault().register(this);
    }

    /**
     * A refresh sets page to 1 and empties any shown list before requesting, while a next-page
     * load increments page first. For example, with page 2 shown, scrolling requests page 3; if
     * that fails, onFailure puts page back to 2, so the next scroll asks for 3 again.
     */
    private void loadMessages(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        if (isRefresh) {
            if (messages != null && !messages.isEmpty()) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
        }
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        params.add("type", "private");
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // After onDestroy, unbind has nulled the views, so a late callback stops here.
                if (mSrlInBox == null) {
                    return;
                }
                if (!isRefresh) {
                    page--;
                }
                mSrlInBox.setRefreshing(false);
                // The error panel replaces the list only when nothing is loaded; otherwise the old
                // items stay and only a toast appears.
                if (messages == null || messages.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.footerLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String content) {
                // All view updates run inside runOnUiThread, which executes the block on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(content, ResponseEntity.class);
                        // Code 1 appends the returned array. Code 3 hides the footer and shows a
                        // toast when items exist, or shows the empty image when none do. Any other
                        // code shows the server message.
                        if (entity.getCode() == 1) {
                            List<WqMessage> wqMessages = JsonUtils.parseArray(entity.getData().toString(), WqMessage.class);
                            messages.addAll(wqMessages);
                            adapter.setMessages(messages);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (messages != null && !messages.isEmpty()) {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.footerLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            } else {
                                mIvNothing.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlInBox.setRefreshing(false);
                    }
                });

            }
        }.get(InBoxActivity.this, "user/mymsg", params);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        loadMessages(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("收件箱");
        //初始化一些控件
        messages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new InBoxAdapter(this, messages);
        mRcvInBox.setLayoutManager(layoutManager);
        mRcvInBox.setHasFixedSize(true);
        mRcvInBox.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setupLoadMore(adapter);
    }

    public void setupLoadMore(final InBoxAdapter adapter) {
        // Cleared first because toReload runs initListener again, which would otherwise stack a
        // second listener.
        mRcvInBox.clearOnScrollListeners();
        mRcvInBox.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter item visible and the
                // adapter reports its footer shown, and only once at least 20 messages exist; for
                // example, 12 loaded messages never trigger a next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && adapter.isFooterShown()) {
                    //滚动到底部时，检查是否到了数据末端，如果没有，设置底部显示
                    if (messages == null || messages.size() < 20) return;
                    adapter.footerLayout.setVisibility(View.VISIBLE);
                    loadMessages(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible position on every scroll so the idle check above can
                // compare it with the item count.
                super.onScrolled(recyclerView, dx, dy);
                //记录屏幕上最后的ItemPosition
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate uses mSrlInBox after super.onCreate, so binding must already be done by then.
        mSrlInBox.setColorSchemeResources(R.color.colorAccent);
        mSrlInBox.setOnRefreshListener(new InBoxActivity.RefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("MsgUrl", messages.get(position).getMsgurl());
        intent.putExtra("MsgType", "3");
        startActivity(intent);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private RefreshListener() {
        }

        @Override
        public void onRefresh() {
            adapter.footerLayout.setVisibility(View.GONE);
            loadMessages(true);
        }
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // Rebuilds the screen: initData opens a new loading dialog and requests page 1, and
        // initListener swaps in a new empty list and adapter.
        initData();
        initListener();
    }

    /**
     * Delivered on the main thread, so reloading from page 1 can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMesViewedEvent(MessageDetailClosedEvent event) {
        loadMessages(true);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Both exits, the back icon and the system back key, post RefreshMessageInfoEvent.
        EventBus.getDefault().post(new RefreshMessageInfoEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshMessageInfoEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further reload events; unbind then nulls the views that pending
        // callbacks check.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
