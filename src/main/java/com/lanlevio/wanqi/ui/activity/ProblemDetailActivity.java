/*
 * Shows one problem's details and lets the user act on it. initData fetches order/getprobleminfo
 * for the quid passed in the Intent; on code 1 it stores the parsed detail in problemDetail and
 * fills the views through showDetail. In toFunction, resolve posts order/processtask for the same
 * quid and, on success, returns result code 3 so the list screen reloads. Contact opens a dialog
 * that offers to dial the service number held in problemDetail, so it works only once the detail
 * has loaded.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqProblemDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.view.HorizontalListView;
import com.loopj.android.http.RequestParams;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.PicAdapter;
import unnamed.ToastUtils;

public class ProblemDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView                mTvPublicTitle;
    @Bind(R.id.tv_problem_detail_title)
    TextView                mTvProblemDetailTitle;
    @Bind(R.id.tv_problem_detail_task_number)
    TextView                mTvProblemDetailTaskNumber;
    @Bind(R.id.tv_problem_detail_job_number)
    TextView                mTvProblemDetailJobNumber;
    @Bind(R.id.tv_problem_detail_description)
    TextView                mTvProblemDetailDescription;
    @Bind(R.id.tv_problem_detail_suggestion)
    TextView                mTvProblemDetailSuggestion;
    @Bind(R.id.tv_problem_detail_resolve)
    TextView                mTvProblemDetailResolve;
    @Bind(R.id.tv_problem_detail_contact)
    TextView                mTvProblemDetailContact;
    @Bind(R.id.hlv_problem_detail_pics)
    HorizontalListView      mHlvProblemDetailPics;

    /**
     * Stays null until the detail request succeeds; the contact action checks it before use.
     */
    private WqProblemDetail problemDetail;
    private MaterialDialog  loadingDialog;
    private PicAdapter      picAdapter;
    /**
     * Shown while the resolve request runs; a new one is created on each resolve tap.
     */
    private MaterialDialog  processingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_problem_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // quid is the extra that ProblemActivity sets when an item is tapped.
        params.add("quid", getIntent().getStringExtra("quid"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                // On a network failure the views stay as they were, and only a toast reports it.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Any code other than 1 leaves the views blank and only closes the loading
                        // dialog.
                        if (entity.getCode() == 1) {
                            problemDetail = JsonUtils.parseObject(entity.getData().toString(), WqProblemDetail.class);
                            showDetail();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "order/getprobleminfo", params);
    }

    private void showDetail() {
        mTvProblemDetailTitle.setText(problemDetail.getTask_title());
        mTvProblemDetailTaskNumber.setText(problemDetail.getTask_id());
        mTvProblemDetailJobNumber.setText(problemDetail.getOnly_id());
        mTvProblemDetailDescription.setText(problemDetail.getQuestion());
        // The resolve action is offered only when an opinion exists. INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (!TextUtils.isEmpty(problemDetail.getOpinion())) {
            mTvProblemDetailSuggestion.setText(problemDetail.getOpinion());
            mTvProblemDetailResolve.setVisibility(View.VISIBLE);
        } else {
            mTvProblemDetailSuggestion.setText("暂无意见");
            mTvProblemDetailResolve.setVisibility(View.INVISIBLE);
        }
        // The strip is hidden when qpic is null or empty; otherwise a new PicAdapter is built over
        // that list.
        if (problemDetail.getQpic() != null && !problemDetail.getQpic().isEmpty()) {
            mHlvProblemDetailPics.setVisibility(View.VISIBLE);
            picAdapter = new PicAdapter(this, problemDetail.getQpic());
            mHlvProblemDetailPics.setAdapter(picAdapter);
        } else {
            mHlvProblemDetailPics.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("问题详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This method is bound to two views, and the tapped view's id picks the branch. For example, a
     * tap on tv_problem_detail_resolve runs the submit request.
     */
    @OnClick({R.id.tv_problem_detail_resolve, R.id.tv_problem_detail_contact})
    public void toFunction(View v) {
        switch (v.getId()) {
            case R.id.tv_problem_detail_resolve:
                // Submits the same quid that the detail was loaded with.
                processingDialog = DialogUtils.submittingDialog(this);
                RequestParams params = new RequestParams();
                params.add("uid", LoginInfoUtils.getUid());
                params.add("quid", getIntent().getStringExtra("quid"));
                new BaseHttpRequest() {
                    @Override
                    protected void onFailure(Throwable error) {
                        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                        DialogUtils.dismissDialog(processingDialog);
                    }

                    @Override
                    protected void onSuccess(final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                                // Only code 1 sets result 3, but the screen closes on any
                                // response, so ProblemActivity reloads only after a confirmed
                                // resolve. A network failure keeps the screen open.
                                if (entity.getCode() == 1) {
                                    ToastUtils.showToastFromContext(App.getInstance(), "提交成功");
                                    setProcessedResult();
                                }
                                DialogUtils.dismissDialog(processingDialog);
                                finish();
                            }
                        });
                    }
                }.get(this, "order/processtask", params);
                break;
            case R.id.tv_problem_detail_contact:
                // Without a loaded detail there is no phone number, so the tap does nothing.
                if (problemDetail == null) {
                    break;
                }
                final MaterialDialog dialog = DialogUtils.callDialog(this, "客服电话", problemDetail.getKftel(), "拨打","取消");
                MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the tel: number filled in, and the
                        // user still places the call.
                        Uri uri = Uri.parse("tel:" + problemDetail.getKftel());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                break;
        }
    }

    /**
     * Result code 3 is the value that ProblemActivity.onActivityResult checks for request code 1.
     */
    private void setProcessedResult() {
        setResult(3);
    }

    /**
     * Back leaves without setting a result, so ProblemActivity does not reload.
     */
    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismisses both dialogs so neither outlives the activity window.
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(processingDialog);
    }
}
