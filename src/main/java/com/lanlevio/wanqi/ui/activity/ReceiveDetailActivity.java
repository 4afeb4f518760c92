/*
 * Shows one task's details to a worker and lets them quote on it, copy addresses, and open its
 * pictures, attachments and format images. initView sets the layout and binds the views,
 * initListener sets up the format list with an empty adapter, and initData opens a loading dialog
 * and fetches the task. When the fetch succeeds, showTaskDetail fills every view from the parsed
 * WqReceiveDetail kept in receiveDetail, which all the click handlers then read. Leaving through
 * the back icon or the back key posts a TaskRefreshEvent on the default EventBus. Tapping the
 * quote button when a quote already exists does the same.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.FormatAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqFormat;
import com.lanlevio.wanqi.module.WqReceiveDetail;
import com.lanlevio.wanqi.module.WqSignature;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ActivityStack;
import unnamed.TaskRefreshEvent;
import unnamed.ToastUtils;

/**
 * Implements FormatAdapter.FormatItemClickListener so the format list can forward row taps to
 * onItemClick with the row's position; showTaskDetail registers this activity as that listener.
 */
public class ReceiveDetailActivity extends BaseActivity implements FormatAdapter.FormatItemClickListener{
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_receive_detail_title)
    TextView mTvReceiveDetailTitle;
    @Bind(R.id.tv_receive_detail_job_number)
    TextView mTvReceiveDetailJobNumber;
    @Bind(R.id.tv_receive_detail_reference_price)
    TextView mTvReceiveDetailReferencePrice;
    @Bind(R.id.tv_receive_detail_business_address)
    TextView mTvReceiveDetailBusinessAddress;
    @Bind(R.id.tv_receive_detail_demand_description)
    TextView mTvReceiveDetailDemandDescription;
    @Bind(R.id.rl_receive_detail_info)
    RelativeLayout mRlReceiveDetailInfo;
    @Bind(R.id.iv_receive_detail_pic)
    ImageView mIvReceiveDetailPic;
    @Bind(R.id.tv_receive_detail_num)
    TextView mTvReceiveDetailNum;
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
    @Bind(R.id.tv_receive_detail_customer)
    TextView mTvReceiveDetailCustomer;
    @Bind(R.id.tv_receive_detail_floor_info)
    TextView mTvReceiveDetailFloorInfo;
    @Bind(R.id.tv_receive_detail_install_floor)
    TextView mTvReceiveDetailInstallFloor;
    @Bind(R.id.tv_receive_detail_write_off)
    TextView mTvReceiveDetailWriteOff;
    @Bind(R.id.tv_receive_detail_construction_address)
    TextView mTvReceiveDetailConstructionAddress;
    @Bind(R.id.tv_receive_detail_shipment_number)
    TextView mTvReceiveDetailShipmentNumber;
    @Bind(R.id.tv_receive_detail_shipment_name)
    TextView mTvReceiveDetailShipmentName;
    @Bind(R.id.tv_receive_detail_shipment_phone)
    TextView mTvReceiveDetailShipmentPhone;
    @Bind(R.id.tv_receive_detail_receiver)
    TextView mTvReceiveDetailReceiver;
    @Bind(R.id.tv_receive_detail_how_many)
    TextView mTvReceiveDetailHowMany;
    @Bind(R.id.tv_receive_detail_delivery_address)
    TextView mTvReceiveDetailDeliveryAddress;
    @Bind(R.id.ll_receive_detail_shipment_info)
    LinearLayout mLlReceiveDetailShipmentInfo;
    @Bind(R.id.view_shipment_info_top)
    View mViewShipmentInfoTop;
    @Bind(R.id.view_shipment_info_bottom)
    View mViewShipmentInfoBottom;
    @Bind(R.id.tv_quoted_price)
    TextView mTvQuotedPrice;
    @Bind(R.id.tv_copy_delivery_address)
    TextView mTvCopyDeliveryAddress;

    /**
     * Null until the task fetch succeeds and parses. The quote, picture and copy handlers return
     * early while it is null. toShowFiles reads it directly, so it expects the task to be loaded
     * before an attachment is tapped.
     */
    private WqReceiveDetail receiveDetail;
    private MaterialDialog loadingDialog;
    /**
     * Shown while the signature check behind the quote button runs, and dismissed in both of that
     * request's callbacks.
     */
    private MaterialDialog quotedLoadingDialog;
    /**
     * Starts as an empty list in initListener and is replaced by the server's image list in
     * showTaskDetail. onItemClick indexes it, so it must stay the same list last passed to the
     * adapter.
     */
    private List<WqFormat> formatList;
    private FormatAdapter formatAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receive_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The dialog is created before the request starts so that both callbacks have one to
        // dismiss.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadTaskDetail();
    }

    /**
     * Requests order/orderinfo with the logged-in uid and the taskId extra from the starting
     * intent. On failure it toasts a network-error message and closes the loading dialog. On
     * success it renders only when the response code is 1; any other code just closes the dialog
     * without a message.
     */
    private void loadTaskDetail(){
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("taskid", getIntent().getStringExtra("taskId"));

        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Parsing and view updates are posted with runOnUiThread so they run on the UI
                // thread, whichever thread delivers the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (responseEntity.getCode() == 1) {
                            // The data payload is turned back into a JSON string and parsed a
                            // second time into WqReceiveDetail.
                            receiveDetail = JsonUtils.parseObject(responseEntity.getData().toString(), WqReceiveDetail.class);
                            // After onDestroy, unbind has set this field to null. A response that
                            // arrives after the screen closed is therefore still parsed into
                            // receiveDetail but never drawn.
                            if (mTvReceiveDetailTitle != null) {
                                showTaskDetail();
                            }
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "order/orderinfo", params);
    }

    /**
     * Requires receiveDetail to be set, the views bound, and formatAdapter created by
     * initListener. It fills the info rows and hands the image list to the adapter. It then shows
     * or hides the picture, attachment and shipment blocks according to what the task carries.
     */
    private void showTaskDetail() {
        mTvReceiveDetailTitle.setText(receiveDetail.getTask_title());
        mTvReceiveDetailJobNumber.setText("商家工号:" + receiveDetail.getOnly_id());
        // A null or empty price shows 暂无 (none) after the label instead of a blank after the
        // colon.
        if (!TextUtils.isEmpty(receiveDetail.getTask_price())) {
            mTvReceiveDetailReferencePrice.setText("平台参考价:" + receiveDetail.getTask_price());
        } else {
            mTvReceiveDetailReferencePrice.setText("平台参考价:暂无");
        }
        mTvReceiveDetailBusinessAddress.setText("商家地址:" + receiveDetail.getSjaddress());
        mTvReceiveDetailDemandDescription.setText("需求描述:" + receiveDetail.getTask_desc());

        // Replacing formatList and passing that same reference to setData keeps onItemClick's
        // positions pointing at the rows on screen.
        formatList = receiveDetail.getImg_list();
        formatAdapter.setData(formatList);
        formatAdapter.setOnItemClickListener(this);

        // The whole picture-and-attachment block hides only when both lists are null or empty; if
        // either list has entries, the block stays.
        if ((receiveDetail.getTask_pic() == null || receiveDetail.getTask_pic().isEmpty())
                && (receiveDetail.getTask_file() == null || receiveDetail.getTask_file().isEmpty())) {
            mRlReceiveDetailInfo.setVisibility(View.GONE);
        }

        // Only the first picture is drawn as a thumbnail, and the number beside it gives the
        // total. For example, three pictures show the first one and "3"; toShowPics later passes
        // the full list.
        if (receiveDetail.getTask_pic() != null && !receiveDetail.getTask_pic().isEmpty()) {
            ImageLoadUtils.loadReceiveImageOther(this, receiveDetail.getTask_pic().get(0), mIvReceiveDetailPic);
            mTvReceiveDetailNum.setText(receiveDetail.getTask_pic().size() + "");
        }

        // For a count of 1 to 5, one attachment view is made visible per file, with file N's name
        // shown on view N. A list longer than five matches no branch and leaves all five views as
        // the layout set them.
        if (receiveDetail.getTask_file() != null && !receiveDetail.getTask_file().isEmpty()) {
            if (receiveDetail.getTask_file().size() == 1) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + receiveDetail.getTask_file().get(0).getFile_name());
            } else if (receiveDetail.getTask_file().size() == 2) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + receiveDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + receiveDetail.getTask_file().get(1).getFile_name());
            } else if (receiveDetail.getTask_file().size() == 3) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + receiveDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + receiveDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + receiveDetail.getTask_file().get(2).getFile_name());
            } else if (receiveDetail.getTask_file().size() == 4) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + receiveDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + receiveDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + receiveDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + receiveDetail.getTask_file().get(3).getFile_name());
            } else if (receiveDetail.getTask_file().size() == 5) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentFive.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + receiveDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + receiveDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + receiveDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + receiveDetail.getTask_file().get(3).getFile_name());
                mTvAttachmentFive.setText("附件5：" + receiveDetail.getTask_file().get(4).getFile_name());
            }
        } else {
            // With no files, every attachment view is hidden.
            mTvAttachmentOne.setVisibility(View.GONE);
            mTvAttachmentTwo.setVisibility(View.GONE);
            mTvAttachmentThree.setVisibility(View.GONE);
            mTvAttachmentFour.setVisibility(View.GONE);
            mTvAttachmentFive.setVisibility(View.GONE);
        }

        mTvReceiveDetailCustomer.setText("客户姓名:" + receiveDetail.getProject_name());
        mTvReceiveDetailFloorInfo.setText("有无电梯:" + receiveDetail.getIselevator());

        // The floor arrives as a string. Null, empty and "0" all show 暂无; any other value is shown
        // with the floor suffix, e.g. "6" becomes 安装楼层:6层.
        if (!TextUtils.isEmpty(receiveDetail.getFloor())) {
            if ("0".equals(receiveDetail.getFloor())) {
                mTvReceiveDetailInstallFloor.setText("安装楼层:暂无");
            } else {
                mTvReceiveDetailInstallFloor.setText("安装楼层:" + receiveDetail.getFloor() + "层");
            }
        } else {
            mTvReceiveDetailInstallFloor.setText("安装楼层:暂无");
        }

        // is_verify "1" and "2" each select one of two verification labels. Null, empty or any
        // other value shows 暂无.
        if (!TextUtils.isEmpty(receiveDetail.getIs_verify())) {
            if ("1".equals(receiveDetail.getIs_verify())) {
                mTvReceiveDetailWriteOff.setText("是否核销:喵师傅核销");
            } else if ("2".equals(receiveDetail.getIs_verify())) {
                mTvReceiveDetailWriteOff.setText("是否核销:汪师傅核销");
            } else {
                mTvReceiveDetailWriteOff.setText("是否核销:暂无");
            }
        } else {
            mTvReceiveDetailWriteOff.setText("是否核销:暂无");
        }

        mTvReceiveDetailConstructionAddress.setText("施工地址:" + receiveDetail.getKhaddress());

        // Shipment details show only when is_pick is "1", "2" or "3". Any other value, including
        // null, hides the shipment container, each of its rows, the two separators around it and
        // the copy-delivery-address button.
        if ("1".equals(receiveDetail.getIs_pick()) || "2".equals(receiveDetail.getIs_pick()) || "3".equals(receiveDetail.getIs_pick())) {
            mTvReceiveDetailShipmentNumber.setText("物流单号:" + receiveDetail.getPick_id());
            mTvReceiveDetailShipmentName.setText("物流名称:" + receiveDetail.getPick_department());
            mTvReceiveDetailShipmentPhone.setText("物流电话:" + receiveDetail.getPick_tel());
            mTvReceiveDetailReceiver.setText("收货人:" + receiveDetail.getPick_name());
            mTvReceiveDetailHowMany.setText("货品件数:" + receiveDetail.getPick_number());
            mTvReceiveDetailDeliveryAddress.setText("提货地址:" + receiveDetail.getPick_address());
        } else {
            mLlReceiveDetailShipmentInfo.setVisibility(View.GONE);
            mTvReceiveDetailShipmentNumber.setVisibility(View.GONE);
            mTvReceiveDetailShipmentName.setVisibility(View.GONE);
            mTvReceiveDetailShipmentPhone.setVisibility(View.GONE);
            mTvReceiveDetailReceiver.setVisibility(View.GONE);
            mTvReceiveDetailHowMany.setVisibility(View.GONE);
            mTvReceiveDetailDeliveryAddress.setVisibility(View.GONE);
            mViewShipmentInfoTop.setVisibility(View.GONE);
            mViewShipmentInfoBottom.setVisibility(View.GONE);
            mTvCopyDeliveryAddress.setVisibility(View.GONE);
        }

        if(Integer.parseInt(receiveDetail.getTaskbidnum())>0){
            mTvQuotedPrice.setText("您已报价");
        }else {
            mTvQuotedPrice.setText("我要报价");
        }
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("接单详情");

        formatList = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        formatAdapter = new FormatAdapter(this, formatList);

        mRcvFormat.setLayoutManager(mLayoutManager);
        mRcvFormat.setHasFixedSize(true);
        mRcvFormat.setAdapter(formatAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStack after the superclass's creation work has run.
        ActivityStack.addActivity(this);
    }

    @OnClick(R.id.tv_quoted_price)
    public void toQuotedPrice() {
        if (receiveDetail == null) {
            return;
        }
        quotedLoadingDialog=DialogUtils.submittingDialog(this);
        RequestParams params=new RequestParams();
        params.add("uid",LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(quotedLoadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before parsing, so it closes on every success
                        // path, including server-side error codes.
                        DialogUtils.dismissDialog(quotedLoadingDialog);
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (responseEntity.getCode() == 1) {
                            WqSignature signature=JsonUtils.parseObject(responseEntity.getData().toString(), WqSignature.class);
                            if(signature.getIs_signature().equals("1")){
                                // The button label, set in showTaskDetail from taskbidnum, is the
                                // only state consulted here. Changing that text also changes which
                                // branch a tap takes.
                                if ("我要报价".equals(mTvQuotedPrice.getText().toString().trim())) {
                                    Intent intent = new Intent(ReceiveDetailActivity.this, MyPriceActivity.class);
                                    // MyPriceActivity receives the task id and title from the
                                    // loaded task, plus indusPid forwarded unchanged from this
                                    // screen's own starting intent.
                                    intent.putExtra("taskId", receiveDetail.getTask_id());
                                    intent.putExtra("taskTitle", receiveDetail.getTask_title());
                                    intent.putExtra("indusPid", getIntent().getStringExtra("indusPid"));
                                    startActivityForResult(intent, 1);
                                }else {
                                    EventBus.getDefault().post(new TaskRefreshEvent());
                                    finish();
                                }
                            }else if(signature.getIs_signature().equals("2")){
                                // the contract must be signed before taking orders
                                final MaterialDialog dialog=DialogUtils.noticeDialog(ReceiveDetailActivity.this,
                                        "示例官方提示",
                                        "师傅接单前，须签订《安装责任书》，请前往签约页面");
                                // The positive button closes the notice and opens the contract
                                // page; the negative button only closes it.
                                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.dismissDialog(dialog);
                                        startActivity(new Intent(ReceiveDetailActivity.this,ContractActivity.class));
                                    }
                                });
                                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.dismissDialog(dialog);
                                    }
                                });
                            }
                        }else {
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                    }
                });
            }
        }.get(this,"public/is_signature",params);
    }

    @OnClick(R.id.iv_receive_detail_pic)
    public void toShowPics() {
        if (receiveDetail == null) {
            return;
        }
        if (receiveDetail.getTask_pic() != null && !receiveDetail.getTask_pic().isEmpty()) {
            Intent intent = new Intent(ReceiveDetailActivity.this, PreviewActivity.class);
            intent.putExtra("IsShare", "2");
            intent.putExtra("Preview", receiveDetail.getTask_pic());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_attachment_one, R.id.tv_attachment_two, R.id.tv_attachment_three, R.id.tv_attachment_four, R.id.tv_attachment_five})
    public void toShowFiles(TextView textView) {
        switch (textView.getId()) {
            case R.id.tv_attachment_one:
                openFile(receiveDetail.getTask_file().get(0).getSave_name());
                break;
            case R.id.tv_attachment_two:
                openFile(receiveDetail.getTask_file().get(1).getSave_name());
                break;
            case R.id.tv_attachment_three:
                openFile(receiveDetail.getTask_file().get(2).getSave_name());
                break;
            case R.id.tv_attachment_four:
                openFile(receiveDetail.getTask_file().get(3).getSave_name());
                break;
            case R.id.tv_attachment_five:
                openFile(receiveDetail.getTask_file().get(4).getSave_name());
                break;
        }
    }

    /**
     * Only the stored save name is passed; ShowFileActivity is left to locate and display the
     * file.
     */
    private void openFile(String saveName) {
        Intent intent = new Intent(this, ShowFileActivity.class);
        intent.putExtra("saveName", saveName);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, FormatDetailActivity.class);
        intent.putExtra("imgUrl", formatList.get(position).getImg_url());
        startActivity(intent);
    }

    @OnClick(R.id.tv_copy_construction_address)
    public void toCopyConstructionAddress() {
        if (receiveDetail == null) {
            return;
        }
        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copy.setText(receiveDetail.getKhaddress());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.tv_copy_delivery_address)
    public void toCopyDeliveryAddress() {
        if (receiveDetail == null) {
            return;
        }
        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copy.setText(receiveDetail.getPick_address());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        EventBus.getDefault().post(new TaskRefreshEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new TaskRefreshEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
