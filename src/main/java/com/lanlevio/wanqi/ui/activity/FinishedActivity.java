/*
 * Shows the user's completed orders as a paged list fetched from the server, with pull-to-refresh,
 * load-more at the bottom, an empty-state image, and a network-error panel with a reload button.
 * initListener builds the shared finishedList and the adapter that displays it; loadData then
 * appends each page's results to that same list and hands it back to the adapter. page,
 * finishedList and adapter are shared by loadData, its asynchronous callbacks, the scroll listener
 * and the refresh listener, and the callbacks read them when they run. Tapping a row opens
 * FinishedDetailActivity with that row's object under the "finished" key.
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
import com.lanlevio.wanqi.adapter.FinishedAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqFinished;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class FinishedActivity extends BaseActivity implements FinishedAdapter.FinishedItemClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle; //标题
    @Bind(R.id.rcv_finished)
    RecyclerView mRcvFinished; //recycleview视图
    @Bind(R.id.srl_finished)
    SwipeRefreshLayout mSrlFinished; //刷新视图
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing; //完成为空时的布局
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError; //网络错误时的布局
    private MaterialDialog progressDialog; //进度窗
    /**
     * The page to request comes from this field: refresh resets it to 1, load-more increments it
     * before sending, and a failed request steps it back.
     */
    private int page = 1; //页面数
    private LinearLayoutManager layoutManager;
    private FinishedAdapter adapter; //已完成列表适配器
    /**
     * Created in initListener and passed to the adapter, so appending here and then calling
     * setData keeps the two in step; it stays null until initListener runs.
     */
    private List<WqFinished> finishedList; //完成列表

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finished); //设置布局
        ButterKnife.bind(this); //绑定butterKnife
    }

    /**
     * 加载列表数据，刷新时从第一页开始，否则加载下一页
     * @param isRefresh 刷新标志
     */
    private void loadData(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, page is 2; a load-more makes it 3, while a
        // refresh makes it 1 whatever its value was.
        if(isRefresh) {
            page = 1; //初始化页面
        } else { //加载下一页
            ++page; //页面增加
        }
        // The null check covers a call made before initListener has created the list. The old rows
        // are cleared before the request goes out, so a refresh empties the list at once, even if
        // the request later fails.
        if(isRefresh && null != finishedList && !finishedList.isEmpty()) {
            finishedList.clear(); //清理列表
            adapter.notifyDataSetChanged(); //列表更改通知
        }
        RequestParams params = new RequestParams(); //请求参数
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));
        //传递请求
        new BaseHttpRequest() {
            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null view means unbind already ran in onDestroy, so a late response is
                        // dropped here.
                        if(mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE); //隐藏网络错误视图
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 appends the page's data array to the existing rows rather than
                        // replacing them, which is why a refresh clears the list first.
                        if(responseEntity.getCode() == 1) { //请求成功
                            List<WqFinished> list = JsonUtils.parseArray(responseEntity.getData().toString(), WqFinished.class);
                            finishedList.addAll(list);
                            adapter.setData(finishedList);
                            mIvNothing.setVisibility(View.GONE);
                        } else if(responseEntity.getCode() == 3) { //请求"已到底部"
                            if(null == finishedList || finishedList.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE); //无完成列表图片展示
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(),"已到底部"); //已经到底时的提示
                                adapter.footerLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else { //请求失败
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg()); //提示请求失败的原因
                        }
                        // Every response code ends here, closing the dialog and stopping the
                        // refresh spinner.
                        DialogUtils.dismissDialog(progressDialog); //关闭加载对话框
                        mSrlFinished.setRefreshing(false);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                // The same late-callback guard as in onSuccess, using the refresh view.
                if(mSrlFinished == null) {
                    return;
                }
                mSrlFinished.setRefreshing(false);
                // The error panel replaces the list only when there are no rows; when rows are
                // already showing, only the toast appears.
                if(null == finishedList || finishedList.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE); //展示网络错误视图
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试"); //网络错误提示
                // Undoes the increment from a failed load-more, so the next attempt asks for the
                // same page: page 3 failing returns page to 2, and a failed refresh leaves it at
                // 1.
                if(page > 1) {
                    --page; //请求失败，恢复页码
                }
                DialogUtils.dismissDialog(progressDialog); //关闭进度窗
                adapter.footerLayout.setVisibility(View.GONE);
            }
        }.get(this,"order/completeorder",params);
    }

    @Override
    protected void initData() { //初始化数据
        // Each call creates a new loading dialog, which the request callbacks then close.
        progressDialog = DialogUtils.loadingDialog(this); //初始化加载窗
        loadData(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("已完成"); //初始化标题
        // A fresh list and adapter are built each time this runs, including from toReload, so the
        // callbacks of a pending request write into the new pair.
        finishedList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this); //初始化布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //线性布局垂直视图
        adapter = new FinishedAdapter(this,finishedList); //初始化适配器
        mRcvFinished.setLayoutManager(layoutManager); //设置布局管理器
        mRcvFinished.setHasFixedSize(true); //优化recyclerView视图
        mRcvFinished.setAdapter(adapter); //设置主适配器
        adapter.setOnItemClickListener(this); //设置子项点击事件监听器
        addScrollListener(adapter);  //分页
    }

    public void addScrollListener(final FinishedAdapter adapter) { //recycleView列表添加分页监听事件
        // Removing earlier listeners keeps load-more from firing twice when toReload calls
        // initListener again.
        mRcvFinished.clearOnScrollListeners();
        mRcvFinished.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read in onScrollStateChanged, because the idle event
            // itself does not carry a position.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { //列表滑动状态改变
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom is reached when the last visible position is the final adapter
                // position, for example position 20 with getItemCount() of 21. The check runs only
                // when scrolling stops, so one stop triggers at most one load.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) { //列表处于最底层状态
                    // Load-more needs the adapter's footer flag and at least 20 rows; with 15
                    // rows, reaching the bottom requests nothing.
                    if(adapter.isFooterShown() && null != finishedList && finishedList.size() >= 20) { //列表是否展示底部视图
                        adapter.footerLayout.setVisibility(View.VISIBLE);
                        loadData(false); //加载下一页数据
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { //列表正在滚动
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition(); //找到最后一个可见项位置
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses mSrlFinished, so the views must already be bound by
        // then, or this line fails on a null view.
        mSrlFinished.setColorSchemeResources(R.color.colorAccent); //设置刷新色彩
        mSrlFinished.setOnRefreshListener(new RefreshListener()); //设置刷新监听
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this,FinishedDetailActivity.class);
        // The key "finished" and the Serializable extra must match what FinishedDetailActivity
        // reads back with getSerializableExtra.
        intent.putExtra("finished",finishedList.get(position)); //向详情页传递序列化数据
        startActivity(intent);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() { //网络重载
        // initData runs first, and its loadData clears the old list and sends page 1. initListener
        // then swaps in a new list and adapter, which a later response fills.
        initData();
        initListener();
    }

    @OnClick(R.id.iv_back)
    public void toBack() { //返回
        // Posted before finish(), and onBackPressed posts the same event, so subscribers hear of
        // both ways of leaving the screen.
        EventBus.getDefault().post(new BackEvent());
        finish();
    }

    @Override
    public void onBackPressed() { //监听物理返回键
        super.onBackPressed();
        EventBus.getDefault().post(new BackEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that the pending callbacks check, and the dialog is
        // closed afterwards so a request still in flight does not leave it on screen.
        ButterKnife.unbind(this); //解绑butterKnife
        DialogUtils.dismissDialog(progressDialog); //关闭进度窗
    }

    /**
     * Pull-to-refresh hides the load-more footer first, so a footer left from an unfinished
     * load-more does not stay visible while page 1 reloads.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            adapter.footerLayout.setVisibility(View.GONE); //尾部视图消失
            loadData(true); //刷新数据
        }
    }
}
