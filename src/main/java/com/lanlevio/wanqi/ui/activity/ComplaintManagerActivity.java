/*
 * Lists the user's complaints and opens a detail screen when one is tapped. initData requests the
 * list and hands the parsed items to the adapter that initListener set up. Reload, and any
 * ComplaintChangedEvent, run both steps again. The activity registers on the default EventBus in
 * initView and unregisters in onDestroy, so it reloads whenever the detail screen posts a change.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.lanlevio.wanqi.adapter.ComplaintAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqComplaint;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.content.ContextCompat;
import unnamed.JsonUtils;
import unnamed.ComplaintChangedEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Implements the adapter's click callback so that a row tap opens that complaint's detail screen.
 */
public class ComplaintManagerActivity extends BaseActivity implements ComplaintAdapter.OnComplaintClickListener {


    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rcv_complaint_manager)
    RecyclerView mRcvComplaintManager;
    @Bind(R.id.iv_nothing)
    ImageView mIvNothing;
    private ComplaintAdapter complaintAdapter;
    private List<WqComplaint> complaintList;
    private MaterialDialog loadingDialog;
    private DividerItemDecoration listDivider;
    @Bind(R.id.ll_net_error)
    LinearLayout mLlNetError;

    /**
     * Starts a new request first and then rebuilds the adapter. The response callback reads the
     * complaintAdapter field only when it runs, so it fills whichever adapter was set last.
     */
    @OnClick(R.id.tv_reload)
    public void toReload() {
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complaint_manager);
        ButterKnife.bind(this);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to this activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, so it can rebuild views directly when the detail screen posts a
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComplaintInfoEvent (ComplaintChangedEvent event) {
        initData();
        initListener();
    }
    /**
     * Fetches the current user's complaint list with only the uid parameter. Success hides the
     * error panel, and failure shows it in place of the empty-state image.
     */
    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable throwable) {
                // A null field means ButterKnife.unbind has already run in onDestroy, so a late
                // response is ignored rather than touching views that are gone.
                if (mLlNetError == null) {
                    return;
                }
                mLlNetError.setVisibility(View.VISIBLE);
                mIvNothing.setVisibility(View.GONE);
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlNetError == null) {
                            return;
                        }
                        mLlNetError.setVisibility(View.GONE);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // On code 1 the parsed list replaces complaintList. onItemClick later
                        // indexes this same list, so its positions must match the adapter's rows.
                        if (entity.getCode() == 1) {
                            complaintList = JsonUtils.parseArray(entity.getData().toString(), WqComplaint.class);
                            complaintAdapter.setComplaints(complaintList);
                            mIvNothing.setVisibility(View.GONE);
                        } else {
                            // Any code other than 1 shows the empty-state image and leaves the
                            // adapter's current rows in place.
                            mIvNothing.setVisibility(View.VISIBLE);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "user/get_s_complaint_list", params);
    }

    /**
     * Sets up a fresh, empty list and adapter each time it is called, including on reload and on
     * every change event.
     */
    @Override
    protected void initListener() {
        mTvPublicTitle.setText("投诉管理");
        complaintList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Removes the previous divider before adding a new one, so repeated calls do not stack
        // several dividers under each row.
        if (listDivider != null) {
            mRcvComplaintManager.removeItemDecoration(listDivider);
        }
        listDivider = new DividerItemDecoration(this, manager.getOrientation());
        listDivider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_divider_line_three_bg));
        mRcvComplaintManager.addItemDecoration(listDivider);
        complaintAdapter = new ComplaintAdapter(this, complaintList);
        mRcvComplaintManager.setLayoutManager(manager);
        mRcvComplaintManager.setHasFixedSize(true);
        mRcvComplaintManager.setAdapter(complaintAdapter);
        complaintAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Unregisters from the bus before clearing views, so no change event reaches this activity
     * after its fields are nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Passes the tapped complaint's id as the "id" extra, which ComplaintDetailActivity reads to
     * load that complaint.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ComplaintDetailActivity.class);
        intent.putExtra("id", complaintList.get(position).getId());
        startActivity(intent);
    }
}
