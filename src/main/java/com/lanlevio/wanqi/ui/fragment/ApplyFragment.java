/*
 * Shows a paged list of businesses for the logged-in user from the user/my_supplier endpoint with
 * status 1. It supports pull-to-refresh, loading more at the end of the list, an empty-state image
 * and a network-error panel with a reload button. initViews builds a shared businessList and hands
 * it to the adapter; initData opens a loading dialog and requests page one. Each response is
 * appended to that list. The page counter is shared by refresh, paging and failure handling, and
 * the callbacks skip their work once the view fields have been unbound.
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
import com.lanlevio.wanqi.adapter.BusinessAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqBusiness;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.BusinessActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * The host activity is cast to BusinessActivity in onCreate, so any other host activity fails with
 * a ClassCastException.
 */
public class ApplyFragment extends BaseFragment {

    @Bind(R.id.rcv_business_status)
    RecyclerView mRcvBusinessStatus;
    @Bind(R.id.srl_business_status)
    SwipeRefreshLayout mSrlBusinessStatus;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is passed to the adapter. Pages are appended to it and a refresh
     * clears it in place.
     */
    private List<WqBusiness> businessList;
    private BusinessAdapter adapter;
    private MaterialDialog loadingDialog;
    private BusinessActivity activity;
    /**
     * One-based number of the page requested most recently.
     */
    private int page = 1;

    public static ApplyFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("param", param1);
        ApplyFragment fragment = new ApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the callbacks can post to the UI thread and pass the activity to requests.
        activity = (BusinessActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply, null);
        // Fills the @Bind fields and the tv_reload click handler; nothing may touch those fields
        // before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSrlBusinessStatus.setColorSchemeResources(R.color.colorAccent);
        mSrlBusinessStatus.setOnRefreshListener(new RefreshListener());
    }

    /**
     * A refresh loads page 1 and empties the list, while paging asks for the next page. For
     * example, with two pages loaded, paging sets page to 3. If that request fails it goes back to
     * 2, so the next scroll asks for 3 again.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Clearing and notifying before the request empties the screen right away. The check skips
        // the notify when nothing is shown.
        if (isRefresh && (businessList != null && !businessList.isEmpty())) {
            businessList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.put("uid", LoginInfoUtils.getUid());
        params.put("status", "1");
        params.add("page", String.valueOf(page));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // A null field means the view was unbound, so the result is dropped without
                // touching views.
                if (mLlNetError == null) {
                    return;
                }
                // Undoes the increment from paging so the failed page is asked for again next
                // time.
                if (!isRefresh) {
                    page--;
                }
                mSrlBusinessStatus.setRefreshing(false);
                // The error panel replaces the list only when no rows are loaded; otherwise the
                // rows stay and only the toast appears.
                if (businessList == null || businessList.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.footerLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String content) {
                // Every step below changes views, so it runs through the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(content, ResponseEntity.class);
                        // Code 1 carries a JSON array in data, which is appended to the list and
                        // pushed to the adapter.
                        if (entity.getCode() == 1) {
                            List<WqBusiness> list = JsonUtils.parseArray(entity.getData().toString(), WqBusiness.class);
                            businessList.addAll(list);
                            adapter.setData(businessList);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (entity.getCode() == 3) {
                            if (businessList != null && !businessList.isEmpty()) {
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
                        // The dialog and the swipe spinner are closed for every response code.
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlBusinessStatus.setRefreshing(false);
                    }
                });
            }
        }.get(activity, "user/my_supplier", params);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(activity);
        loadData(true);
    }

    @Override
    protected void initViews() {
        businessList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new BusinessAdapter(activity, businessList);
        mRcvBusinessStatus.setLayoutManager(layoutManager);
        mRcvBusinessStatus.setHasFixedSize(true);
        mRcvBusinessStatus.setAdapter(adapter);
        setupScrollListener(adapter);
    }

    /**
     * Removing earlier listeners first keeps repeated initViews calls from stacking scroll
     * listeners.
     */
    public void setupScrollListener(final BusinessAdapter adapter) {
        mRcvBusinessStatus.clearOnScrollListeners();
        mRcvBusinessStatus.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll, then read when scrolling stops.
            private int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastPosition + 1 equals getItemCount only when the last adapter position is
                // visible. So this triggers once scrolling stops at the very end, and only while
                // the adapter reports its footer as shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastPosition + 1 == adapter.getItemCount()
                        && adapter.getFooterShown()) {
                    // Paging starts only once at least 10 rows are loaded. With 9 or fewer rows
                    // the footer stays hidden and no request is sent.
                    if (businessList != null && businessList.size() >= 10) {
                        adapter.footerLayout.setVisibility(View.VISIBLE);
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        initData();
        initViews();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            // Hides the paging footer so only the swipe spinner shows while refreshing.
            adapter.footerLayout.setVisibility(View.GONE);
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the request callbacks check before
        // touching views.
        ButterKnife.unbind(this);
        // Closes a loading dialog that is still open when the view goes away.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
