/*
 * Shows one complaint and lets the user reply to it. initView inflates and binds the layout.
 * initListener builds empty image and message adapters. initData fetches the complaint by the "id"
 * intent extra and hands the parsed result to showDetail, which fills the views. A successful
 * reply, the back arrow and the system back key each post ComplaintChangedEvent before the screen
 * closes, so a listening list screen can refresh.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.ComplaintLeaveAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqComplaintDetail;
import com.lanlevio.wanqi.module.WqComplaintLeave;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ComplaintChangedEvent;
import unnamed.ImageGridAdapter;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * The fields annotated with Bind are filled by the matching ViewBinder and nulled again by
 * ButterKnife.unbind in onDestroy.
 */
public class ComplaintDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_customer_id)
    TextView mTvCustomerId;
    @Bind(R.id.tv_customer_content)
    TextView mTvCustomerContent;
    @Bind(R.id.gv_show_detail_pic)
    GridView mGvShowDetailPic;
    @Bind(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @Bind(R.id.tv_customer_address)
    TextView mTvCustomerAddress;
    @Bind(R.id.tv_customer_time)
    TextView mTvCustomerTime;
    @Bind(R.id.rcv_leave)
    RecyclerView mRcvLeave;
    @Bind(R.id.tv_customer_status)
    TextView mTvCustomerStatus;
    @Bind(R.id.et_leave_reply)
    EditText mEtLeaveReply;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * picPaths and leaveList start empty and only seed the adapters. Loaded data reaches the
     * adapters later through setImages and setLeaves.
     */
    private ImageGridAdapter picAdapter;
    private List<String> picPaths;
    /**
     * Both dialogs stay in fields so onDestroy can dismiss any that is still showing.
     */
    private MaterialDialog loadingDialog, replyDialog;
    private WqComplaintDetail complaintDetail;
    private ComplaintLeaveAdapter leaveAdapter;
    private List<WqComplaintLeave> leaveList;
    private LinearLayoutManager layoutManager;

    /**
     * Rejects a reply that is blank after trimming. Otherwise it shows a submitting dialog and
     * sends the user id, the complaint id and the trimmed text to the reply endpoint.
     */
    @OnClick(R.id.tv_send)
    public void toSend() {
        if (TextUtils.isEmpty(mEtLeaveReply.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入留言");
        } else {
            replyDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.add("id", getIntent().getStringExtra("id"));
            params.add("contents", mEtLeaveReply.getText().toString().trim());
            // The success handler switches to the UI thread before it touches the dialog or
            // finishes the activity.
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                    DialogUtils.dismissDialog(replyDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(replyDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // A code of 1 means success. Any other code shows the server's message
                            // and keeps the screen open so the user can retry.
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(),"回复成功");
                                // The event is posted before finish, so subscribers such as the
                                // complaint list reload while this screen closes.
                                EventBus.getDefault().post(new ComplaintChangedEvent());
                                finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(),entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "user/post_s_complaint_reply", params);
        }
    }

    /**
     * Posts the change event even when no reply was sent, so the previous screen reloads on every
     * exit made through the arrow.
     */
    @OnClick(R.id.iv_back)
    public void toBack() {
        EventBus.getDefault().post(new ComplaintChangedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors toBack for the system back key. The event is posted after super.onBackPressed
        // has begun closing the screen.
        super.onBackPressed();
        EventBus.getDefault().post(new ComplaintChangedEvent());
    }

    /**
     * ButterKnife.bind must follow setContentView, because every bound view is required to exist
     * in the inflated layout.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_complaint_detail);
        ButterKnife.bind(this);
    }

    /**
     * Loads the complaint named by the "id" intent extra and shows a loading dialog until the
     * response or failure arrives.
     */
    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("id", getIntent().getStringExtra("id"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            // The data part of the response is serialised back to a string and
                            // parsed a second time into WqComplaintDetail.
                            complaintDetail = JsonUtils.parseObject(entity.getData().toString(), WqComplaintDetail.class);
                            showDetail();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(),entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "user/get_s_complaint_info", params);
    }

    /**
     * Relies on initListener having already created picAdapter and leaveAdapter. Otherwise the
     * setImages and setLeaves calls below fail.
     */
    private void showDetail() {
        // Only status "0" leaves the reply bar visible. Example: "1" and "2" hide it with their
        // own labels, and any other value, including null, hides it and shows the arbitrated
        // label.
        if ("0".equals(complaintDetail.getStatus())) {
            mTvCustomerStatus.setText("状态：您已被投诉，请及时处理");
            mLlBottom.setVisibility(View.VISIBLE);
        } else if ("1".equals(complaintDetail.getStatus())) {
            mTvCustomerStatus.setText("状态：已撤诉");
            mLlBottom.setVisibility(View.GONE);
        } else if ("2".equals(complaintDetail.getStatus())) {
            mTvCustomerStatus.setText("状态：已提交到平台");
            mLlBottom.setVisibility(View.GONE);
        } else {
            mTvCustomerStatus.setText("状态：已仲裁");
            mLlBottom.setVisibility(View.GONE);
        }
        mTvCustomerId.setText("客户ID：" + complaintDetail.getOnly_id());
        mTvCustomerContent.setText(complaintDetail.getContents());
        picAdapter.setImages(complaintDetail.getImg_file());
        mTvCustomerName.setText("客户：" + complaintDetail.getTask_project_name());
        mTvCustomerAddress.setText("地址：" + complaintDetail.getTask_project_address());
        mTvCustomerTime.setText("完成时间：" + complaintDetail.getTask_start_time());
        leaveAdapter.setLeaves(complaintDetail.getComplaint_con());
    }

    /**
     * Prepares the title and the two adapters. Both adapters start empty and are filled by
     * showDetail.
     */
    @Override
    protected void initListener() {
        mTvPublicTitle.setText("投诉详情");
        picPaths = new ArrayList<>();
        picAdapter = new ImageGridAdapter(this, picPaths);
        mGvShowDetailPic.setAdapter(picAdapter);
        leaveList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        leaveAdapter = new ComplaintLeaveAdapter(this, leaveList);
        mRcvLeave.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring on updates.
        mRcvLeave.setHasFixedSize(true);
        mRcvLeave.setAdapter(leaveAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * ButterKnife.unbind nulls the bound view fields. The dialogs are dismissed as well so none
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(replyDialog);
    }
}
