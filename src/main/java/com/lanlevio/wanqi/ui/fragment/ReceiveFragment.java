/*
 * Shows the logged-in user's list from "order/ordertask" one page at a time in a RecyclerView.
 * Every load goes through loadPage. Pull-to-refresh, the event-bus handler, loadData and toReload
 * load page one, and the scroll listener loads the next page. loadPage appends each successful
 * page to receiveList, which is the same list instance the adapter holds. It also tracks the page
 * counter and switches between the list, the empty image and the network-error panel. initView
 * must create receiveList, the adapter and the layout manager before a response arrives or the
 * user scrolls. Registering on EventBus in onActivityCreated is paired with unregistering in
 * onDestroyView.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.ReceiveAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqReceiveInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.ReceiveDetailActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentManager;
import unnamed.JsonUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskRefreshEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * desc: 接单Fragment
 */
public class ReceiveFragment extends BaseFragment implements ReceiveAdapter.OnReceiveClickListener {

    private MainActivity mainActivity;
    private FragmentManager fragmentManager;
    private ReceiveAdapter adapter;
    /**
     * Shared with the adapter. loadPage clears it for a first-page load and appends later pages to
     * it, and onItemClick indexes into it.
     */
    private List<WqReceiveInfo> receiveList;
    /**
     * Created by loadData and dismissed after any response, on failure, and in onDestroyView.
     */
    private MaterialDialog loadingDialog;
    private LinearLayoutManager layoutManager;
    /**
     * The last requested 1-based page. loadPage resets it to 1 or increments it, and a failed
     * load-more decrements it again.
     */
    private int page = 1;

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_receive)
    RecyclerView mRcvReceive;
    @Bind(R.id.srl_receive)
    SwipeRefreshLayout mSrlReceive;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * 刷新监听类
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private RefreshListener() {}

        /**
         * Hides the adapter's load-more footer first, so that a spinner from an unfinished
         * load-more does not stay visible over the refreshed first page.
         */
        @Override public void onRefresh() {
            // 停止上拉加载进度条转圈
            adapter.loadLayout.setVisibility(View.GONE);
            // 网络请求
            loadPage(true);
        }
    }

    /**
     * Stores param in the arguments under "param". None of the code shown here reads it back.
     */
    public static ReceiveFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);

        ReceiveFragment receiveFragment = new ReceiveFragment();
        receiveFragment.setArguments(args);
        return receiveFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the fragment can only be hosted by MainActivity, because any other host
        // throws ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        fragmentManager = mainActivity.getSupportFragmentManager();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receive, null);
        // Runs the generated ViewBinder, which fills the @Bind fields and wires tv_reload to
        // toReload.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister call in onDestroyView. The @Subscribe method below only
        // receives events while the fragment is registered.
        EventBus.getDefault().register(this);
        mSrlReceive.setColorSchemeResources(R.color.colorAccent);
        mSrlReceive.setOnRefreshListener(new RefreshListener());
    }

    /**
     * 加载页面
     *
     * @param isInitPage 是否初始化加载第一页
     */
    private void loadPage(final boolean isInitPage) {
        // For example, a first load sets page to 1 and two load-mores make it 2 and then 3. If the
        // third request fails, onFailure rolls page back to 2, so the next scroll asks for page 3
        // again.
        if (isInitPage) {
            page = 1;
        } else {
            page++;
        }
        // 如果“加载页”为第一页，则清空数据
        if (isInitPage && receiveList != null && !receiveList.isEmpty()) {
            receiveList.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", LoginInfoUtils.getUid());
        requestParams.add("page", String.valueOf(page));

        // 网络请求
        BaseHttpRequest request = new BaseHttpRequest() {
            // A null mLlNetError means unbind has already run, so the method returns before
            // touching any view.
            @Override protected void onFailure(Throwable e) {
                if (mLlNetError == null) {
                    return;
                }
                // Only a load-more advanced the counter, so only a load-more is undone.
                if (!isInitPage) {
                    page--;
                }
                mSrlReceive.setRefreshing(false);
                // The error panel replaces the list only when nothing is shown. Pages that are
                // already loaded stay visible, and only the toast appears.
                if (receiveList == null || receiveList.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override protected void onSuccess(final String response) {
                // Handles the response through runOnUiThread, so that the view and adapter changes
                // below run on the main thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);

                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 appends the parsed page. Code 3 shows the empty image if no items
                        // are loaded, or the "已到底部" toast if items are loaded. Any other code
                        // shows the server's msg.
                        if (responseEntity.getCode() == 1) {
                            // getData() is turned back into a string and then parsed as a JSON
                            // array of WqReceiveInfo.
                            List<WqReceiveInfo> newReceiveList = JsonUtils.parseArray(responseEntity.getData().toString(), WqReceiveInfo.class);
                            // Appending keeps earlier pages in order, for example page 2's items
                            // after page 1's. A first-page load had already cleared the list.
                            receiveList.addAll(newReceiveList);
                            adapter.setItems(receiveList);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (responseEntity.getCode() == 3) {
                            if (receiveList == null || receiveList.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE);
                            } else {
                                // 已到底部
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlReceive.setRefreshing(false);
                    }
                });
            }
        };
        request.get(mainActivity, "order/ordertask", requestParams);
    }

    // 列表滚动监听器
    public void addLoadMoreListener(final ReceiveAdapter receiveAdapter) {
        // Removing the old listeners stops repeated initView calls from stacking listeners, each
        // of which would start its own loadPage at the bottom.
        mRcvReceive.clearOnScrollListeners();
        mRcvReceive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more starts only when scrolling has stopped, the last adapter position is
                // on screen, the footer is showing, and at least 20 items are loaded. For example,
                // a first page of 12 items never triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        // 当前页面最后一个Item可见
                        && lastVisiblePosition + 1 == receiveAdapter.getItemCount()
                        // 返回Footer是否可见
                        && receiveAdapter.isShowFooter()
                        && receiveList != null && receiveList.size() >= 20) {
                    // 开始加载更多
                    receiveAdapter.loadLayout.setVisibility(View.VISIBLE);
                    loadPage(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembered during scrolling so that onScrollStateChanged can test it when
                // scrolling stops. It reads the layoutManager field, which initView replaces on
                // each call.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void loadData() {
        loadingDialog = DialogUtils.loadingDialog(mainActivity);
        loadPage(true);

    }

    @Override
    protected void initView() {
        mTvPublicTitle.setText("接单");
        // Each call builds a new list and adapter and replaces the RecyclerView's scroll listener.
        receiveList = new ArrayList<WqReceiveInfo>();
        layoutManager = new LinearLayoutManager(mainActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the receiveList instance itself, so the addAll calls in loadPage
        // change the data the adapter holds.
        adapter = new ReceiveAdapter(mainActivity, receiveList);
        mRcvReceive.setLayoutManager(layoutManager);
        mRcvReceive.setHasFixedSize(true);
        mRcvReceive.setAdapter(adapter);
        adapter.setOnReceiveClickListener(this);
        addLoadMoreListener(adapter);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // The request is sent before initView rebuilds the list. The callback reads the
        // receiveList and adapter fields only when the response arrives, so the results go into
        // the new list.
        loadData();
        initView();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mainActivity, ReceiveDetailActivity.class);
        // The position is used directly as an index into receiveList, so adapter positions must
        // match list indices.
        intent.putExtra("taskId", receiveList.get(position).getTask_id());
        intent.putExtra("indusPid", receiveList.get(position).getIndus_pid());
        startActivity(intent);
    }

    /**
     * 接收订单变动更新接单页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiveListEvent(TaskRefreshEvent event){
        // Runs on the main thread and reloads from page one whenever a TaskRefreshEvent is posted.
        loadPage(true);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it shows the loading dialog, reloads page one and
        // rebuilds the list and adapter.
        if (!hidden) {
            loadData();
            initView();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which makes any pending callback return early instead
        // of touching dead views.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        EventBus.getDefault().unregister(this);
    }


}
