/*
 * Shows the user's problem list as a paged RecyclerView. loadProblems requests one page of
 * order/getproblemlist for the logged-in uid and appends the parsed items to the shared problems
 * list that the adapter displays. Pull-to-refresh, the reload button and a resolved result from
 * the detail screen restart at page 1, and the scroll listener fetches the next page once the list
 * end is reached. initListener must create problems and adapter before any response arrives,
 * because the success handler appends to problems without a null check.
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
import com.lanlevio.wanqi.adapter.ProblemAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqProblem;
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

public class ProblemActivity extends BaseActivity implements ProblemAdapter.OnItemClickListener {

    @Bind(R.id.tv_public_title)
    TextView           mTvPublicTitle;
    @Bind(R.id.rcv_problem)
    RecyclerView       mRcvProblem;
    @Bind(R.id.srl_problem)
    SwipeRefreshLayout mSrlProblem;
    @Bind(R.id.iv_nothing)
    ImageView          mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout       mLlNetError;

    private List<WqProblem>  problems;
    private ProblemAdapter   adapter;
    /**
     * Holds the page last requested. It starts at 1, moves by one per load, and is rolled back
     * when a load-more request fails.
     */
    private int              pageNumber = 1;
    private MaterialDialog   loadingDialog;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
    }

    /**
     * When refresh is true, loading restarts from page 1 and the list is emptied before the
     * request, so stale rows disappear while it is in flight. When it is false, the following page
     * is requested.
     */
    private void loadProblems(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        if (refresh && problems != null && !problems.isEmpty()) {
            problems.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(pageNumber));
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                // ButterKnife.unbind in onDestroy nulls the views, so a response that arrives
                // after the screen closes stops here.
                if (mSrlProblem == null) {
                    return;
                }
                // Undoes the increment of a failed load-more so the next scroll asks for the same
                // page again. For example, a failure on page 3 leaves pageNumber at 2, and the
                // retry requests 3.
                if (!refresh) {
                    pageNumber--;
                }
                mSrlProblem.setRefreshing(false);
                // The error panel replaces an empty list only; when rows are already shown, the
                // toast alone reports the failure.
                if (problems == null || problems.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.loadLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Code 1 carries a JSON array in data, which is appended to the current
                        // list so that pages accumulate.
                        if (entity.getCode() == 1) {
                            List<WqProblem> newProblems = JsonUtils.parseArray(entity.getData().toString(), WqProblem.class);
                            problems.addAll(newProblems);
                            adapter.setProblems(problems);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (problems != null && !problems.isEmpty()) {
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.loadLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            } else {
                                mIvNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlProblem.setRefreshing(false);
                    }
                });
            }

        }.get(this, "order/getproblemlist", params);

    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        loadProblems(true);
    }

    @Override
    protected void initListener() {
        // Creates the list, the adapter and the scroll listener. toReload calls this while its
        // request is still pending, and because the response reads the field, it fills the new
        // list.
        mTvPublicTitle.setText("问题单");
        problems = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ProblemAdapter(this, problems);
        mRcvProblem.setLayoutManager(layoutManager);
        mRcvProblem.setHasFixedSize(true);
        mRcvProblem.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        addLoadMoreListener(adapter);
    }

    public void addLoadMoreListener(final ProblemAdapter problemAdapter) {
        // Clearing first keeps repeated calls from toReload from stacking several load-more
        // listeners.
        mRcvProblem.clearOnScrollListeners();
        mRcvProblem.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last adapter position
                // visible and the footer enabled. For example, with an item count of 21, a last
                // visible position of 20 passes because 20 + 1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == problemAdapter.getItemCount()
                        && problemAdapter.isShowFooter()) {
                    // No next page is requested while fewer than 20 rows are loaded. Otherwise the
                    // loading footer is shown before the request.
                    if (problems != null && problems.size() >= 20) {
                        problemAdapter.loadLayout.setVisibility(View.VISIBLE);
                        loadProblems(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on every scroll so the idle check can compare
                // it with the item count.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe layout is used right after super.onCreate, so the views must already be bound
        // by the end of that call.
        super.onCreate(savedInstanceState);
        mSrlProblem.setColorSchemeResources(R.color.colorAccent);
        mSrlProblem.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ProblemDetailActivity.class);
        // The quid extra identifies the problem that the detail screen requests. Request code 1 is
        // the value onActivityResult matches.
        intent.putExtra("quid", problems.get(position).getQuid());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the detail screen answers with result code 3 once a problem was resolved
        if (requestCode == 1 && resultCode == 3) {
            loadProblems(true);
        }
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // initData restarts loading from page 1, and initListener then rebuilds the list and the
        // adapter.
        initData();
        initListener();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Both this button and the system back key post a BackEvent, so subscribers learn that the
        // user left either way.
        EventBus.getDefault().post(new BackEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new BackEvent());
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            adapter.loadLayout.setVisibility(View.GONE);
            loadProblems(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that the network callbacks test before they touch the
        // UI.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
