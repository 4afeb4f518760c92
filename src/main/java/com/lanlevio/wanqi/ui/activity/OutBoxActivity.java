/*
 * Lists the user's sent messages page by page from user/mymsg with type outbox, with
 * pull-to-refresh and a load-more that fires when the list is scrolled to its footer. initListener
 * creates the messages list and adapter that loadMessages clears and appends to, so they must
 * exist before a response is handled. onCreate uses the swipe layout right after super.onCreate,
 * so the binding in initView has to be done by then. Through EventBus the screen reloads when a
 * message detail is closed, and it posts a refresh event when the user leaves.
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
import com.lanlevio.wanqi.adapter.OutBoxAdapter;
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

public class OutBoxActivity extends BaseActivity implements OutBoxAdapter.OutBoxItemClickListener {
    /**
     * The number of the last requested page, starting at 1; a failed load-more steps it back by
     * one.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private OutBoxAdapter adapter;
    private List<WqMessage> messages;
    private MaterialDialog loadingDialog;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_out_box)
    RecyclerView mRcvOutBox;
    @Bind(R.id.srl_out_box)
    SwipeRefreshLayout mSrlOutBox;
    @Bind(R.id.iv_nothing)   // 暂无记录
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)   // 网络错误
    LinearLayout mLlNetError;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_out_box);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);   // 注册EventBus
    }

    /**
     * A refresh resets to page 1 and empties the list first; otherwise the next page is requested.
     * For example, after pages 1 and 2 have loaded, page is 2, a load-more sends page=3, and if
     * that fails page returns to 2.
     */
    private void loadMessages(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The clear is skipped when the list is null or empty, so the first load never calls back
        // into the adapter.
        if (isRefresh && messages != null && !messages.isEmpty()) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", LoginInfoUtils.getUid());
        requestParams.add("page", String.valueOf(page));
        requestParams.add("type", "outbox");
        BaseHttpRequest request = new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // unbind nulls mSrlOutBox, so a failure arriving after the screen is destroyed
                // does nothing.
                if (mSrlOutBox == null) {
                    return;
                }
                mSrlOutBox.setRefreshing(false);
                // A failed refresh is already at page 1, so only a load-more page number is
                // stepped back.
                if (page > 1) {
                    page = page - 1;
                }
                // The error layout replaces the list only when there is nothing to show; with
                // items present the user just gets the toast.
                if (messages == null || messages.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.footerLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mLlNetError is nulled by unbind, so a response that arrives after
                        // destroy is dropped.
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 carries a data array that is appended to the list. Code 3 means
                        // there are no more rows: it shows the empty image when the list is empty,
                        // or an end-of-list toast otherwise. Any other code shows the server's
                        // msg.
                        if (entity.getCode() == 1) {
                            List<WqMessage> msgs = JsonUtils.parseArray(entity.getData().toString(), WqMessage.class);
                            messages.addAll(msgs);
                            adapter.setMessages(messages);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (messages == null || messages.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.footerLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        // Both the loading dialog and the refresh spinner are cleared on every
                        // response branch.
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlOutBox.setRefreshing(false);
                    }
                });
            }
        };
        request.get(this, "user/mymsg", requestParams);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        loadMessages(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("发件箱");
        messages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given messages, the same field that loadMessages clears and appends to.
        adapter = new OutBoxAdapter(this, messages);
        mRcvOutBox.setLayoutManager(layoutManager);
        mRcvOutBox.setHasFixedSize(true);
        mRcvOutBox.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        addScrollListener(adapter); // 添加滚动事件

    }

    public void addScrollListener(final OutBoxAdapter adapter) {
        // Existing scroll listeners are cleared first, so repeated initListener calls from
        // toReload do not stack listeners.
        mRcvOutBox.clearOnScrollListeners();
        mRcvOutBox.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load-more fires only when scrolling stops with the adapter's last item visible
                // and the adapter reporting its footer shown. For example, with getItemCount 21,
                // lastVisiblePosition must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() &&
                        adapter.isFooterShown()) {
                    // Lists with fewer than 20 messages never trigger a load-more.
                    if (messages != null && messages.size() >= 20) {
                        adapter.footerLayout.setVisibility(View.VISIBLE);
                        loadMessages(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is updated on every scroll so the idle check above has
                // a current value to compare.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            adapter.footerLayout.setVisibility(View.GONE);
            loadMessages(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置刷新时动画的颜色
        mSrlOutBox.setColorSchemeResources(R.color.colorAccent);
        mSrlOutBox.setOnRefreshListener(new RefreshListener());
    }

    /**
     * The tapped message's URL and the type string 4 are passed to the detail screen.
     */
    @Override
    public void onItemClick(int position) {    // 点击每一项，查看消息详情
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("MsgUrl", messages.get(position).getMsgurl());
        intent.putExtra("MsgType", "4");
        startActivity(intent);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // Reload runs initData and then initListener. A new dialog and a page-1 request start,
        // then a fresh list and adapter replace the old ones; the response callback reads the
        // field, so it fills the new list.
        initData();
        initListener();
    }

    /**
     * 接收到消息已阅读的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMesViewedEvent(MessageDetailClosedEvent event) {
        // Each closed message detail triggers a full reload from page 1.
        loadMessages(true);
    }


    @OnClick(R.id.iv_back)
    public void toBack() {
        // Both the back icon and the system back post RefreshMessageInfoEvent. The icon posts
        // before finish; onBackPressed posts after super.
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
        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this);  // 退出EventBus
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
