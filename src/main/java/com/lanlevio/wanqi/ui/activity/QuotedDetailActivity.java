/*
 * Shows the detail of a task that has already been quoted. It fetches the record for the task id
 * passed in the Intent, fills the bound views from its fields, and opens preview, file or format
 * screens when items are tapped. initView inflates and binds the layout, and initListener creates
 * the two list adapters with empty data. initData starts the request whose success callback parses
 * quotedDetail and calls fillViews on the UI thread, and fillViews writes into those adapters, so
 * they must already exist. quotedDetail stays null until a reply is accepted, which is why the
 * click and copy handlers check it. onDestroy unbinds the views and closes the loading dialog.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.FormatAdapter;
import com.lanlevio.wanqi.adapter.LeaveMsgAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqFile;
import com.lanlevio.wanqi.module.WqFormat;
import com.lanlevio.wanqi.module.WqLeaveMsg;
import com.lanlevio.wanqi.module.WqQuotedDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;

/**
 * 已报价详情界面
 */

public class QuotedDetailActivity extends BaseActivity implements FormatAdapter.FormatItemClickListener {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_quoted_detail_title)
    TextView mTvQuotedDetailTitle;//标题
    @Bind(R.id.tv_quoted_detail_job_number)
    TextView mTvQuotedDetailJobNumber;//商家工号
    @Bind(R.id.tv_quoted_detail_reference_price)
    TextView mTvQuotedDetailReferencePrice;//平台参考价
    @Bind(R.id.tv_quoted_detail_business_address)
    TextView mTvQuotedDetailBusinessAddress;//商家地址
    @Bind(R.id.tv_quoted_detail_demand_description)
    TextView mTvQuotedDetailDemandDescription;//需求描述
    /**
     * Hidden in fillViews when the task has neither pictures nor attachment files.
     */
    @Bind(R.id.rl_quoted_detail_info)
    RelativeLayout mRlQuotedDetailInfo;//资料隐藏布局
    @Bind(R.id.iv_quoted_detail_pic)
    ImageView mIvQuotedDetailPic;//图片
    @Bind(R.id.tv_quoted_detail_num)
    TextView mTvQuotedDetailNum;//图片数量
    /**
     * fillViews shows one attachment row per file, up to five, and toShowFiles maps each row back
     * to its list index.
     */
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
    @Bind(R.id.tv_quoted_detail_customer)
    TextView mTvQuotedDetailCustomer;//客户名称
    @Bind(R.id.tv_quoted_detail_floor_info)
    TextView mTvQuotedDetailFloorInfo;//有无电梯
    @Bind(R.id.tv_quoted_detail_install_floor)
    TextView mTvQuotedDetailInstallFloor;//安装楼层
    @Bind(R.id.tv_quoted_detail_write_off)
    TextView mTvQuotedDetailWriteOff;//是否核销
    @Bind(R.id.tv_quoted_detail_construction_address)
    TextView mTvQuotedDetailConstructionAddress;//施工地址
    /**
     * Hidden together with the shipment rows, both dividers and the copy-delivery button when
     * is_pick is not "1".
     */
    @Bind(R.id.ll_quoted_detail_shipment_info)
    LinearLayout mRlQuotedDetailShipmentInfo;//有无物流隐藏布局
    @Bind(R.id.view_shipment_info_top)
    View mViewShipmentInfoTop;//物流信息上分割线
    @Bind(R.id.tv_quoted_detail_shipment_number)
    TextView mTvQuotedDetailShipmentNumber;//物流单号
    @Bind(R.id.tv_quoted_detail_shipment_name)
    TextView mTvQuotedDetailShipmentName;//物流名称
    @Bind(R.id.tv_quoted_detail_shipment_phone)
    TextView mTvQuotedDetailShipmentPhone;//物流电话
    @Bind(R.id.tv_quoted_detail_receiver)
    TextView mTvQuotedDetailReceiver;//收货人
    @Bind(R.id.tv_quoted_detail_how_many)
    TextView mTvQuotedDetailHowMany;//货品件数
    @Bind(R.id.tv_quoted_detail_delivery_address)
    TextView mTvQuotedDetailDeliveryAddress;//提货地址
    @Bind(R.id.view_shipment_info_bottom)
    View mViewShipmentInfoBottom;//物流信息下分割线
    @Bind(R.id.tv_quoted_detail_my_quoted)
    TextView mTvQuotedDetailMyQuoted;//我的报价
    @Bind(R.id.tv_quoted_price_install_fee)
    TextView mTvQuotedPriceInstallFee;//安装费
    @Bind(R.id.tv_quoted_detail_description)
    TextView mTvQuotedDetailDescription;//说明
    @Bind(R.id.tv_quoted_detail_leave_title)
    TextView mTvQuotedDetailLeaveTitle;//留言标题
    @Bind(R.id.rcv_leave_msg)
    RecyclerView mRcvLeaveMsg;//留言列表
    /**
     * Copy button for the pickup address; it is hidden with the rest of the shipment section.
     */
    @Bind(R.id.tv_copy_delivery_address)
    TextView mTvCopyDeliveryAddress;

    /**
     * Starts as the empty list given to FormatAdapter. fillViews replaces it with the response's
     * img_list, and onItemClick indexes it by tapped position.
     */
    private List<WqFormat> formats;
    private FormatAdapter formatAdapter;

    /**
     * Starts empty for LeaveMsgAdapter and is replaced by the response's message list in
     * fillViews.
     */
    private List<WqLeaveMsg> leaveMsgs;
    private LeaveMsgAdapter leaveMsgAdapter;

    /**
     * Null until a successful response has been parsed, so any handler that reads it must allow
     * for that.
     */
    private WqQuotedDetail quotedDetail;

    /**
     * Created in initData and dismissed on request failure, after every reply, and in onDestroy.
     */
    private MaterialDialog progressDialog;

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks up every required
     * view in the layout that was just set.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_quoted_detail);
        ButterKnife.bind(this);
    }

    /**
     * Sends uid and taskid as a GET to home/offerinfo. The loading dialog is created first so that
     * each callback can close it.
     */
    @Override
    protected void initData() {

        progressDialog = DialogUtils.loadingDialog(this);

        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", LoginInfoUtils.getUid());
        // The task id is read from the "taskId" extra of the Intent that started this screen; if
        // the extra is absent, this is null.
        requestParams.add("taskid", getIntent().getStringExtra("taskId"));

        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String content) {
                // Parsing and all view updates are posted to the UI thread, so they run there
                // whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(content, ResponseEntity.class);
                        // Only code 1 fills the screen. The title-view check skips filling once
                        // onDestroy has unbound the views, since unbind sets that field to null.
                        // Any other code just closes the dialog and leaves the screen empty.
                        if (responseEntity.getCode() == 1 && mTvQuotedDetailTitle != null) {
                            // The data part is turned back into a JSON string and parsed a second
                            // time, this time as WqQuotedDetail.
                            quotedDetail = JsonUtils.parseObject(responseEntity.getData().toString(), WqQuotedDetail.class);
                            fillViews();
                        }
                        // Runs whether or not the reply was accepted, so the dialog is closed
                        // after every reply.
                        DialogUtils.dismissDialog(progressDialog);
                    }
                });
            }
        }.get(this, "home/offerinfo", requestParams);
    }


    /**
     * Copies quotedDetail into the views and hands its image and message lists to the adapters, so
     * it expects initListener to have created both adapters. Most texts are a label plus the raw
     * field. For example, a reference price of "120" becomes "平台参考价:120", and an empty one becomes
     * "平台参考价:暂无".
     */
    private void fillViews() {
        mTvQuotedDetailTitle.setText(quotedDetail.getTask_title());
        mTvQuotedDetailJobNumber.setText("商家工号:" + quotedDetail.getOnly_id());
        if (!TextUtils.isEmpty(quotedDetail.getTask_price())) {
            mTvQuotedDetailReferencePrice.setText("平台参考价:" + quotedDetail.getTask_price());
        } else {
            mTvQuotedDetailReferencePrice.setText("平台参考价:暂无");
        }
        mTvQuotedDetailBusinessAddress.setText("商家地址:" + quotedDetail.getSjaddress());
        mTvQuotedDetailDemandDescription.setText("需求描述:" + quotedDetail.getTask_desc());

        // formats now points at the response list, so the positions onItemClick receives match
        // what the adapter shows.
        formats = quotedDetail.getImg_list();

        formatAdapter.setData(formats);
        formatAdapter.setOnItemClickListener(this);

        // The info section is hidden only when both the picture list and the file list are null or
        // empty. If either has entries, the section keeps its layout visibility.
        if ((quotedDetail.getTask_pic() == null || quotedDetail.getTask_pic().isEmpty())
                && (quotedDetail.getTask_file() == null || quotedDetail.getTask_file().isEmpty())) {
            mRlQuotedDetailInfo.setVisibility(View.GONE);
        }

        //加载图片和图片数量
        if (quotedDetail.getTask_pic() != null && !quotedDetail.getTask_pic().isEmpty()) {
            // Only the first picture is loaded, while the count shows the full list size; for
            // example, three pictures display "3".
            ImageLoadUtils.loadReceiveImageOther(this, quotedDetail.getTask_pic().get(0), mIvQuotedDetailPic);
            mTvQuotedDetailNum.setText("" + quotedDetail.getTask_pic().size());
        }

        //附件
        if (quotedDetail.getTask_file() != null && !quotedDetail.getTask_file().isEmpty()) {
            // For a list of n files, from 1 to 5, the matching branch shows and labels the first n
            // rows. For example, two files make rows one and two visible as "附件1：" and "附件2："
            // followed by file names, and rows three to five keep their layout visibility. A list
            // longer than five matches no branch and changes no row.
            if (quotedDetail.getTask_file().size() == 1) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + quotedDetail.getTask_file().get(0).getFile_name());
            } else if (quotedDetail.getTask_file().size() == 2) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + quotedDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + quotedDetail.getTask_file().get(1).getFile_name());
            } else if (quotedDetail.getTask_file().size() == 3) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + quotedDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + quotedDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + quotedDetail.getTask_file().get(2).getFile_name());
            } else if (quotedDetail.getTask_file().size() == 4) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + quotedDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + quotedDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + quotedDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + quotedDetail.getTask_file().get(3).getFile_name());
            } else if (quotedDetail.getTask_file().size() == 5) {
                mTvAttachmentOne.setVisibility(View.VISIBLE);
                mTvAttachmentTwo.setVisibility(View.VISIBLE);
                mTvAttachmentThree.setVisibility(View.VISIBLE);
                mTvAttachmentFour.setVisibility(View.VISIBLE);
                mTvAttachmentFive.setVisibility(View.VISIBLE);
                mTvAttachmentOne.setText("附件1：" + quotedDetail.getTask_file().get(0).getFile_name());
                mTvAttachmentTwo.setText("附件2：" + quotedDetail.getTask_file().get(1).getFile_name());
                mTvAttachmentThree.setText("附件3：" + quotedDetail.getTask_file().get(2).getFile_name());
                mTvAttachmentFour.setText("附件4：" + quotedDetail.getTask_file().get(3).getFile_name());
                mTvAttachmentFive.setText("附件5：" + quotedDetail.getTask_file().get(4).getFile_name());
            }
        } else {
            // With no files every row is hidden, so no row can reach toShowFiles.
            mTvAttachmentOne.setVisibility(View.GONE);
            mTvAttachmentTwo.setVisibility(View.GONE);
            mTvAttachmentThree.setVisibility(View.GONE);
            mTvAttachmentFour.setVisibility(View.GONE);
            mTvAttachmentFive.setVisibility(View.GONE);
        }

        mTvQuotedDetailCustomer.setText("客户姓名:" + quotedDetail.getProject_name());
        mTvQuotedDetailFloorInfo.setText("有无电梯:" + quotedDetail.getIselevator());

        // An empty floor and "0" both show 暂无; any other value gets 层 appended, e.g. "6" shows
        // "安装楼层:6层".
        if (!TextUtils.isEmpty(quotedDetail.getFloor())) {
            if ("0".equals(quotedDetail.getFloor())) {
                mTvQuotedDetailInstallFloor.setText("安装楼层:暂无");
            } else {
                mTvQuotedDetailInstallFloor.setText("安装楼层:" + quotedDetail.getFloor() + "层");
            }
        } else {
            mTvQuotedDetailInstallFloor.setText("安装楼层:暂无");
        }

        if ("暂无".equals(quotedDetail.getIs_verify())) {
            mTvQuotedDetailWriteOff.setText("是否核销:暂无");
        } else if ("1".equals(quotedDetail.getIs_verify())) {
            mTvQuotedDetailWriteOff.setText("是否核销:喵师傅核销");
        } else if ("2".equals(quotedDetail.getIs_verify())) {
            mTvQuotedDetailWriteOff.setText("是否核销:汪师傅核销");
        }

        // This block sets the write-off text in every case, so it decides what stays displayed.
        // "1" and "2" pick the two named options, while null, empty or any other value shows 暂无.
        if (!TextUtils.isEmpty(quotedDetail.getIs_verify())) {
            if ("1".equals(quotedDetail.getIs_verify())) {
                mTvQuotedDetailWriteOff.setText("是否核销:喵师傅核销");
            } else if ("2".equals(quotedDetail.getIs_verify())) {
                mTvQuotedDetailWriteOff.setText("是否核销:汪师傅核销");
            } else {
                mTvQuotedDetailWriteOff.setText("是否核销:暂无");
            }
        } else {
            mTvQuotedDetailWriteOff.setText("是否核销:暂无");
        }


        mTvQuotedDetailConstructionAddress.setText("施工地址:" + quotedDetail.getKhaddress());

        // An is_pick of "1" fills the six shipment rows. Any other value, including null, hides
        // the container, each row, both dividers and the copy-delivery button. Null is safe here
        // because equals is called on the constant.
        if ("1".equals(quotedDetail.getIs_pick())) {
            mTvQuotedDetailShipmentNumber.setText("物流单号:" + quotedDetail.getPick_id());
            mTvQuotedDetailShipmentName.setText("物流名称:" + quotedDetail.getPick_department());
            mTvQuotedDetailShipmentPhone.setText("物流电话:" + quotedDetail.getPick_tel());
            mTvQuotedDetailReceiver.setText("收货人:" + quotedDetail.getPick_name());
            mTvQuotedDetailHowMany.setText("货品件数:" + quotedDetail.getPick_number());
            mTvQuotedDetailDeliveryAddress.setText("提货地址:" + quotedDetail.getPick_address());
        } else {
            mRlQuotedDetailShipmentInfo.setVisibility(View.GONE);
            mTvQuotedDetailShipmentNumber.setVisibility(View.GONE);
            mTvQuotedDetailShipmentName.setVisibility(View.GONE);
            mTvQuotedDetailShipmentPhone.setVisibility(View.GONE);
            mTvQuotedDetailReceiver.setVisibility(View.GONE);
            mTvQuotedDetailHowMany.setVisibility(View.GONE);
            mTvQuotedDetailDeliveryAddress.setVisibility(View.GONE);
            mViewShipmentInfoTop.setVisibility(View.GONE);
            mViewShipmentInfoBottom.setVisibility(View.GONE);
            mTvCopyDeliveryAddress.setVisibility(View.GONE);
        }

        // The quote and the installation fee are shown as returned, with 元 appended.
        mTvQuotedDetailMyQuoted.setText(quotedDetail.getQuote() + "元");
        mTvQuotedPriceInstallFee.setText("安装费:" + quotedDetail.getInstallation_price() + "元");
        mTvQuotedDetailDescription.setText(quotedDetail.getMessage());

        //无留言 隐藏
        if (quotedDetail.getLylist() == null || quotedDetail.getLylist().isEmpty()) {
            mTvQuotedDetailLeaveTitle.setVisibility(View.GONE);
        } else {
            mTvQuotedDetailLeaveTitle.setVisibility(View.VISIBLE);
        }

        // The adapter receives the response list as is, even when it is null or empty; only the
        // title depends on its contents.
        leaveMsgs = quotedDetail.getLylist();
        leaveMsgAdapter.setData(leaveMsgs);

    }


    /**
     * Sets the page title and prepares both vertical lists with empty data, so the adapters exist
     * before fillViews fills them. setHasFixedSize tells each RecyclerView that its own size does
     * not depend on the adapter contents.
     */
    @Override
    protected void initListener() {
        mTvPublicTitle.setText("已报价详情");

        formats = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The activity registers itself as this adapter's item listener later, in fillViews, not
        // here.
        formatAdapter = new FormatAdapter(this, formats);
        mRcvFormat.setLayoutManager(linearLayoutManager);
        mRcvFormat.setHasFixedSize(true);
        mRcvFormat.setAdapter(formatAdapter);


        leaveMsgs = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        leaveMsgAdapter = new LeaveMsgAdapter(this, leaveMsgs);
        mRcvLeaveMsg.setLayoutManager(linearLayoutManager1);
        mRcvLeaveMsg.setHasFixedSize(true);
        mRcvLeaveMsg.setAdapter(leaveMsgAdapter);
        // Only the message list gets the spacing decoration.
        mRcvLeaveMsg.addItemDecoration(new SpaceItemDecoration(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing until quotedDetail has loaded with at least one picture. Otherwise it passes
     * the whole picture list to PreviewActivity under "Preview", with "IsShare" set to "2".
     */
    @OnClick(R.id.iv_quoted_detail_pic)
    public void toShowPics() {
        if (quotedDetail != null && quotedDetail.getTask_pic() != null && !quotedDetail.getTask_pic().isEmpty()) {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("IsShare", "2");
            intent.putExtra("Preview", quotedDetail.getTask_pic());
            startActivity(intent);
        }
    }

    /**
     * The clicked row's id picks the index into task_file, so row three opens entry 2. This
     * matches the order fillViews used when labelling the rows.
     */
    @OnClick({R.id.tv_attachment_one, R.id.tv_attachment_two, R.id.tv_attachment_three, R.id.tv_attachment_four, R.id.tv_attachment_five})
    public void toShowFiles(TextView textView) {
        switch (textView.getId()) {
            case R.id.tv_attachment_one:
                openFile(quotedDetail.getTask_file().get(0).getSave_name());
                break;
            case R.id.tv_attachment_two:
                openFile(quotedDetail.getTask_file().get(1).getSave_name());
                break;
            case R.id.tv_attachment_three:
                openFile(quotedDetail.getTask_file().get(2).getSave_name());
                break;
            case R.id.tv_attachment_four:
                openFile(quotedDetail.getTask_file().get(3).getSave_name());
                break;
            case R.id.tv_attachment_five:
                openFile(quotedDetail.getTask_file().get(4).getSave_name());
                break;
        }
    }

    /**
     * Sends only the file's save name to ShowFileActivity under "saveName"; the display name shown
     * on the row is not passed.
     */
    private void openFile(String saveName) {
        Intent intent = new Intent(this, ShowFileActivity.class);
        intent.putExtra("saveName", saveName);
        startActivity(intent);
    }


    /**
     * position comes from FormatAdapter and indexes formats, which fillViews set to the same list
     * it gave the adapter.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, FormatDetailActivity.class);
        intent.putExtra("imgUrl", formats.get(position).getImg_url());
        startActivity(intent);
    }

    /**
     * Returns quietly before a reply has been parsed. After that, it puts the same khaddress shown
     * in the construction-address row on the clipboard and confirms with a toast.
     */
    @OnClick(R.id.tv_copy_construction_address)
    public void toCopyConstructionAddress() {
        if (quotedDetail == null) {
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(quotedDetail.getKhaddress());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    /**
     * Works like the construction-address copy but uses pick_address. Its button is hidden when
     * the task has no shipment.
     */
    @OnClick(R.id.tv_copy_delivery_address)
    public void toCopyDeliveryAddress() {
        if (quotedDetail == null) {
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(quotedDetail.getPick_address());
        ToastUtils.showToastFromContext(App.getInstance(), "复制成功");
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Unbinding sets the view fields to null, which is what the title check in the response
     * callback tests. Dismissing the dialog here keeps it from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
