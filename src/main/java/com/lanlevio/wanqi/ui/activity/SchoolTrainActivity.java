/*
 * Shows a paged, pull-to-refresh list of school training items for the category passed in the
 * "schoolType" intent extra, and opens SchoolDetailActivity for a tapped item. initListener sets
 * the title, creates the shared schoolTrains list and the adapter built on it, and installs the
 * load-more scroll listener. initData shows the loading dialog and fetches page 1.
 * loadSchoolTrains is the single fetch path for the first load, swipe refresh, scrolling to the
 * end, the reload button and CommentEvent posts. It appends each page to schoolTrains and tracks
 * in-flight work through page, isLoading and requestSeq. Responses need schoolTrains and adapter
 * to exist, so initListener must have run before one arrives.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanlevio.wanqi.adapter.PendingConstructAdapter;
import com.lanlevio.wanqi.adapter.SchoolTrainAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqSchoolTrain;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.CommentEvent;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonUtils;

/**
 * 学校类。
 */
public class SchoolTrainActivity extends BaseActivity implements PendingConstructAdapter.OnItemClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_school_train)
    RecyclerView mRcvSchoolTrain;
    @Bind(R.id.srl_school_train)
    SwipeRefreshLayout mSrlSchoolTrain;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    //普通弹框
    private MaterialDialog progressDialog;
    //列表适配器
    private SchoolTrainAdapter adapter;
    //资源库
    private List<WqSchoolTrain> schoolTrains;
    //布局管理
    private LinearLayoutManager layoutManager;
    //加载第几页
    private int page = 1;
    //是否正在请求
    private boolean isLoading;
    //请求序号，只处理最新一次请求的结果
    private int requestSeq;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_school_train);
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; until then each CommentEvent posted on the
        // default bus triggers a full refresh through getCommentDataEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * isFresh true restarts at page 1, while false asks for the next page: page 2 becomes 3, and
     * on failure drops back to 2 so the same page is retried next time.
     */
    private void loadSchoolTrains(final boolean isFresh){
        //是否刷新
        if (isFresh){
            page = 1;
        }else {
            //加载下一页
            page += 1;
        }

        //刷新
        if (isFresh && schoolTrains != null && !schoolTrains.isEmpty()){
            // Emptying the list before the request makes the refreshed first page replace the old
            // items instead of being appended after them.
            schoolTrains.clear();
            adapter.notifyDataSetChanged();
        }

        // Each call takes a new sequence number, and both callbacks return early when seq no
        // longer equals requestSeq. A load-more overtaken by a refresh is therefore ignored
        // instead of appending a stale page.
        final int seq = ++requestSeq;
        isLoading = true;
        RequestParams params = new RequestParams();
        // The category id is the same schoolType extra that initListener maps to the title.
        params.add("cat_id", getIntent().getStringExtra("schoolType"));
        params.add("page", String.valueOf(page));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // A null view field means ButterKnife.unbind in onDestroy has already run, so
                // there is no screen left to update.
                if (seq != requestSeq || mSrlSchoolTrain == null) {
                    return;
                }
                isLoading = false;
                if (!isFresh) {
                    //加载失败，页码回退
                    page -= 1;
                }
                mSrlSchoolTrain.setRefreshing(false);
                // The error panel replaces the list only when nothing is displayed; with items
                // already shown, a failed load-more keeps them visible and only shows the toast.
                if (schoolTrains == null || schoolTrains.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
                //底部加载隐藏
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String responseString) {
                Log.i("responseString", responseString);
                // Posted to the UI thread so that view changes and the list the adapter reads are
                // updated there, whichever thread delivered the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null || seq != requestSeq) {
                            return;
                        }
                        isLoading = false;
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                        // Code 1 carries a page of items, code 3 marks the end of the data, and
                        // any other code shows the server's message as a toast.
                        if (entity.getCode() == 1) {
                            List<WqSchoolTrain> cts = JsonUtils.parseArray(entity.getData().toString(), WqSchoolTrain.class);
                            //把该页的资源添加到资源库
                            schoolTrains.addAll(cts);
                            // The adapter is handed schoolTrains again after the new page has been
                            // appended to it.
                            adapter.setItems(schoolTrains);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            //已到底部，不再查询数据
                            if (schoolTrains != null && !schoolTrains.isEmpty()) {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }else{
                                // Code 3 with an empty list means the category has no items at
                                // all, so the empty-state image is shown instead of the
                                // end-of-list toast.
                                mIvNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(progressDialog);
                        mSrlSchoolTrain.setRefreshing(false);
                    }
                });
            }
        }.get(this, "wqcollege/collegeList", params);
    }

    /**
     * 数据加载。
     */
    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog(this);
        loadSchoolTrains(true);
    }

    /**
     * 监听匹配。
     */
    @Override
    protected void initListener() {

        // The empty check also keeps a missing extra out of the string switch, which would throw
        // on null. Only "1" to "4" set a title; other values leave the title text unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("schoolType"))){
            // 安装培训为1，企业新闻为2，曝光台为3,师傅活动4
            switch (getIntent().getStringExtra("schoolType")){
                case "1":
                    mTvPublicTitle.setText("安装培训");
                    break;
                case "2":
                    mTvPublicTitle.setText("企业新闻");
                    break;
                case "3":
                    mTvPublicTitle.setText("曝光平台");
                    break;
                case "4":
                    mTvPublicTitle.setText("师傅活动");
                    break;
            }
        }

        // A new list is created each time this runs, and the adapter below is built on it, so the
        // adapter and loadSchoolTrains work on the same list.
        schoolTrains = new ArrayList<>();

        //线性布局
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //创建适配器
        adapter = new SchoolTrainAdapter(this, schoolTrains);
        mRcvSchoolTrain.setLayoutManager(layoutManager);
        mRcvSchoolTrain.setHasFixedSize(true);
        mRcvSchoolTrain.setAdapter(adapter);
        //绑定Item点击事件
        adapter.setOnItemClickListener(this);
        //加载更多
        setupLoadMore(adapter);
    }

    /**
     * 加载更多。
     * @param adapter 自定义适配器
     */
    public void setupLoadMore(final SchoolTrainAdapter adapter) {
        // Clearing first keeps repeated setup, such as the one from toReload, from stacking
        // several load-more listeners on the RecyclerView.
        mRcvSchoolTrain.clearOnScrollListeners();
        //设置RecyclerView 滚动监听
        mRcvSchoolTrain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //判断布局中最后一项的位置
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops with the last adapter position
                // visible. For example, when getItemCount returns 11, position 10 must be the last
                // visible one, as recorded by onScrolled. The !isLoading test below blocks a
                // second request while one is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    //判断是否开启上拉加载的功能
                    if (adapter.isShowFooter()) {
                        //已有数据不少于5条时才加载更多
                        if (null != schoolTrains && schoolTrains.size() >= 5 && !isLoading) {
                            //设置底部加载更多"可见"
                            adapter.loadLayout.setVisibility(View.VISIBLE);
                            loadSchoolTrains(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 继承实现。
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below use mSrlSchoolTrain right after super.onCreate, so they rely on the
        // layout having been bound during it.
        super.onCreate(savedInstanceState);

        mSrlSchoolTrain.setColorSchemeResources(R.color.colorAccent);
        mSrlSchoolTrain.setOnRefreshListener(new RefreshListener());
    }

    /**
     * @descible 刷新子类。
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private RefreshListener() {}

        @Override
        public void onRefresh() {
            //隐藏加载
            adapter.loadLayout.setVisibility(View.GONE);
            //刷新页面
            loadSchoolTrains(true);
        }
    }

    /**
     * item子条目点击事件。
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // position indexes schoolTrains directly, so it must match the adapter's position for that
        // item.
        intent.putExtra("artId", schoolTrains.get(position).getArt_id());
        startActivity(intent);
    }

    /**
     * @Description 加载失败重新加载。
     */
    @OnClick({R.id.tv_reload})
    public void toReload() {
        // Starts a new page-1 load and then rebuilds the title, list, adapter and scroll listener.
        // The response still lands in the rebuilt list, because the callback reads the fields when
        // it arrives.
        initData();
        initListener();
    }

    /**
     * @Description 获取评论界面的数据
     * @param commentEvent 传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentDataEvent(CommentEvent commentEvent) {
        // Any CommentEvent reloads from page 1; the event's contents are not read.
        loadSchoolTrains(true);
    }

    /**
     * 返回事件。
     */
    @OnClick({R.id.iv_back})
    public void toBack() {
        finish();
    }

    /**
     * 事件销毁。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注解事件注销
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
