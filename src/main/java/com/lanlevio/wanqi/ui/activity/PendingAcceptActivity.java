/*
 * Lists the user's tasks that are waiting for acceptance (taskstatus 6) in a paged RecyclerView.
 * It supports pull-to-refresh and load-more, and shows an empty image or a network-error panel
 * when needed. loadPendingList is the one path for data: a refresh resets page to 1 and clears
 * pendingList, a load-more increments page, and each reply is appended to pendingList, which the
 * adapter shares. The adapter reports taps that dial a contact or open ConfirmPriceActivity, and
 * result code 3 from that screen triggers a refresh. initListener must create pendingList and the
 * adapter before a reply arrives or a scroll event fires.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.PendingAcceptAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqPendingAccept;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackEvent;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 待验收
 */
public class PendingAcceptActivity extends BaseActivity implements PendingAcceptAdapter.OnContactClickListener, PendingAcceptAdapter.OnSureClickListener {
	@Bind(R.id.tv_public_title) TextView mTvPublicTitle;
	@Bind(R.id.rcv_pending_accept) RecyclerView mRcvPendingAccept;
	@Bind(R.id.srl_pending_accept) SwipeRefreshLayout mSrlPendingAccept;
	@Bind(R.id.iv_nothing) ImageView mIvNothing;
	@Bind(R.id.ll_net_error) LinearLayout mLlNetError;

	private PendingAcceptAdapter adapter;
	private List<WqPendingAccept> pendingList;
	/**
	 * The last requested page. A failed load-more rolls it back.
	 */
	private int page = 1;
	private MaterialDialog progressDialog;

