/*
 * Shows the detail of one delivery task and offers actions on it. The task id arrives as the
 * "taskId" intent extra, and initData sends it with the logged-in uid to order/getorderinfo. When
 * the response code is 1, the parsed WqDeliveryDetail is stored in deliveryDetail and rendered by
 * showDeliveryDetail on the UI thread. Until then deliveryDetail is null, and the phone, action,
 * picture and copy handlers return early. The handlers pass phone numbers, pictures, attachment
 * save names and format image URLs on to the dialer and other screens. initListener must create
 * formatAdapter before showDeliveryDetail runs, and onDestroy stops the countdown before unbinding
 * views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.ClipboardManager;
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
import com.lanlevio.wanqi.module.WqDeliveryDetail;
import com.lanlevio.wanqi.module.WqFile;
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
 * Also receives format-list item clicks from FormatAdapter through onItemClick; the listener is
 * registered once the detail has been shown.
 */
public class DeliveryDetailActivity extends BaseActivity implements FormatAdapter.FormatItemClickListener {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.ll_delivery_detail_complete_time)
    LinearLayout mLlDeliveryDetailCompleteTime;
    @Bind(R.id.tv_delivery_detail_status)
    TextView mTvDeliveryDetailStatus;
    @Bind(R.id.cd_timer)
    CountDownOtherTimer mCdTimer;
    @Bind(R.id.tv_delivery_detail_title)
    TextView mTvDeliveryDetailTitle;
    @Bind(R.id.tv_delivery_detail_task_number)
    TextView mTvDeliveryDetailTaskNumber;
    @Bind(R.id.tv_delivery_detail_business_number)
    TextView mTvDeliveryDetailBusinessNumber;
    @Bind(R.id.tv_delivery_detail_business_phone)
    TextView mTvDeliveryDetailBusinessPhone;
    @Bind(R.id.tv_delivery_detail_customer_name)
    TextView mTvDeliveryDetailCustomerName;
    @Bind(R.id.tv_delivery_detail_customer_phone)
    TextView mTvDeliveryDetailCustomerPhone;
    @Bind(R.id.tv_delivery_detail_have_elevator)
    TextView mTvDeliveryDetailHaveElevator;
    @Bind(R.id.tv_delivery_detail_install_floor)
    TextView mTvDeliveryDetailInstallFloor;
    @Bind(R.id.tv_delivery_detail_write_off)
    TextView mTvDeliveryDetailWriteOff;
    @Bind(R.id.tv_delivery_detail_delivery_address)
    TextView mTvDeliveryDetailDeliveryAddress;
    @Bind(R.id.tv_delivery_detail_shipment_number)
    TextView mTvDeliveryDetailShipmentNumber;
    @Bind(R.id.tv_delivery_detail_shipment_name)
    TextView mTvDeliveryDetailShipmentName;
    @Bind(R.id.tv_delivery_detail_shipment_phone)
    TextView mTvDeliveryDetailShipmentPhone;
    @Bind(R.id.iv_delivery_detail_shipment_phone)
    ImageView mIvDeliveryDetailShipmentPhone;
    @Bind(R.id.tv_delivery_detail_receiver)
    TextView mTvDeliveryDetailReceiver;
    @Bind(R.id.tv_delivery_detail_how_many)
    TextView mTvDeliveryDetailHowMany;
    @Bind(R.id.tv_delivery_detail_pick_address)
    TextView mTvDeliveryDetailPickAddress;
    @Bind(R.id.ll_delivery_detail_pick_info)
    LinearLayout mLlDeliveryDetailPickInfo;
    @Bind(R.id.view_pick_info_top)
    View mViewPickInfoTop;
    @Bind(R.id.view_pick_info_bottom)
    View mViewPickInfoBottom;
    @Bind(R.id.tv_delivery_detail_demand_description)
    TextView mTvDeliveryDetailDemandDescription;
    @Bind(R.id.rl_delivery_detail_info)
    RelativeLayout mRlDeliveryDetailInfo;
    @Bind(R.id.iv_delivery_detail_pic)
    ImageView mIvDeliveryDetailPic;
    @Bind(R.id.tv_delivery_detail_num)
    TextView mTvDeliveryDetailNum;
    @Bind(R.id.tv_attachment_one)
    TextView mTvAttachmentOne;
    @Bind(R.id.tv_attachment_two)
    TextView mTvAttachmentTwo;
    @Bind(R.id.tv_attachment_three)
    TextView mTvAttachmentThree;
    @Bind(R.id.tv_attachment_four)
    TextView mTvAttachmentFour;
    @Bind(R.id.tv_attachment_five)
    TextView mTvAttachmentFive;
    @Bind(R.id.rcv_format)
    RecyclerView mRcvFormat;

    /**
     * Created empty in initListener and given the response's format list in showDeliveryDetail.
     */
    private FormatAdapter formatAdapter;
    /**
     * Null until a successful response is parsed; the handlers use it as the "loaded" flag.
     */
    private WqDeliveryDetail deliveryDetail;
    /**
     * Reassigned to the list passed to formatAdapter.setData; onItemClick reads positions from it.
     */
    private List<WqFormat> formatList;
    /**
     * Shown when the request starts, then dismissed on failure, after any success response and in
     * onDestroy.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery_detail);
        // Binding must follow setContentView so the binder can find the layout's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The loading dialog is created before the request so that both callbacks can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The task id is read from the launching intent; the same extra is forwarded again to the
        // completion and problem screens.
        params.add("taskid", getIntent().getStringExtra("taskId"));
        // The anonymous subclass supplies the failure and success handling for the GET request
        // issued below.
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable throwable) {
                // The toast uses the application context, so it does not depend on this activity
                // still being alive.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String content) {
                // Parsing and view updates are posted to the UI thread because views may only be
                // touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bound views are null once the screen has been destroyed.
                        if (mTvPublicTitle == null) {
                            return;
                        }
                        ResponseEntity responseEntity = JsonUtils.parseObject(content, ResponseEntity.class);
                        // Only code 1 counts as success. Any other code leaves deliveryDetail
                        // null, so the screen keeps its layout defaults and the handlers do
                        // nothing, but the dialog below is still dismissed.
                        if (responseEntity.getCode() == 1) {
                            // The data field is turned back into a string with toString and parsed
                            // a second time into the typed detail.
                            deliveryDetail = JsonUtils.parseObject(responseEntity.getData().toString(), WqDeliveryDetail.class);
                            showDeliveryDetail();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });

            }
        }.get(this, "order/getorderinfo", params);
    }

    /**
     * Fills every text view from deliveryDetail, which must be non-null, and uses the
     * formatAdapter created earlier by initListener.
     */
    private void showDeliveryDetail() {
        // The order of these branches matters: the non-numeric marker "货未到" and the
        // office-furniture category are checked before Integer.parseInt, which would throw on the
        // marker. Examples: timestr "3600" shows the countdown set to 3600 seconds; "0" or "-20"
        // shows the timeout label; null or empty hides both the countdown row and the status
        // label.
        if ("货未到".equals(deliveryDetail.getTimestr())) {
            mLlDeliveryDetailCompleteTime.setVisibility(View.GONE);
            mTvDeliveryDetailStatus.setVisibility(View.VISIBLE);
            mTvDeliveryDetailStatus.setText("货未到");
        } else if ("办公家具".equals(deliveryDetail.getIndus_pid())) {
            mLlDeliveryDetailCompleteTime.setVisibility(View.GONE);
            mTvDeliveryDetailStatus.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(deliveryDetail.getTimestr())) {
            if (Integer.parseInt(deliveryDetail.getTimestr()) > 0) {
                mLlDeliveryDetailCompleteTime.setVisibility(View.VISIBLE);
                mTvDeliveryDetailStatus.setVisibility(View.GONE);
                mCdTimer.setTotalSeconds(Integer.parseInt(deliveryDetail.getTimestr()));
                mCdTimer.start();
            } else {
                mLlDeliveryDetailCompleteTime.setVisibility(View.GONE);
                mTvDeliveryDetailStatus.setVisibility(View.VISIBLE);
                mTvDeliveryDetailStatus.setText("订单已超时");
            }
        } else {
            mLlDeliveryDetailCompleteTime.setVisibility(View.GONE);
            mTvDeliveryDetailStatus.setVisibility(View.GONE);
        }
        mTvDeliveryDetailTitle.setText(deliveryDetail.getTask_title());
        mTvDeliveryDetailTaskNumber.setText("任务编号:" + deliveryDetail.getTask_id());
        mTvDeliveryDetailBusinessNumber.setText("商家工号:" + deliveryDetail.getOnly_id());
        mTvDeliveryDetailBusinessPhone.setText("商家电话:" + deliveryDetail.getMobile());
        mTvDeliveryDetailCustomerName.setText("客户姓名:" + deliveryDetail.getProject_name());
        mTvDeliveryDetailCustomerPhone.setText("客户电话:" + deliveryDetail.getProject_tel());
        mTvDeliveryDetailHaveElevator.setText("有无电梯:" + deliveryDetail.getIselevator());

        // A floor of "0" and a missing floor both print the placeholder; any other value gets a 层
        // suffix, so "5" becomes 安装楼层:5层.
        if (!TextUtils.isEmpty(deliveryDetail.getFloor())) {
            if ("0".equals(deliveryDetail.getFloor())) {
                mTvDeliveryDetailInstallFloor.setText("安装楼层:暂无");
            } else {
                mTvDeliveryDetailInstallFloor.setText("安装楼层:" + deliveryDetail.getFloor() + "层");
            }
        } else {
            mTvDeliveryDetailInstallFloor.setText("安装楼层:暂无");
        }


        // Only "1" and "2" map to a verifier label; any other value, including empty or null,
        // prints the placeholder.
        if (!TextUtils.isEmpty(deliveryDetail.getIs_verify())) {
            if ("1".equals(deliveryDetail.getIs_verify())) {
                mTvDeliveryDetailWriteOff.setText("是否核销:喵师傅核销");
            } else if ("2".equals(deliveryDetail.getIs_verify())) {
                mTvDeliveryDetailWriteOff.setText("是否核销:汪师傅核销");
            } else {
                mTvDeliveryDetailWriteOff.setText("是否核销:暂无");
            }
        } else {
            mTvDeliveryDetailWriteOff.setText("是否核销:暂无");
        }
        mTvDeliveryDetailDeliveryAddress.setText("配送地址:" + deliveryDetail.getKhaddress());

        mTvDeliveryDetailShipmentNumber.setText("物流单号:" + deliveryDetail.getPick_id());
        mTvDeliveryDetailShipmentName.setText("物流名称:" + deliveryDetail.getPick_department());
        mTvDeliveryDetailShipmentPhone.setText("物流电话:" + deliveryDetail.getPick_tel());

        mTvDeliveryDetailReceiver.setText("收货人:" + deliveryDetail.getPick_name());
        mTvDeliveryDetailHowMany.setText("货方量:" + deliveryDetail.getPick_number());
        mTvDeliveryDetailPickAddress.setText("提货地址:" + deliveryDetail.getPick_address());
        mTvDeliveryDetailDemandDescription.setText("需求描述:" + deliveryDetail.getTask_desc());
        // The response's list replaces the empty one from initListener, and onItemClick is
        // registered only after the list is in place.
        formatList = deliveryDetail.getImg_list();
        formatAdapter.setData(formatList);
        formatAdapter.setOnItemClickListener(this);

        // The info block is hidden only when both the picture list and the file list are null or
        // empty. Nothing here shows it again, so it depends on being visible in the layout.
        if ((deliveryDetail.getTask_pic() == null || deliveryDetail.getTask_pic().isEmpty())
                && (deliveryDetail.getTask_file() == null || deliveryDetail.getTask_file().isEmpty())) {
            mRlDeliveryDetailInfo.setVisibility(View.GONE);
        }

        // Only the first picture is loaded as the thumbnail, but the number beside it is the full
        // count: with 3 pictures, the first image shows beside "3".
        if (deliveryDetail.getTask_pic() != null && !deliveryDetail.getTask_pic().isEmpty()) {
            ImageLoadUtils.loadReceiveImageOther(this, (deliveryDetail.getTask_pic().get(0)), mIvDeliveryDetailPic);
            mTvDeliveryDetailNum.setText(deliveryDetail.getTask_pic().size() + "");
        }

        // Each list size from 1 to 5 makes that many rows visible, labelled 附件1 upward, with row n
        // showing entry n-1. toShowFiles opens entries by the same mapping.
        if (deliveryDetail.getTask_file() != null && !deliveryDetail.getTask_file().isEmpty()) {
            if (deliveryDetail.getTask_file().size() == 1) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + deliveryDetail.getTask_file().get(0).getFile_name());
            } else if (deliveryDetail.getTask_file().size() == 2) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + deliveryDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + deliveryDetail.getTask_file().get(1).getFile_name());
            } else if (deliveryDetail.getTask_file().size() == 3) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + deliveryDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + deliveryDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + deliveryDetail.getTask_file().get(2).getFile_name());
            } else if (deliveryDetail.getTask_file().size() == 4) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + deliveryDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + deliveryDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + deliveryDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + deliveryDetail.getTask_file().get(3).getFile_name());
            } else if (deliveryDetail.getTask_file().size() == 5) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentFive.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + deliveryDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + deliveryDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + deliveryDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + deliveryDetail.getTask_file().get(3).getFile_name());
                mTvAttachmentFive.setText("附件5：" + deliveryDetail.getTask_file().get(4).getFile_name());
            }
        } else {
            // With no files, all five rows are hidden.
            mTvAttachmentOne.setVisibility(View.GONE);
            mTvAttachmentTwo.setVisibility(View.GONE);
            mTvAttachmentThree.setVisibility(View.GONE);
            mTvAttachmentFour.setVisibility(View.GONE);
            mTvAttachmentFive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Sets the header and prepares an empty list and adapter before any data arrives, so
        // showDeliveryDetail can later call setData on the adapter.
        mTvPublicTitle.setText("待提货详情");
        formatList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        formatAdapter = new FormatAdapter(this, formatList);
        mRcvFormat.setLayoutManager(manager);
        mRcvFormat.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with its surrounding container
        // instead of on its own.
        mRcvFormat.setNestedScrollingEnabled(false);
        mRcvFormat.setAdapter(formatAdapter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared activity stack after the base onCreate.
        ActivityStack.addActivity(this);
    }

    @OnClick({R.id.iv_delivery_detail_business_phone, R.id.iv_delivery_detail_customer_phone, R.id.iv_delivery_detail_shipment_phone})
    public void toPhone(ImageView imageView) {
        // Ignored until the detail has loaded, since the numbers come from it.
        if (deliveryDetail == null) {
            return;
        }
        // The clicked icon's id picks the number: the business icon uses getMobile, the customer
        // icon getProject_tel and the shipment icon getPick_tel.
        switch (imageView.getId()) {
            case R.id.iv_delivery_detail_business_phone:
                showCallDialog(deliveryDetail.getMobile());
                break;
            case R.id.iv_delivery_detail_customer_phone:
                showCallDialog(deliveryDetail.getProject_tel());
                break;
            case R.id.iv_delivery_detail_shipment_phone:
                showCallDialog(deliveryDetail.getPick_tel());
                break;
        }
    }

    /**
     * Builds a confirm dialog for the given number and wires its buttons directly. The positive
     * button opens the dialer with a tel: URI, which fills in the number without placing the call,
     * then dismisses the dialog; cancel only dismisses it.
     */
    private void showCallDialog(final String phone) {
        final MaterialDialog dialog = DialogUtils.callDialog(
                this,
                "客服电话",
                phone,
                "拨打",
                "取消"
        );
        MDButton submit = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancel = dialog.getActionButton(DialogAction.NEGATIVE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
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

    @OnClick({R.id.tv_complete_delivery, R.id.tv_set_problem_order})
    public void toFunction(TextView tv) {
        if (deliveryDetail == null) {
            return;
        }
        switch (tv.getId()) {
            case R.id.tv_complete_delivery:
                // Completing is refused while timestr holds the "货未到" marker, the same state
                // showDeliveryDetail shows as the status. Otherwise the task id and the is_pick
                // value go to the completion screen.
                if ("货未到".equals(deliveryDetail.getTimestr())) {
                    ToastUtils.showToastFromContext(this, "货未到不能完成配送");
                } else {
                    Intent intent = new Intent(this, CompleteDeliveryActivity.class);
                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                    intent.putExtra("isPick", deliveryDetail.getIs_pick());
                    startActivity(intent);
                }
                break;
            case R.id.tv_set_problem_order:
                // Problem feedback is offered in every state once the detail has loaded, and it
                // carries the task title along with the id.
                Intent intent = new Intent(this, ProblemFeedbackActivity.class);
                intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                intent.putExtra("title", deliveryDetail.getTask_title());
                startActivity(intent);
                break;

        }
    }

    @OnClick(R.id.iv_delivery_detail_pic)
    public void toShowPics() {
        // Opens the preview only when at least one picture exists, passing the whole picture list
        // under "Preview".
        if (deliveryDetail != null && deliveryDetail.getTask_pic() != null && !deliveryDetail.getTask_pic().isEmpty()) {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("IsShare", "2");
            intent.putExtra("Preview", deliveryDetail.getTask_pic());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_attachment_one, R.id.tv_attachment_two, R.id.tv_attachment_three, R.id.tv_attachment_four, R.id.tv_attachment_five})
    public void toShowFiles(TextView tv) {
        // Rows one to five open task file indices 0 to 4 by save name; showDeliveryDetail makes a
        // row visible only when that index exists.
        switch (tv.getId()) {
            case R.id.tv_attachment_one:
                openFile(deliveryDetail.getTask_file().get(0).getSave_name());
                break;
            case R.id.tv_attachment_two:
                openFile(deliveryDetail.getTask_file().get(1).getSave_name());
                break;
            case R.id.tv_attachment_three:
                openFile(deliveryDetail.getTask_file().get(2).getSave_name());
                break;
            case R.id.tv_attachment_four:
                openFile(deliveryDetail.getTask_file().get(3).getSave_name());
                break;
            case R.id.tv_attachment_five:
                openFile(deliveryDetail.getTask_file().get(4).getSave_name());
                break;
        }
    }

    private void openFile(String saveName) {
        // ShowFileActivity receives only the stored save name, not the display file name.
        Intent intent = new Intent(this, ShowFileActivity.class);
        intent.putExtra("saveName", saveName);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes formatList, which showDeliveryDetail set to the same list it gave the
        // adapter.
        Intent intent = new Intent(this, FormatDetailActivity.class);
        intent.putExtra("imgUrl", formatList.get(position).getImg_url());
        startActivity(intent);
    }

    @OnClick(R.id.tv_copy_delivery_address)
    public void toCopyDeliveryAddress() {
        if (deliveryDetail == null) {
            return;
        }
        // Copies the bare delivery address, without the label prefix shown on screen, then
        // confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(deliveryDetail.getKhaddress());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.tv_copy_pick_address)
    public void toCopyPickAddress() {
        if (deliveryDetail == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(deliveryDetail.getPick_address());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before ButterKnife.unbind because unbind sets mCdTimer to null,
        // after which the null check would skip stopping it. The loading dialog is also dismissed
        // in case the response never arrived.
        super.onDestroy();
        if (mCdTimer != null) {
            mCdTimer.stop();
        }
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);

    }
}
