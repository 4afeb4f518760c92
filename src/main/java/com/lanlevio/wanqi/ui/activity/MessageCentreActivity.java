package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqMessageInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.MessageCentreClosedEvent;
import unnamed.RefreshMessageInfoEvent;
import unnamed.ToastUtils;

/**
 * Shows the unread count and last edit time for four message categories: trade, system notice,
 * inbox and outbox. It reloads them whenever a RefreshMessageInfoEvent arrives, and posts
 * MessageCentreClosedEvent when the user leaves.
 */
public class MessageCentreActivity extends BaseActivity {

    @Bind(R.id.tv_public_title) TextView mTvPublicTitle;
    @Bind(R.id.tv_trade_dynamic_time) TextView mTvTradeDynamicTime;
    @Bind(R.id.tv_trade_dynamic_num) TextView mTvTradeDynamicNum;
    @Bind(R.id.tv_system_notice_time) TextView mTvSystemNoticeTime;
    @Bind(R.id.tv_system_notice_num) TextView mTvSystemNoticeNum;
    @Bind(R.id.tv_int_box_time) TextView mTvIntBoxTime;
    @Bind(R.id.tv_in_box_num) TextView mTvInBoxNum;
    @Bind(R.id.tv_out_box_time) TextView mTvOutBoxTime;
    @Bind(R.id.tv_out_box_num) TextView mTvOutBoxNum;

    private WqMessageInfo messageInfo;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_centre);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy. The subscription stays live
        // while a child page covers this screen, so refresh events posted there still reach
        // getMesInfoEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the counts for the current uid. The success path moves to the UI thread because it
     * touches views. Both callbacks dismiss the loading dialog.
     */
    private void loadMessageCount() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest(){
            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                MessageCentreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mTvTradeDynamicNum == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if(entity.getCode() == 1) {
                            // messageInfo is replaced only when the code is 1. Any other code
                            // leaves the previously shown counts in place.
                            messageInfo = JsonUtils.parseObject(entity.getData().toString(), WqMessageInfo.class);
                            refreshMessageCounts();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "user/mymsgnum", params);
    }

    @Override
    protected void initData() {
        // The dialog is created before the first request so that either callback has one to
        // dismiss. Later refreshes triggered by events reuse this same field.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadMessageCount();
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("消息中心");
    }

    /**
     * Counts arrive as strings and are parsed per category. A value above zero shows both the
     * count and its time, for example "3" shows "3". Zero or a negative value hides both.
     * INVISIBLE keeps the space, so the rows do not shift.
     */
    private void refreshMessageCounts() {
        if(Integer.parseInt(messageInfo.getJynum()) > 0) {
            mTvTradeDynamicNum.setVisibility(View.VISIBLE);
            mTvTradeDynamicTime.setVisibility(View.VISIBLE);
            mTvTradeDynamicNum.setText(messageInfo.getJynum());
            mTvTradeDynamicTime.setText(messageInfo.getJyedittime());
        } else {
            mTvTradeDynamicNum.setVisibility(View.INVISIBLE);
            mTvTradeDynamicTime.setVisibility(View.INVISIBLE);
        }
        if(Integer.parseInt(messageInfo.getXtnum()) > 0) {
            mTvSystemNoticeNum.setVisibility(View.VISIBLE);
            mTvSystemNoticeTime.setVisibility(View.VISIBLE);
            mTvSystemNoticeNum.setText(messageInfo.getXtnum());
            mTvSystemNoticeTime.setText(messageInfo.getXtedittime());
        } else {
            mTvSystemNoticeNum.setVisibility(View.INVISIBLE);
            mTvSystemNoticeTime.setVisibility(View.INVISIBLE);
        }
        if(Integer.parseInt(messageInfo.getSjxnum()) > 0) {
            mTvInBoxNum.setVisibility(View.VISIBLE);
            mTvIntBoxTime.setVisibility(View.VISIBLE);
            mTvInBoxNum.setText(messageInfo.getSjxnum());
            mTvIntBoxTime.setText(messageInfo.getSjedittime());
        } else {
            mTvInBoxNum.setVisibility(View.INVISIBLE);
            mTvIntBoxTime.setVisibility(View.INVISIBLE);
        }
        if(Integer.parseInt(messageInfo.getFjxnum()) > 0) {
            mTvOutBoxNum.setVisibility(View.VISIBLE);
            mTvOutBoxTime.setVisibility(View.VISIBLE);
            mTvOutBoxNum.setText(messageInfo.getFjxnum());
            mTvOutBoxTime.setText(messageInfo.getFjedittime());
        } else {
            mTvOutBoxNum.setVisibility(View.INVISIBLE);
            mTvOutBoxTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Both exit paths post the same close event. The back key posts it after
        // super.onBackPressed has already finished the activity.
        EventBus.getDefault().post(new MessageCentreClosedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MessageCentreClosedEvent());
    }

    @OnClick({R.id.ll_msg_trade_bid, R.id.ll_msg_system_notice, R.id.ll_msg_in_box, R.id.ll_msg_out_box})
    public void toFunctionPage(View v) {
        switch (v.getId()) {
            case R.id.ll_msg_trade_bid:
                startActivity(new Intent(this, TradeDynamicActivity.class));
                break;
            case R.id.ll_msg_system_notice:
                startActivity(new Intent(this, SystemNoticeActivity.class));
                break;
            case R.id.ll_msg_in_box:
                startActivity(new Intent(this, InBoxActivity.class));
                break;
            case R.id.ll_msg_out_box:
                startActivity(new Intent(this, OutBoxActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * MAIN mode means the request always starts from the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMesInfoEvent(RefreshMessageInfoEvent refreshMessageInfoEvent) {
        loadMessageCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further refresh events from starting new requests for this instance.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
