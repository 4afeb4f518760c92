/*
 * Shows the discover tab: a titled list of articles fetched from "public/article" for the
 * logged-in uid. Tapping a row opens ShareActivity with that article's url, title and picture.
 * initViews builds the list and adapter and registers this fragment as the item listener. loadData
 * shows a loading dialog and, on code 1, replaces findInfos and passes it to the adapter. Each
 * time the fragment is shown again, both run, so the list is refetched and rebuilt.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.FindAdapter;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqFindInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.ShareActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;
import android.support.v4.app.FragmentManager;

public class FindFragment extends BaseFragment implements FindAdapter.FindItemListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_find)
    RecyclerView mRcvFind;

    /**
     * Cast in onCreate, so the host must be a MainActivity; it supplies the fragment manager and
     * the UI thread for responses.
     */
    private MainActivity activity;
    private FindAdapter adapter;
    /**
     * Replaced wholesale by each successful response rather than appended to; onItemClick indexes
     * whichever list it holds at click time.
     */
    private List<WqFindInfo> findInfos;
    private FragmentManager fragmentManager;
    private MaterialDialog dialog;

    public static FindFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData() {
        dialog = DialogUtils.loadingDialog(activity);

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // On failure the list keeps what it showed; only the toast and dialog dismissal
                // happen.
                ToastUtils.showToastFromContext(App.getInstance(), "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                DialogUtils.dismissDialog(dialog);
            }

            @Override
            protected void onSuccess(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Codes other than 1 leave the list unchanged without any message, though
                        // the dialog is still dismissed below.
                        if (entity.getCode() == 1) {
                            findInfos = JsonUtils.parseArray(entity.getData().toString(), WqFindInfo.class);
                            refreshList();
                        }
                        DialogUtils.dismissDialog(dialog);
                    }
                });
            }
        }.get(activity, "public/article", params);
    }

    private void refreshList() {
        adapter.setFinds(findInfos);
    }

    @Override
    protected void initViews() {
        mTvPublicTitle.setText("\u53d1\u73b0");

        findInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FindAdapter(activity, findInfos);

        mRcvFind.setLayoutManager(layoutManager);
        mRcvFind.setHasFixedSize(true);
        mRcvFind.setAdapter(adapter);

        // Routes the adapter's row clicks to onItemClick and onItemLongClick with the row
        // position.
        adapter.setItemListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, ShareActivity.class);
        // position indexes findInfos, so it must be the same list the adapter was given for the
        // opened article to match the tapped row.
        intent.putExtra("ArtUrl", findInfos.get(position).getArt_url());
        intent.putExtra("ArtTitle", findInfos.get(position).getArt_title());
        intent.putExtra("ArtPic", findInfos.get(position).getArt_pic());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Switching back to this fragment through hide/show refetches the articles and builds a
        // fresh adapter.
        if (!hidden) {
            loadData();
            initViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Closes a loading dialog that is still open when the view goes away.
        DialogUtils.dismissDialog(dialog);
    }

}
