/*
 * Shows a shop's case list in a vertical RecyclerView and opens the tapped entry's photos in a
 * preview screen. initView creates the adapter over an empty list. loadData requests the list for
 * the current user and shop; on success the parsed list replaces displayList and is handed to the
 * adapter. A failure shows the network-error panel, whose reload button repeats the request and
 * rebuilds the adapter. displayList is shared by the response handler and onItemClick, so a tap
 * indexes whatever list the last successful response left there.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanlevio.wanqi.adapter.DisplayAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqDisplay;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.PreviewActivity;
import com.lanlevio.wanqi.ui.activity.ShopActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ShopUtils;
import unnamed.ToastUtils;

public class DisplayFragment extends BaseFragment implements DisplayAdapter.DisplayItemListener {

    @Bind(R.id.rcv_display)
    RecyclerView mRcvDisplay;

    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;

    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    private ShopActivity shopActivity;

    private List<WqDisplay> displayList;
    private DisplayAdapter displayAdapter;

    private MaterialDialog loadingDialog;

    public static DisplayFragment newInstance(String param) {
        DisplayFragment fragment = new DisplayFragment();

        Bundle args = new Bundle();
        args.putString("param", param);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cast once; the fragment requires a ShopActivity host, and any other host throws
        // ClassCastException here.
        shopActivity = (ShopActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void loadData() {
        loadingDialog = DialogUtils.loadingDialog(shopActivity);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("shopid", ShopUtils.getShopId());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable throwable) {
                // A null field means ButterKnife.unbind has already run, so the callback stops
                // before touching views and leaves the loading dialog to onDestroyView.
                if (mLlNetError == null) {
                    return;
                }
                mLlNetError.setVisibility(View.VISIBLE);
                mIvNothing.setVisibility(View.GONE);
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                shopActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        // The error panel is hidden on any response. Code 1 shows the list and
                        // hides the empty-state image; any other code shows that image and keeps
                        // the previous list.
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            // parseArray produces a new list, so displayList is reassigned rather
                            // than filled, and the adapter must be told through refreshList.
                            displayList = JsonUtils.parseArray(entity.getData().toString(), WqDisplay.class);
                            refreshList();
                            mIvNothing.setVisibility(View.GONE);

                        } else {
                            mIvNothing.setVisibility(View.VISIBLE);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(shopActivity, "shop/getcaselist", params);
    }

    /**
     * Runs after each reassignment of displayList, so the adapter and onItemClick keep working on
     * the same list.
     */
    private void refreshList() {
        displayAdapter.setDisplays(displayList);
    }

    @Override
    protected void initView() {
        displayList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(shopActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        displayAdapter = new DisplayAdapter(shopActivity, displayList);
        mRcvDisplay.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its content never change its own size, so it can skip
        // resizing itself on updates.
        mRcvDisplay.setHasFixedSize(true);
        mRcvDisplay.setAdapter(displayAdapter);
        displayAdapter.setItemListener(this);
    }

    /**
     * Opens PreviewActivity only when the entry has at least one photo, passing the photos under
     * "Preview" and "2" under "IsShare". A null or empty photo list shows a toast instead.
     */
    @Override
    public void onItemClick(int position) {
        if (displayList.get(position).getPhotos() != null && !displayList.get(position).getPhotos().isEmpty()) {
            Intent intent = new Intent(shopActivity, PreviewActivity.class);
            intent.putExtra("IsShare", "2");
            intent.putExtra("Preview", displayList.get(position).getPhotos());
            startActivity(intent);
        } else {
            ToastUtils.showToastFromContext(App.getInstance(), "暂无图片信息");
        }
    }

    @OnClick(R.id.tv_reload)
    public void toReload() {
        // loadData runs before initView, and initView swaps in a new adapter over an empty list.
        // refreshList reads the displayAdapter field when the response is handled, so a response
        // handled after this call goes to the new adapter.
        loadData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The dialog is also dismissed here because the callbacks return early once the view is
        // unbound.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
