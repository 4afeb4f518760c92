/*
 * Shows the user's system notices in a paged list with pull-to-refresh and load-more. loadMessages
 * fetches a page from user/mymsg with type notice, appends the result to the shared messages list
 * the adapter displays, and toggles the empty image, network error panel, footer and refresh
 * spinner. The activity registers with EventBus in initView and reloads from page 1 when a message
 * detail screen closes. It posts RefreshMessageInfoEvent when left by either back route and
 * unregisters in onDestroy. Tapping an item opens MessageDetailActivity with that notice's URL.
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
import com.lanlevio.wanqi.adapter.SystemNoticeAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqMessage;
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
import unnamed.MessageDetailClosedEvent;
import unnamed.RefreshMessageInfoEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * 系统通知
 *
 */

public class SystemNoticeActivity extends BaseActivity implements SystemNoticeAdapter.SystemNoticeClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_system_notice)
    RecyclerView mRcvSystemNotice;
    @Bind(R.id.srl_system_notice)
    SwipeRefreshLayout mSrlSystemNotice;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    private List<WqMessage> messages;
    private SystemNoticeAdapter adapter;
    /**
     * One-based number of the last requested page; loadMessages advances it before sending and
     * undoes that on failure.
     */
    private int page = 1;
    private MaterialDialog loadingDialog;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_system_notice);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void loadMessages(boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the next page is requested, e.g. 2 after the
        // first page.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        //下拉刷新时，清空原有数据
        if (isRefresh && messages != null && !messages.isEmpty()) {
            // Clearing before the request leaves the list empty while it runs, so a failed refresh
            // shows the error panel.
            messages.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        params.add("type", "notice");

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // unbind in onDestroy nulls the fields, so a response arriving after the screen is
                // gone returns early.
                if (mSrlSystemNotice == null) {
                    return;
                }
                // Rolls back the increment so the next load-more asks for the same page again;
                // e.g. a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                mSrlSystemNotice.setRefreshing(false);
                // The error panel only replaces an empty list; existing notices stay visible and
                // the toast alone reports the failure.
                if (messages == null || messages.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String aResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same late-response guard as onFailure, checked after moving to the UI
                        // thread.
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity responseEntity = JsonUtils.parseObject(aResponse, ResponseEntity.class);
                        //获取有效数据
                        if (responseEntity.getCode() == 1) {
                            //json转List列表
                            List<WqMessage> newMessages = JsonUtils.parseArray(responseEntity.getData().toString(), WqMessage.class);
                            //新数据加到原有数据后面
                            messages.addAll(newMessages);
                            // The notices from data were appended just above; a refresh relies on
                            // the earlier clear so they do not pile up on the old ones.
                            adapter.setMessages(messages);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (responseEntity.getCode() == 3) {
                            if (messages == null || messages.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(),"已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg());
                        }
                        //刷新记录完毕
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlSystemNotice.setRefreshing(false);
                    }
                });
            }
        }.get(this, "user/mymsg", params);
    }

    @Override
    protected void initData() {
        //加载对话框
        loadingDialog = DialogUtils.loadingDialog(this);
        loadMessages(true);
    }

    @Override
    protected void initListener() {

        mTvPublicTitle.setText("系统通知");
        // A fresh list and adapter are built on each call, so calling this again from toReload
        // starts the list over.
        messages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SystemNoticeAdapter(SystemNoticeActivity.this, messages);
        mRcvSystemNotice.setLayoutManager(layoutManager);
        mRcvSystemNotice.setHasFixedSize(true);
        mRcvSystemNotice.setAdapter(adapter);
        adapter.setClickListener(this);
        setupLoadMore(adapter);
    }

    public void setupLoadMore(final SystemNoticeAdapter adapter) {

        // Removing old listeners keeps a single load-more listener when initListener runs again
        // from toReload.
        mRcvSystemNotice.clearOnScrollListeners();
        mRcvSystemNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last adapter position visible, the
                // footer enabled and at least 20 notices held; a list of 12 never triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (adapter.getShowFooter() && messages != null && messages.size() >= 20) {
                        //将底部视图设为可见
                        adapter.loadLayout.setVisibility(View.VISIBLE);
                        //加载下一页数据
                        loadMessages(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is recorded on every scroll step and read when the scroll settles.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSrlSystemNotice must already be bound when super.onCreate returns, otherwise this
        // throws.
        mSrlSystemNotice.setColorSchemeResources(R.color.colorAccent);
        mSrlSystemNotice.setOnRefreshListener(new RefreshListener());
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            //刷新前隐藏底部视图
            adapter.loadLayout.setVisibility(View.GONE);
            // Hiding the footer just above keeps it from staying visible during the refresh; page
            // 1 is then reloaded.
            loadMessages(true);
        }
    }

    //跳转到消息详情
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        // position indexes the same messages list the adapter shows.
        intent.putExtra("MsgUrl", messages.get(position).getMsgurl());
        intent.putExtra("MsgType", "2");
        startActivity(intent);
    }

    //重加载
    @OnClick(R.id.tv_reload)
    public void toReload() {
        // Opens a new loading dialog and requests page 1, then rebuilds the list, adapter and
        // scroll listener.
        initData();
        initListener();
    }

    //消息详情关闭，重新加载系统信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMesViewedEvent(MessageDetailClosedEvent event) {
        // Delivered on the main thread, so the reload can update views directly.
        loadMessages(true);
    }

    //关闭界面
    @OnClick(R.id.iv_back)
    public void toBack() {
        //发送更新提示信息的事件
        EventBus.getDefault().post(new RefreshMessageInfoEvent());
        finish();
    }

    //手机返回键的按下处理
    @Override
    public void onBackPressed() {
        // Posts the same event as toBack, so leaving by the system back key also tells subscribers
        // to refresh message info.
        super.onBackPressed();
        //发送更新提示信息的事件
        EventBus.getDefault().post(new RefreshMessageInfoEvent());
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initView, so no further events reach this
        // instance.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }

}
