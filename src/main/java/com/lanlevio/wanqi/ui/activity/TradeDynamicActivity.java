/*
 * Shows the user's trade messages from user/mymsg, with type trends, in a paged list. The list
 * supports swipe-to-refresh, a load-more footer, an empty-state image and a network-error layout.
 * loadMessages drives all fetching: a refresh reloads page 1 into the cleared list, and a scroll
 * that comes to rest on the footer requests the next page, guarded by isLoadingMore. The swipe
 * gesture, a MessageDetailClosedEvent and the reload button all lead back to a page-1 load.
 * Leaving through either back path posts RefreshMessageInfoEvent.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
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
import com.lanlevio.wanqi.adapter.TradeDynamicAdapter;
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

public class TradeDynamicActivity extends BaseActivity implements TradeDynamicAdapter.OnItemClickListener {
    private MaterialDialog dialog;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_trade_dynamic)
    RecyclerView mRcvTradeDynamic;
    @Bind(R.id.srl_trade_dynamic)
    SwipeRefreshLayout mSrlTradeDynamic;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    private TradeDynamicAdapter adapter;
    private List<WqMessage> messageList;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;
    /**
     * The last page requested. It is advanced before a load-more request and rolled back when that
     * request fails.
     */
    private int page=1;
    /**
     * Set when the footer triggers a load-more and cleared only by that request's own callbacks,
     * so repeated idle scrolls cannot start a second next-page request while one is pending.
     */
    private boolean isLoadingMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_trade_dynamic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * A refresh resets to page 1 and clears the list. Otherwise the page is advanced before the
     * request, so page 1 becomes 2. The advanced page is rolled back if the request fails.
     */
    private void loadMessages(final boolean isRefresh){
        if(isRefresh){
            page=1;
        }else{
            page++;
        }
        if(isRefresh&&messageList!=null&&!messageList.isEmpty()){
            messageList.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params=new RequestParams();
        params.add("uid",LoginInfoUtils.getUid());
        params.add("page",String.valueOf(page));
        params.add("type","trends");
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // Bound views are null once ButterKnife.unbind has run in onDestroy, so a late
                // callback stops here without touching the UI.
                if(mSrlTradeDynamic==null){
                    return;
                }
                if(!isRefresh){
                    page--;
                    isLoadingMore=false;
                }
                mSrlTradeDynamic.setRefreshing(false);
                // The error layout replaces the list only when nothing is loaded. When rows are
                // already shown, the toast alone reports the failure.
                if(messageList==null||messageList.isEmpty()){
                    mLlNetError.setVisibility(View.VISIBLE);
                    mIvNothing.setVisibility(View.GONE);
                }
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(dialog);
                adapter.footLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mLlNetError==null){
                            return;
                        }
                        if(!isRefresh){
                            isLoadingMore=false;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity responseEntity= JsonUtils.parseObject(response,ResponseEntity.class);
                        if(responseEntity.getCode()==1){
                            List<WqMessage> list=JsonUtils.parseArray(responseEntity.getData().toString(),WqMessage.class);
                            // Appends to messageList. For a refresh, loadMessages emptied the list
                            // before the request, so the result becomes the whole list.
                            messageList.addAll(list);
                            adapter.setMessages(messageList);
                            mIvNothing.setVisibility(View.GONE);
                        }else if(responseEntity.getCode()==3){
                            if(messageList==null||messageList.isEmpty()){
                                mIvNothing.setVisibility(View.VISIBLE);
                            }else{
                                ToastUtils.showToastFromContext(App.getInstance(),"已到底部");
                                adapter.footLayout.setVisibility(View.GONE);
                                mIvNothing.setVisibility(View.GONE);
                            }
                        }else{
                            mIvNothing.setVisibility(View.GONE);
                            ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg());
                        }
                        DialogUtils.dismissDialog(dialog);
                        mSrlTradeDynamic.setRefreshing(false);
                    }
                });
            }
        }.get(this,"user/mymsg",params);
    }

    @Override
    protected void initData() {
        dialog=DialogUtils.loadingDialog((Context) this);
        loadMessages(true);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("交易动态");
        messageList=new ArrayList<>();
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new TradeDynamicAdapter(this,messageList);
        mRcvTradeDynamic.setLayoutManager(layoutManager);
        mRcvTradeDynamic.setHasFixedSize(true);
        mRcvTradeDynamic.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        addLoadMoreListener(adapter);
    }

    public void addLoadMoreListener(final TradeDynamicAdapter adapter){
        // Removing earlier listeners stops toReload, which calls initListener again, from stacking
        // a second listener that would load each page twice.
        mRcvTradeDynamic.clearOnScrollListeners();
        mRcvTradeDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops on the footer of a full page
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    // lastVisiblePosition comes from onScrolled. For example, with 21 adapter
                    // items, coming to rest at position 20 means the last item is on screen.
                    if(lastVisiblePosition+1==adapter.getItemCount()){
                        if(adapter.isFooterShown()){
                            // With fewer than 20 loaded messages no load-more starts, so a short
                            // first page never requests page 2.
                            if(!isLoadingMore&&messageList!=null&&messageList.size()>=20){
                                isLoadingMore=true;
                                adapter.footLayout.setVisibility(View.VISIBLE);
                                loadMessages(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sampled on every scroll, so the idle check sees the final position.
                lastVisiblePosition=layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound refresh layout right after super.onCreate, so the views must already be
        // bound by then.
        mSrlTradeDynamic.setColorSchemeResources(R.color.colorAccent);
        mSrlTradeDynamic.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(this,MessageDetailActivity.class);
        // The position indexes messageList, which is the list handed to the adapter in
        // initListener.
        intent.putExtra("MsgUrl",messageList.get(position).getMsgurl());
        intent.putExtra("MsgType","1");
        startActivity(intent);
    }

    @OnClick(R.id.tv_reload)
    public void toReload(){
        // initData starts a fresh page-1 load with a new loading dialog, then initListener
        // rebuilds messageList and the adapter. The callbacks read those fields when they run, so
        // later results land in the rebuilt list and adapter.
        initData();
        initListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMesViewedEvent(MessageDetailClosedEvent event){
        loadMessages(true);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            // Hides the footer before reloading page 1, so no load-more indicator stays visible
            // during the refresh.
            adapter.footLayout.setVisibility(View.GONE);
            loadMessages(true);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack(){
        // Both this toolbar button and the system back key post RefreshMessageInfoEvent, so either
        // exit path notifies subscribers.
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
        // Pairs with the register call in initView. The unbind that follows nulls the bound views
        // that the request callbacks check before updating the UI.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(dialog);
    }
}
