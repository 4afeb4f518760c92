/*
 * Shows one income or expense record for the logged-in user. initView sets the layout and binds
 * the views. initData opens a loading dialog and requests burse/getdetailedinfo with the uid and
 * the caller's finaId extra. On success the reply is parsed into payDetail on the UI thread, and
 * showPayDetail fills the text fields from it. initData and initListener both rely on the views
 * that initView binds.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPayDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * 收支明细详情页面
 */
public class PayDetailActivity extends BaseActivity {
	@Bind(R.id.tv_public_title) TextView mTvPublicTitle;
	@Bind(R.id.tv_pay_detail_money) TextView mTvPayDetailMoney;
	@Bind(R.id.tv_pay_detail_type) TextView mTvPayDetailType;
	@Bind(R.id.tv_pay_detail_time) TextView mTvPayDetailTime;
	@Bind(R.id.tv_pay_detail_id) TextView mTvPayDetailId;
	@Bind(R.id.tv_pay_detail_balance) TextView mTvPayDetailBalance;

	/**
	 * Created in initData and dismissed on success, on failure and in onDestroy, whichever comes
	 * first.
	 */
	private MaterialDialog progressDialog;
	private WqPayDetail payDetail;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_pay_detail);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		progressDialog = DialogUtils.loadingDialog(this);

		RequestParams params = new RequestParams();
		params.add("uid", LoginInfoUtils.getUid());
		params.add("fina_id", getIntent().getStringExtra("finaId"));
		new BaseHttpRequest() {
			@Override
			protected void onSuccess(final String response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtils.dismissDialog(progressDialog);
						// The bound fields are null after unbind in onDestroy, so a reply that
						// arrives after the screen has closed is dropped here.
						if (mTvPayDetailMoney == null) return;
						ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
						// Code 1 means the data field holds the record. Any other code only shows
						// the server's message, and the fields keep their layout text.
						if (entity.getCode() == 1) {
							payDetail = JsonUtils.parseObject(entity.getData().toString(), WqPayDetail.class);
							showPayDetail();
						} else {
							ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
						}
					}
				});
			}

			@Override
			protected void onFailure(Throwable e) {
				// The failure path touches no bound view, so it needs no null guard.
				ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
				DialogUtils.dismissDialog(progressDialog);
			}
		}.get(this, "burse/getdetailedinfo", params);
	}

	/**
	 * The sign and the label come from fina_type: "in" with cash 100 shows "+100" and 收入, and
	 * "out" shows "-100" and 支出. Any other type leaves both fields as laid out. Time, id and
	 * balance are set in every case.
	 */
	private void showPayDetail(){
		if ("in".equals(payDetail.getFina_type())){
			mTvPayDetailMoney.setText("+"+payDetail.getFina_cash());
			mTvPayDetailType.setText("收入");
		}else if ("out".equals(payDetail.getFina_type())) {
			mTvPayDetailMoney.setText("-" + payDetail.getFina_cash());
			mTvPayDetailType.setText("支出");
		}
		mTvPayDetailTime.setText(payDetail.getFina_time());
		mTvPayDetailId.setText(payDetail.getFina_id());
		mTvPayDetailBalance.setText(payDetail.getUser_balance());
	}

	@Override
	protected void initListener() {
		mTvPublicTitle.setText("收支明细详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.iv_back)
	public void toBack(){
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the fields, which the pending success callback checks so that it ignores
		// a late reply.
		ButterKnife.unbind(this);
		DialogUtils.dismissDialog(progressDialog);
	}
}
