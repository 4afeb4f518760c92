/*
 * Shows a paged list of evaluations for the shop screen, fetched from "shop/getappraise" by the
 * logged-in uid. initViews builds the list, adapter and scroll listener, and loadData opens a
 * loading dialog and fetches page 1. Pull-to-refresh also reloads page 1, while scrolling to rest
 * on the footer fetches the next page. All paths share the page counter and the evaluates list.
 * loadPage's callbacks append to that list and use it to choose between the empty image, the
 * network-error panel and the end-of-list toast.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.EvaluateAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqEvaluate;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.ShopActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class EvaluateFragment extends BaseFragment {
    @Bind(R.id.rcv_evaluate)
    RecyclerView mRcvEvaluate;
    @Bind(R.id.srl_evaluate)
    SwipeRefreshLayout mSrlEvaluate;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * Cast in onCreate, so the host must be a ShopActivity; its runOnUiThread carries responses
     * onto the UI thread.
     */
    private ShopActivity activity;
    private LinearLayoutManager layoutManager;
    private EvaluateAdapter adapter;
    /**
     * Backing list handed to the adapter; null until initViews runs, emptied on restful loads and
     * appended to by each successful page.
     */
    private List<WqEvaluate> evaluates;
    private MaterialDialog dialog;
    /**
     * One-based page last requested; loadPage moves it before sending and steps it back when a
     * next-page request fails.
     */
    private int page = 1;

    /**
     * Stores param in the arguments bundle so it survives recreation; this class never reads it
     * back.
     */
    public static EvaluateFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (ShopActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_evaluate, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSrlEvaluate.setColorSchemeResources(R.color.colorAccent);
        mSrlEvaluate.setOnRefreshListener(new RefreshListener());
    }

    /**
     * restful true restarts at page 1 and empties the list first, and false asks for the page
     * after the current one. Example: with page 2 shown, a next-page call sends page=3. If it
     * fails, page drops back to 2, so the next scroll retries page 3.
     */
    private void loadPage(final boolean restful) {
        if (restful) page = 1;
        else page++;

        if (restful) {
            // Clearing and notifying before the request keeps old rows from showing while page 1
            // is loading.
            if (evaluates != null && !evaluates.isEmpty()) {
                evaluates.clear();
                adapter.notifyDataSetChanged();
            }
        }

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("page", String.valueOf(page));

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // unbind nulls the view fields when the view is destroyed, so a response arriving
                // after that returns without touching views.
                if (mLlNetError == null) {
                    return;
                }
                if (!restful) page--;
                mSrlEvaluate.setRefreshing(false);
                // The error panel only replaces the list when there is nothing to show; with rows
                // loaded the user keeps them and just sees the toast.
                if (evaluates == null || evaluates.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                DialogUtils.dismissDialog(dialog);

                adapter.footLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                // The null check inside the posted runnable runs on the UI thread, after any
                // unbind that happened while the request was in flight.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 carries a data array that is appended. Code 3 means no rows: the
                        // empty image on a first load, or otherwise the end-of-list toast with the
                        // footer hidden. Any other code shows the server's msg.
                        if (entity.getCode() == 1) {
                            List<WqEvaluate> list = JsonUtils.parseArray(entity.getData().toString(), WqEvaluate.class);
                            evaluates.addAll(list);
                            adapter.setEvaluates(evaluates);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (evaluates == null || evaluates.isEmpty()) {
                                mIvNothing.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), "\u5df2\u5230\u5e95\u90e8");
                                adapter.footLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        } else {
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(dialog);
                        mSrlEvaluate.setRefreshing(false);
                    }
                });
            }
        }.get(activity, "shop/getappraise", params);
    }

    /**
     * Removing earlier listeners first means repeated calls, as on every initViews, never stack
     * several scroll listeners.
     */
    public void setupScrollListener(final EvaluateAdapter adapter) {
        mRcvEvaluate.clearOnScrollListeners();
        mRcvEvaluate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is requested only when scrolling stops with the last adapter item
                // visible and the adapter reporting its footer shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && adapter.isFootShown()) {
                    // Fewer than 20 loaded rows means no next page is requested; for example, 12
                    // rows from page 1 end paging there.
                    if (evaluates != null && evaluates.size() >= 20) {
                        adapter.footLayout.setVisibility(View.VISIBLE);
                        loadPage(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check sees the final position; layoutManager
                // must already be set by initViews.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed by whichever callback of loadPage's request fires.
        dialog = DialogUtils.loadingDialog(activity);

        loadPage(true);
    }

    @Override
    protected void initViews() {
        evaluates = new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EvaluateAdapter(activity, evaluates);

        mRcvEvaluate.setLayoutManager(layoutManager);
        mRcvEvaluate.setHasFixedSize(true);
        mRcvEvaluate.setAdapter(adapter);

        setupScrollListener(adapter);
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        loadData();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks' mLlNetError check depends on.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(dialog);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            // Hides the loading footer, since a refresh restarts at page 1 rather than appending.
            adapter.footLayout.setVisibility(View.GONE);
            loadPage(true);
        }
    }

}