	private LinearLayoutManager layoutManager;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_pending_accept);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		progressDialog = DialogUtils.loadingDialog(this);

		loadPendingList(true);//加载任务列表信息

	}

	//加载任务列表内容信息(刷新或加载下一页)
	private void loadPendingList(final boolean is_refresh){
		// Example: after page 2 a load-more asks for 3, and a refresh asks for 1 again.
		if (is_refresh){
			page = 1;
		}else{
			page++;
		}

		if (is_refresh){
			// The list is cleared before the request so the empty checks in both callbacks see a
			// refreshed list as empty. The adapter is told at once so it stops drawing the removed
			// rows.
			if (pendingList!=null&&!pendingList.isEmpty()){
				pendingList.clear();
				adapter.notifyDataSetChanged();
			}
		}

		RequestParams params = new RequestParams();
		params.add("uid", LoginInfoUtils.getUid());//用户ID
		params.add("page",String.valueOf(page));
		params.add("taskstatus", "6");//待验收
		new BaseHttpRequest() {
			@Override
			protected void onSuccess(final String response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Null after unbind in onDestroy, so a reply that comes after the screen
						// closes is ignored.
						if (mLlNetError == null) {
							return;
						}
						mLlNetError.setVisibility(View.GONE);

						ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);

						if (entity.getCode() == 1) {
							// This local shadows the field, so the field is reached through
							// PendingAcceptActivity.this.
							List<WqPendingAccept> pendingList = JsonUtils.parseArray(entity.getData().toString(), WqPendingAccept.class);
							PendingAcceptActivity.this.pendingList.addAll(pendingList);
							adapter.setAccepts(PendingAcceptActivity.this.pendingList);
							mIvNothing.setVisibility(View.GONE);
						} else if (entity.getCode() == 3) {
							if (pendingList == null || pendingList.isEmpty()) {
								mIvNothing.setVisibility(View.VISIBLE);
							} else {
								ToastUtils.showToastFromContext(App.getInstance(), "已到底部");
								adapter.loadLayout.setVisibility(View.GONE);
								mIvNothing.setVisibility(View.GONE);
							}
						}else {
							mIvNothing.setVisibility(View.GONE);
							ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
						}

						// Runs for every code, so the dialog and the refresh spinner always stop
						// on a reply.
						DialogUtils.dismissDialog(progressDialog);
						mSrlPendingAccept.setRefreshing(false);
					}
				});
			}

			@Override
			protected void onFailure(Throwable e) {
				// This guard keeps a failure after destroy from touching unbound views.
				if (mSrlPendingAccept == null) {
					return;
				}
				mSrlPendingAccept.setRefreshing(false);
				// The error panel replaces only an empty list; when rows are shown, the toast
				// alone reports the failure.
				if (pendingList == null || pendingList.isEmpty()) {
					mLlNetError.setVisibility(View.VISIBLE);
					mIvNothing.setVisibility(View.GONE);
				}

				// Undoes the increment so the next load-more asks for the same page: page 3 fails,
				// page goes back to 2, and the next attempt asks for 3 again.
				if (!is_refresh){
					page--;
				}
				ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
				DialogUtils.dismissDialog(progressDialog);
				adapter.loadLayout.setVisibility(View.GONE);
			}
		}.get(this, "order/getorderlist", params);
	}

	@Override
	protected void initListener() {
		mTvPublicTitle.setText("待验收");

		// The adapter holds this same list, so appending to it and clearing it changes what the
		// adapter shows.
		pendingList = new ArrayList<>();//待验收任务列表集合

		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		adapter = new PendingAcceptAdapter(this, pendingList);
		mRcvPendingAccept.setLayoutManager(layoutManager);
		mRcvPendingAccept.setHasFixedSize(true);
		mRcvPendingAccept.setAdapter(adapter);

		adapter.setContactListener(this);//联系电话监听
		adapter.setSureListener(this);//确认价格监听

		// Called again on reload; the listener setup clears older scroll listeners first.
		addLoadMoreListener(adapter);
	}

	//加载更多监听
	public void addLoadMoreListener(final PendingAcceptAdapter adapter){
		// Removes earlier listeners so that repeated calls do not stack load-more triggers.
		mRcvPendingAccept.clearOnScrollListeners();
		mRcvPendingAccept.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Updated on every scroll and read only when scrolling stops.
			private int lastVisiblePosition;
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only when scrolling has stopped with the last adapter item visible,
				// the footer is enabled and at least 20 rows are held. With 15 rows no further
				// page is ever requested.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1 == adapter.getItemCount()) && (adapter.isShowFooter()) && (pendingList != null) && pendingList.size() >= 20) {
					adapter.loadLayout.setVisibility(View.VISIBLE);
					loadPendingList(false);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mSrlPendingAccept is set only by ButterKnife.bind in initView, so initView must have run
		// by the time super.onCreate returns.
		mSrlPendingAccept.setColorSchemeResources(R.color.colorAccent);
		mSrlPendingAccept.setOnRefreshListener(new RefreshListener());
	}

	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

		private RefreshListener() {}

		@Override
		public void onRefresh() {
			// Hides the load-more footer before the refresh clears the list.
			adapter.loadLayout.setVisibility(View.GONE);
			loadPendingList(true);
		}
	}

	//拨打联系电话
	@Override
	public void onContactClick(final int position) {
		// Reads the number from the tapped row, and reads it again in the click listener below.
		final MaterialDialog dialog = DialogUtils.callDialog(this, "客服电话", pendingList.get(position).getMobile(), "拨打", "取消");
		MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call.
				Uri uri = Uri.parse("tel:" + pendingList.get(position).getMobile());
				Intent i = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(i);
				DialogUtils.dismissDialog(dialog);
			}
		});

		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.dismissDialog(dialog);
			}
		});
	}

	@Override
	public void onSureClick(int position) {
		Intent intent = new Intent(this, ConfirmPriceActivity.class);
		// The confirm screen gets the task, bid and industry ids of the tapped row.
		intent.putExtra("taskId", pendingList.get(position).getTask_id());
		intent.putExtra("taskTitle", pendingList.get(position).getTask_title());
		intent.putExtra("bidId", pendingList.get(position).getBid_id());
		intent.putExtra("indusPid", pendingList.get(position).getIndus_pid());
		// Request code 1 lets onActivityResult recognise this screen's result.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode==1&&resultCode==3){//确认价格页返回结果为3时重新加载数据
			loadPendingList(true);
		}
	}

	@OnClick(R.id.tv_reload)
	public void toReload(){
		// Reruns both setup steps, which opens a new loading dialog and starts a refresh. It also
		// builds a new list and adapter and replaces the scroll listener.
		initData();
		initListener();
	}

	@OnClick(R.id.iv_back)
	public void toBack(){
		// BackEvent is posted on both the back icon and the system back key.
		EventBus.getDefault().post(new BackEvent());
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		EventBus.getDefault().post(new BackEvent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// Closes a loading dialog that is still open if the screen goes away before its reply.
		DialogUtils.dismissDialog(progressDialog);
	}
}
