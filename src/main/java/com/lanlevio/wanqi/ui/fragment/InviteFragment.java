/*
 * Shows a paged list of the logged-in user's business invitations from "user/my_supplier", with
 * pull-to-refresh, scroll-to-bottom paging, empty and network-error states, and accept or reject
 * dialogs. initView creates the shared businesses list and the adapter that renders it. initData
 * opens the loading dialog and requests page 1. loadInvites appends each returned page to that
 * same list. Accepting or rejecting sends the choice to "user/choose_invite" and reloads from page
 * 1 on success. Reply handlers return early when mLlNetError is null, which is the case once
 * onDestroyView has unbound the views.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Context;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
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

public class InviteFragment extends BaseFragment implements BusinessAdapter.JoinListener,
        BusinessAdapter.RejectListener {

    @Bind(R.id.rcv_business_invite)
    RecyclerView mRcvBusinessInvite;
    @Bind(R.id.srl_business_invite)
    SwipeRefreshLayout mSrlBusinessInvite;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * One-based page number sent with each list request. A refresh resets it to 1 and load-more
     * increments it before sending, so a failed load-more must roll it back.
     */
    private int page = 1;
    private BusinessAdapter adapter;
    private List<WqBusiness> businesses;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreate; used as the context for requests and dialogs and to post network replies
     * onto the UI thread.
     */
    private BusinessActivity activity;
    private MaterialDialog loadingDialog;

    /**
     * Stores the argument under "param"; nothing shown here reads it back.
     */
    public static InviteFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BusinessActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from this view through the generated ViewBinder, so
        // every use of those fields depends on this call.
        View view = inflater.inflate(R.layout.fragment_invite, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSrlBusinessInvite.setColorSchemeResources(R.color.colorAccent);
        // Attached here, after onCreateView has bound mSrlBusinessInvite, so the field is not
        // null.
        mSrlBusinessInvite.setOnRefreshListener(new RefreshListener());
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            // Hides the load-more footer so it does not stay visible beneath the refresh spinner
            // while page 1 reloads.
            adapter.footerLayout.setVisibility(View.GONE);
            loadInvites(true);
        }
    }

    /**
     * Example: after pages 1 to 3 have loaded, a load-more sets page to 4. If that request fails,
     * onFailure sets it back to 3, so the next scroll asks for page 4 again.
     */
    private void loadInvites(final boolean isRefresh) {
        if (isRefresh) {
            this.page = 1;
        } else {
            page++;
        }
        // On refresh, old rows are cleared and the adapter is notified at once, so stale
        // invitations disappear while the request is pending.
        if (isRefresh && businesses != null && !businesses.isEmpty()) {
            businesses.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.put("uid", LoginInfoUtils.getUid());
        params.put("status", "0");
        params.add("page", String.valueOf(page));

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // A null field means unbind has already run and the views are gone, so no UI is
                // touched.
                if (mLlNetError == null) {
                    return;
                }
                if (!isRefresh) {
                    page--;
                }
                mSrlBusinessInvite.setRefreshing(false);
                // The error panel replaces the list only when nothing is shown. If rows are
                // already listed, they stay, and only the toast reports the failure.
                if (businesses == null || businesses.isEmpty()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
                adapter.footerLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                // The UI work is posted to the activity's UI thread because it changes views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity res = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 carries a data array. It is appended to the accumulated list and
                        // the whole list is handed back to the adapter, so the pages appear one
                        // after another in request order.
                        if (res.getCode() == 1) {//获取成功
                            List<WqBusiness> list = JsonUtils.parseArray(
                                    res.getData().toString(), WqBusiness.class);
                            businesses.addAll(list);//每次往已有集合中追加数据实现加载更多
                            adapter.setData(businesses);
                            mIvNothing.setVisibility(View.GONE);
                        } else if (res.getCode() == 3) {
                            if(businesses != null && !businesses.isEmpty()){
                                ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
                                adapter.footerLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }else {
                                mIvNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other code shows the server's message and hides the empty-state
                            // image.
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(), res.getMsg());
                        }
                        // The loading dialog and refresh spinner are cleared for every response
                        // code.
                        DialogUtils.dismissDialog(loadingDialog);
                        mSrlBusinessInvite.setRefreshing(false);
                    }
                });
            }
        }.get(activity, "user/my_supplier", params);

    }

    @Override
    protected void initData() {
        // The dialog is created before the first request so that the reply handlers have a dialog
        // to dismiss.
        loadingDialog = DialogUtils.loadingDialog((Context) activity);
        loadInvites(true);
    }

    @Override
    protected void initView() {
        // The list must exist before the first successful reply, because onSuccess appends to it
        // without a null check. The adapter receives this same instance, so appended rows reach
        // it.
        businesses = new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new BusinessAdapter(activity, businesses);
        mRcvBusinessInvite.setLayoutManager(layoutManager);
        mRcvBusinessInvite.setHasFixedSize(true);
        mRcvBusinessInvite.setAdapter(adapter);
        adapter.setOnJoinListener(this);
        adapter.setOnRejectListener(this);
        // Called again each time toReload reruns initView.
        addLoadMoreListener(adapter);
    }

    /**
     * recyclerView实现加载更多
     *
     * @param adapter
     */
    public void addLoadMoreListener(final BusinessAdapter adapter) {
        // Clearing first keeps repeated calls from stacking several load-more listeners, which
        // would each start their own request.
        mRcvBusinessInvite.clearOnScrollListeners();
        mRcvBusinessInvite.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: if getItemCount returns 11 and lastVisiblePosition is 10, then 10 + 1
                // == 11 and a load-more starts once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && adapter.getFooterShown()) {
                    //当小于10的时候不会加载更多
                    if (businesses != null && businesses.size() >= 10) {
                        // The footer acts as the load-more indicator. Load-more runs only when at
                        // least 10 rows are listed, so a first page with fewer rows never requests
                        // page 2.
                        adapter.footerLayout.setVisibility(View.VISIBLE);
                        loadInvites(false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so that onScrollStateChanged can check it once
                // scrolling becomes idle.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 加入的监听回调，确认后提交选择
     *
     * @param position
     */
    @Override
    public void onJoin(final int position) {
        // The position indexes the businesses list. Confirming sends "1" for this invitation, and
        // cancelling only closes the dialog.
        final MaterialDialog dialog = DialogUtils.joinMerchantDialog(activity, "是否加入");
        MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                chooseInvite(businesses.get(position), "1");
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @Override
    public void onReject(final int position) {
        // Same flow as onJoin, except that confirming sends "2".
        final MaterialDialog dialog = DialogUtils.rejectInvitationDialog(activity, "是否拒绝");
        MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                chooseInvite(businesses.get(position), "2");
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    /**
     * A result of "1" sends status 1 and any other value sends status 2. The invitation's id goes
     * as invite_id.
     */
    private void chooseInvite(WqBusiness business, String result) {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("invite_id", business.getId());//邀请记录ID
        if ("1".equals(result)) {//1接受，2拒绝
            params.add("status", "1");//商家加入
        } else {
            params.add("status", "2");//商家拒绝
        }

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // A failure only shows a toast. The list is not reloaded, so it stays as it was.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
            }

            @Override
            protected void onSuccess(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity res = JsonUtils.parseObject(response, ResponseEntity.class);
                        // On code 1 the list is reloaded from page 1 to reflect the handled
                        // invitation. Other codes only show the server's message.
                        if (res.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), res.getMsg());
                            //需要重新刷新
                            loadInvites(true);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), res.getMsg());
                        }
                    }
                });
            }
        }.get(activity, "user/choose_invite", params);

    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // initData sends a fresh page-1 request before initView builds a new list and adapter. The
        // reply appends to whichever list the field holds when it arrives.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the pending reply handlers check through
        // mLlNetError.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
