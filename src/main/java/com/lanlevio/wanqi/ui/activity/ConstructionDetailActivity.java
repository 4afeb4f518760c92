/*
 * Shows one pending construction task and offers actions on it. Loading takes three steps:
 * initView inflates and binds the layout, initListener sets the title and builds the format list,
 * and initData requests order/getorderinfo with the user id and the taskId extra. A successful
 * reply is parsed into constructionDetail, and showDetail fills the countdown, contact, pickup,
 * attachment and format sections from it. The click handlers read constructionDetail to dial
 * numbers, open previews, files and follow-up screens, or copy addresses; most of them do nothing
 * until it is loaded. showDetail uses the adapter created in initListener, so initListener must
 * run before a reply arrives.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.FormatAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqConstructionDetail;
import com.lanlevio.wanqi.module.WqFormat;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.widget.CountDownOtherTimer;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * 待施工详情
 */
public class ConstructionDetailActivity extends BaseActivity implements FormatAdapter.FormatItemClickListener {
    /**
     * The bound fields are package-private rather than private because the binder class in the
     * same package assigns them directly.
     */
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.ll_construction_detail_complete_time)//倒计时外布局
    LinearLayout mLlConstructionDetailCompleteTime;
    @Bind(R.id.tv_construction_detail_status)//订单状态
    TextView mTvConstructionDetailStatus;
    /**
     * Counts down from the number of seconds the server sends in timestr; it is started in
     * showDetail and stopped in onDestroy.
     */
    @Bind(R.id.cd_timer)
    CountDownOtherTimer mCdTimer;
    @Bind(R.id.tv_construction_detail_title)//标题
    TextView mTvConstructionDetailTitle;
    @Bind(R.id.tv_construction_detail_task_number)//任务编号
    TextView mTvConstructionDetailTaskNumber;
    @Bind(R.id.tv_construction_detail_business_number)//商家工号
    TextView mTvConstructionDetailBusinessNumber;
    @Bind(R.id.tv_construction_detail_business_phone)//商家电话
    TextView mTvConstructionDetailBusinessPhone;
    @Bind(R.id.tv_construction_detail_customer_name)//客户姓名
    TextView mTvConstructionDetailCustomerName;
    @Bind(R.id.tv_construction_detail_customer_phone)//客户电话
    TextView mTvConstructionDetailCustomerPhone;
    @Bind(R.id.tv_construction_detail_have_elevator)//有无电梯
    TextView mTvConstructionDetailHaveElevator;
    @Bind(R.id.tv_construction_detail_install_floor)//安装楼层
    TextView mTvConstructionDetailInstallFloor;
    @Bind(R.id.tv_construction_detail_write_off)//是否核销
    TextView mTvConstructionDetailWriteOff;
    @Bind(R.id.tv_construction_detail_delivery_address)//配送地址
    TextView mTvConstructionDetailDeliveryAddress;
    @Bind(R.id.tv_construction_detail_shipment_number)//物流单号
    TextView mTvConstructionDetailShipmentNumber;
    @Bind(R.id.tv_construction_detail_shipment_name)//物流名称
    TextView mTvConstructionDetailShipmentName;
    @Bind(R.id.tv_construction_detail_shipment_phone)//物流电话
    TextView mTvConstructionDetailShipmentPhone;
    /**
     * Hidden together with the other pickup views when the order has no pickup.
     */
    @Bind(R.id.iv_construction_detail_shipment_phone)//物流电话右图标
    ImageView mIvConstructionDetailShipmentPhone;
    @Bind(R.id.tv_construction_detail_receiver)//收货人
    TextView mTvConstructionDetailReceiver;
    @Bind(R.id.tv_construction_detail_how_many)//货方量
    TextView mTvConstructionDetailHowMany;
    @Bind(R.id.tv_construction_detail_pick_address)//提货地址
    TextView mTvConstructionDetailPickAddress;
    @Bind(R.id.ll_construction_detail_pick_info)//提货信息外布局
    LinearLayout mLlConstructionDetailPickInfo;
    /**
     * The top and bottom dividers frame the pickup block and are hidden with it.
     */
    @Bind(R.id.view_pick_info_top)//提货信息上部分隔线
    View mViewPickInfoTop;
    @Bind(R.id.view_pick_info_bottom)//提货信息下部分隔线
    View mViewPickInfoBottom;
    @Bind(R.id.tv_construction_detail_demand_description)//需求描述
    TextView mTvConstructionDetailDemandDescription;
    /**
     * Hidden only when the task has neither pictures nor attachments.
     */
    @Bind(R.id.rl_construction_detail_info)//图片和附件布局
    RelativeLayout mRlConstructionDetailInfo;
    @Bind(R.id.iv_construction_detail_pic)//图片
    ImageView mIvConstructionDetailPic;
    @Bind(R.id.tv_construction_detail_num)//图片数量
    TextView mTvConstructionDetailNum;
    /**
     * Up to five attachment labels. showDetail makes the first n visible for a list of n files,
     * where n is 1 to 5.
     */
    @Bind(R.id.tv_attachment_one)//附件1
    TextView mTvAttachmentOne;
    @Bind(R.id.tv_attachment_two)//附件2
    TextView mTvAttachmentTwo;
    @Bind(R.id.tv_attachment_three)//附件3
    TextView mTvAttachmentThree;
    @Bind(R.id.tv_attachment_four)//附件4
    TextView mTvAttachmentFour;
    @Bind(R.id.tv_attachment_five)//附件5
    TextView mTvAttachmentFive;
    @Bind(R.id.rcv_format)
    RecyclerView mRcvFormat;
    /**
     * Hidden when is_pick is not 1, 2 or 3.
     */
    @Bind(R.id.tv_copy_pick_address)
    TextView mTvCopyPickAddress;
    /**
     * The loading dialog created in initData. It is dismissed on failure, after any success reply
     * and again in onDestroy in case the request is still running.
     */
    private MaterialDialog progressDialog;//dialog
    /**
     * Stays null until a reply arrives with code 1. Most click handlers check it first, because
     * taps can happen before loading completes.
     */
    private WqConstructionDetail constructionDetail;//详情信息
    //格式
    private FormatAdapter formatAdapter;//适配器
    /**
     * Starts as an empty list in initListener and is replaced by the task's img_list in
     * showDetail. onItemClick indexes into it, so it must be the same list the adapter displays.
     */
    private List<WqFormat> formats;//格式

    @Override
    protected void initView() {
        // The content view must be set before ButterKnife.bind, otherwise the required view
        // lookups find nothing and binding fails.
        setContentView(R.layout.activity_construction_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Shows the loading dialog before the request is sent; both the failure and success paths
        // dismiss it.
        progressDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The task id comes from the launching intent's "taskId" extra and is passed unchanged to
        // the follow-up screens opened from this one.
        params.add("taskid", getIntent().getStringExtra("taskId"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // The failure toast uses the application context, so it does not depend on this
                // activity still being alive.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                // The reply is handled on the UI thread because it updates views and fields that
                // the click handlers also read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bound views are null once the screen has been destroyed.
                        if (mTvPublicTitle == null) {
                            return;
                        }
                        // Any code other than 1 leaves constructionDetail null and the screen
                        // unfilled, but the dialog is still closed below.
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            // The data part of the reply is turned back into text with toString
                            // and parsed a second time into the detail model.
                            constructionDetail = JsonUtils.parseObject(entity.getData().toString(), WqConstructionDetail.class);
                            showDetail();
                        }
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
            }
        }.get(this, "order/getorderinfo", params);
    }

    /**
     * Fills every section from constructionDetail. The status area has four outcomes, checked in
     * this order. If timestr is "货未到", the status label shows that text. Otherwise, if the
     * industry is "办公家具", both the countdown and the label are hidden. Otherwise a positive number
     * such as "3600" starts a 3600-second countdown, while "0" or "-5" shows the timeout label.
     */
    private void showDetail() {
        if ("货未到".equals(constructionDetail.getTimestr())) {//货未到
            mLlConstructionDetailCompleteTime.setVisibility(View.GONE);
            mTvConstructionDetailStatus.setVisibility(View.VISIBLE);
            mTvConstructionDetailStatus.setText("货未到");
        } else if ("办公家具".equals(constructionDetail.getIndus_pid())) {//办公家具不显示倒计时
            mLlConstructionDetailCompleteTime.setVisibility(View.GONE);
            mTvConstructionDetailStatus.setVisibility(View.GONE);
        } else {
            // An empty timestr hides both the countdown and the label. A non-empty value that is
            // not "货未到" must be an integer, because parseInt throws on any other text.
            if (!TextUtils.isEmpty(constructionDetail.getTimestr())) {
                if (Integer.parseInt(constructionDetail.getTimestr()) > 0) {//有时间
                    mLlConstructionDetailCompleteTime.setVisibility(View.VISIBLE);
                    mTvConstructionDetailStatus.setVisibility(View.GONE);
                    mCdTimer.setTotalSeconds(Integer.parseInt(constructionDetail.getTimestr()));
                    mCdTimer.start();
                } else {//订单超时
                    mLlConstructionDetailCompleteTime.setVisibility(View.GONE);
                    mTvConstructionDetailStatus.setVisibility(View.VISIBLE);
                    mTvConstructionDetailStatus.setText("订单已超时");
                }
            } else {
                mLlConstructionDetailCompleteTime.setVisibility(View.GONE);
                mTvConstructionDetailStatus.setVisibility(View.GONE);
            }
        }
        mTvConstructionDetailTitle.setText(constructionDetail.getTask_title());
        mTvConstructionDetailTaskNumber.setText("任务编号:" + constructionDetail.getTask_id());
        mTvConstructionDetailBusinessNumber.setText("商家工号:" + constructionDetail.getOnly_id());
        mTvConstructionDetailBusinessPhone.setText("商家电话:" + constructionDetail.getMobile());
        mTvConstructionDetailCustomerName.setText("客户姓名:" + constructionDetail.getProject_name());
        mTvConstructionDetailCustomerPhone.setText("客户电话:" + constructionDetail.getProject_tel());
        mTvConstructionDetailHaveElevator.setText("有无电梯:" + constructionDetail.getIselevator());
        // An empty floor or "0" shows 暂无; a value such as "5" shows 安装楼层:5层.
        if (!TextUtils.isEmpty(constructionDetail.getFloor())) {
            if ("0".equals(constructionDetail.getFloor())) {
                mTvConstructionDetailInstallFloor.setText("安装楼层:暂无");
            } else {
                mTvConstructionDetailInstallFloor.setText("安装楼层:" + constructionDetail.getFloor() + "层");
            }
        } else {
            mTvConstructionDetailInstallFloor.setText("安装楼层:暂无");
        }
        // is_verify "1" and "2" each map to a named verifier. Any other value, empty included,
        // shows 暂无.
        if (!TextUtils.isEmpty(constructionDetail.getIs_verify())) {
            if ("1".equals(constructionDetail.getIs_verify())) {
                mTvConstructionDetailWriteOff.setText("是否核销:喵师傅核销");
            } else if ("2".equals(constructionDetail.getIs_verify())) {
                mTvConstructionDetailWriteOff.setText("是否核销:汪师傅核销");
            } else {
                mTvConstructionDetailWriteOff.setText("是否核销:暂无");
            }
        } else {
            mTvConstructionDetailWriteOff.setText("是否核销:暂无");
        }
        mTvConstructionDetailDeliveryAddress.setText("配送地址:" + constructionDetail.getKhaddress());
        // Pickup values 1, 2 and 3 fill the logistics and pickup texts. Any other value hides the
        // whole pickup block, including its dividers, the shipment phone icon and the copy button.
        if ("1".equals(constructionDetail.getIs_pick()) || "2".equals(constructionDetail.getIs_pick()) || "3".equals(constructionDetail.getIs_pick())) {
            mTvConstructionDetailShipmentNumber.setText("物流单号:" + constructionDetail.getPick_id());
            mTvConstructionDetailShipmentName.setText("物流名称:" + constructionDetail.getPick_department());
            mTvConstructionDetailShipmentPhone.setText("物流电话:" + constructionDetail.getPick_tel());
            mTvConstructionDetailReceiver.setText("收货人:" + constructionDetail.getPick_name());
            mTvConstructionDetailHowMany.setText("货方量:" + constructionDetail.getPick_number());
            mTvConstructionDetailPickAddress.setText("提货地址:" + constructionDetail.getPick_address());
        } else {//不自提
            mTvConstructionDetailShipmentNumber.setVisibility(View.GONE);
            mTvConstructionDetailShipmentName.setVisibility(View.GONE);
            mTvConstructionDetailShipmentPhone.setVisibility(View.GONE);
            mIvConstructionDetailShipmentPhone.setVisibility(View.GONE);
            mTvConstructionDetailReceiver.setVisibility(View.GONE);
            mTvConstructionDetailHowMany.setVisibility(View.GONE);
            mTvConstructionDetailPickAddress.setVisibility(View.GONE);
            mLlConstructionDetailPickInfo.setVisibility(View.GONE);
            mViewPickInfoTop.setVisibility(View.GONE);
            mViewPickInfoBottom.setVisibility(View.GONE);
            mTvCopyPickAddress.setVisibility(View.GONE);
        }
        mTvConstructionDetailDemandDescription.setText("需求描述:" + constructionDetail.getTask_desc());
        // The adapter receives the same list object that onItemClick later indexes, so a click
        // position lines up with the entry shown.
        formats = constructionDetail.getImg_list();
        // formatAdapter was created in initListener; this call depends on that having already run.
        formatAdapter.setData(formats);
        formatAdapter.setOnItemClickListener(this);
        // The picture and attachment container is hidden only when both lists are null or empty;
        // having either one keeps it shown.
        if ((constructionDetail.getTask_pic() == null || constructionDetail.getTask_pic().size() == 0)
                && (constructionDetail.getTask_file() == null || constructionDetail.getTask_file().size() == 0)) {//无图片和附件
            mRlConstructionDetailInfo.setVisibility(View.GONE);
        }
        if (constructionDetail.getTask_pic() != null && !constructionDetail.getTask_pic().isEmpty()) {
            // Only the first picture is loaded as a thumbnail, and the count label shows the full
            // size, for example "3" for three pictures. The whole list is opened by toShowPics.
            ImageLoadUtils.loadReceiveImageOther(this,constructionDetail.getTask_pic().get(0),mIvConstructionDetailPic);
            mTvConstructionDetailNum.setText(constructionDetail.getTask_pic().size() + "");
        }
        // Each list size from 1 to 5 reveals and labels that many attachment slots in order. A
        // list longer than five matches none of the branches, so this code reveals no labels for
        // it.
        if (constructionDetail.getTask_file() != null && !constructionDetail.getTask_file().isEmpty()) {
            if (constructionDetail.getTask_file().size() == 1) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + constructionDetail.getTask_file().get(0).getFile_name());
            } else if (constructionDetail.getTask_file().size() == 2) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + constructionDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + constructionDetail.getTask_file().get(1).getFile_name());
            } else if (constructionDetail.getTask_file().size() == 3) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + constructionDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + constructionDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + constructionDetail.getTask_file().get(2).getFile_name());
            } else if (constructionDetail.getTask_file().size() == 4) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + constructionDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + constructionDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + constructionDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + constructionDetail.getTask_file().get(3).getFile_name());
            } else if (constructionDetail.getTask_file().size() == 5) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentFive.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + constructionDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + constructionDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + constructionDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + constructionDetail.getTask_file().get(3).getFile_name());
                mTvAttachmentFive.setText("附件5：" + constructionDetail.getTask_file().get(4).getFile_name());
            }
        } else {
            // With no files, all five labels are hidden, so no attachment handler can be tapped.
            mTvAttachmentOne.setVisibility(View.GONE);
            mTvAttachmentTwo.setVisibility(View.GONE);
            mTvAttachmentThree.setVisibility(View.GONE);
            mTvAttachmentFour.setVisibility(View.GONE);
            mTvAttachmentFive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Builds the format list before any data arrives: an empty list, a vertical layout and an
        // adapter over that list. Nested scrolling is turned off so the list scrolls with the
        // surrounding page instead of on its own.
        mTvPublicTitle.setText("待施工详情");
        formats = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvFormat.setLayoutManager(layoutManager);
        formatAdapter = new FormatAdapter(this, formats);
        mRcvFormat.setHasFixedSize(true);
        mRcvFormat.setNestedScrollingEnabled(false);
        mRcvFormat.setAdapter(formatAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in ActivityStack after the base class has finished creating it.
        ActivityStack.addActivity(this);
    }

    @OnClick({R.id.iv_construction_detail_business_phone,
            R.id.iv_construction_detail_customer_phone, R.id.iv_construction_detail_shipment_phone})
    public void toPhone(ImageView iv) {
        if (constructionDetail == null) {
            return;
        }
        switch (iv.getId()) {
            case R.id.iv_construction_detail_business_phone:
                showCallDialog(constructionDetail.getMobile());
                break;
            case R.id.iv_construction_detail_customer_phone:
                showCallDialog(constructionDetail.getProject_tel());
                break;
            case R.id.iv_construction_detail_shipment_phone:
                showCallDialog(constructionDetail.getPick_tel());
                break;
        }
    }

    /**
     * Opens a confirm dialog for the given number. The positive button opens the dialer with a
     * tel: URI, for example tel: followed by the digits, which fills the number without placing
     * the call; either button then closes the dialog.
     */
    private void showCallDialog(final String phone) {
        final MaterialDialog dialog = DialogUtils.callDialog(this,"客服电话",phone,"拨打","取消");
        MDButton confirm = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancel = dialog.getActionButton(DialogAction.NEGATIVE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri data = Uri.parse("tel:" + phone);
                Intent intent = new Intent("android.intent.action.DIAL", data);
                startActivity(intent);
                DialogUtils.dismissDialog(dialog);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @OnClick({R.id.tv_complete_construction, R.id.tv_set_problem_order})
    public void toFunction(TextView tv) {
        if (constructionDetail == null) {
            return;
        }
        switch (tv.getId()) {
            case R.id.tv_complete_construction://完成施工
                if ("货未到".equals(constructionDetail.getTimestr())) {
                    ToastUtils.showToastFromContext(this, "货未到不能完成施工");
                } else {
                    Intent intent = new Intent(this, CompleteConstructionActivity.class);
                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                    startActivity(intent);
                }
                break;
            case R.id.tv_set_problem_order://问题反馈
                Intent intent = new Intent(this, ProblemFeedbackActivity.class);
                intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                intent.putExtra("title", constructionDetail.getTask_title());
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.iv_construction_detail_pic)
    public void toShowPics() {
        if (constructionDetail == null) {
            return;
        }
        if (constructionDetail.getTask_pic() != null && !constructionDetail.getTask_pic().isEmpty()) {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("IsShare", "2");
            intent.putExtra("Preview", constructionDetail.getTask_pic());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_attachment_one, R.id.tv_attachment_two, R.id.tv_attachment_three, R.id.tv_attachment_four, R.id.tv_attachment_five})
    public void toShowFiles(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_attachment_one://附件1
                openFile(constructionDetail.getTask_file().get(0).getSave_name());
                break;
            case R.id.tv_attachment_two://附件2
                openFile(constructionDetail.getTask_file().get(1).getSave_name());
                break;
            case R.id.tv_attachment_three://附件3
                openFile(constructionDetail.getTask_file().get(2).getSave_name());
                break;
            case R.id.tv_attachment_four://附件4
                openFile(constructionDetail.getTask_file().get(3).getSave_name());
                break;
            case R.id.tv_attachment_five://附件5
                openFile(constructionDetail.getTask_file().get(4).getSave_name());
                break;
        }
    }

    /**
     * Opens the file viewer with the attachment's stored save name, not the display name shown on
     * its label.
     */
    private void openFile(String saveName) {
        Intent intentOpen = new Intent(this, ShowFileActivity.class);
        intentOpen.putExtra("saveName", saveName);
        startActivity(intentOpen);
    }

    @Override
    public void onItemClick(int position) {//跳转到格式详情页
        Intent intent = new Intent(this, FormatDetailActivity.class);
        intent.putExtra("imgUrl", formats.get(position).getImg_url());
        startActivity(intent);
    }

    @OnClick(R.id.tv_copy_delivery_address)//复制配送地址
    public void toCopyDeliveryAddress() {
        if (constructionDetail == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(constructionDetail.getKhaddress());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.tv_copy_pick_address)//复制提货地址
    public void toCopyPickAddress() {
        if (constructionDetail == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(constructionDetail.getPick_address());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped so it does not keep counting after the screen closes.
        // ButterKnife.unbind clears the bound views, which makes a late success callback return
        // early. The dialog is dismissed in case the request had not yet finished.
        super.onDestroy();
        if(mCdTimer != null){
            mCdTimer.stop();
        }
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
