/*
 * Shows one of three qualification pages in a WebView, chosen by the intent extra type, and
 * receives an exam score back from the page through showScore. A score of 80 or more, once the
 * user confirms it, is reported to the server as the matching qualification for the signed-in
 * user. On success the activity posts QualifyPassedEvent and closes. initView must bind the
 * container before initData adds the WebView to it, and onDestroy detaches and destroys that
 * WebView.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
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
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.net.URI;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.QualifyPassedEvent;
import unnamed.ToastUtils;

public class QualifyDetailActivity extends BaseActivity{
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    /**
     * Shown in initData and dismissed once page progress reaches 100, or in onDestroy.
     */
    private MaterialDialog loadingDialog;
    /**
     * Created in code with the application context rather than declared in the layout, and torn
     * down by hand in onDestroy.
     */
    private WebView webView;
    /**
     * URI.resolve with a leading slash keeps the scheme and host of base_url and replaces its
     * path. These initializers run when the activity object is constructed, before onCreate.
     */
    private String attentionUrl=URI.create(App.getInstance().getString(R.string.base_url)).resolve("/qualification/attention.html?type=1").toString();
    private String serviceUrl=URI.create(App.getInstance().getString(R.string.base_url)).resolve("/qualification/service.html?type=1").toString();
    private String punishUrl=URI.create(App.getInstance().getString(R.string.base_url)).resolve("/qualification/system.html?type=1").toString();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_qualify_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        webView = new WebView(App.getContext());
        // -1 is MATCH_PARENT for both width and height.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        mRlContent.addView(webView);
        // JavaScript must be on for the page to call the javatojs bridge and for the javascript:
        // URL below to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress dismisses the dialog; if no page loads, it stays until
                // onDestroy.
                if (newProgress == 100) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });
        // A missing or unknown type loads no page and also leaves the title unset in initListener.
        if("attention".equals(getIntent().getStringExtra("type"))){
            webView.loadUrl(attentionUrl);
        }else if("service".equals(getIntent().getStringExtra("type"))){
            webView.loadUrl(serviceUrl);
        }else if("punish".equals(getIntent().getStringExtra("type"))){
            webView.loadUrl(punishUrl);
        }
        // Exposes this activity to page scripts as javatojs; on Android 4.2 and later only
        // @JavascriptInterface methods, here showScore, can be called.
        webView.addJavascriptInterface(this,"javatojs");
        webView.loadUrl("javascript:get()");
    }

    @Override
    protected void initListener() {
        if("attention".equals(getIntent().getStringExtra("type"))){
            mTvPublicTitle.setText("注意事项");
        }else if("service".equals(getIntent().getStringExtra("type"))){
            mTvPublicTitle.setText("服务规范");
        }else if("punish".equals(getIntent().getStringExtra("type"))){
            mTvPublicTitle.setText("处罚制度");
        }
    }
    /**
     * Called by page script on a WebView background thread, so all dialog work is posted to the
     * main thread.
     */
    @JavascriptInterface
    public void showScore(final int score){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pass mark is inclusive: 80 passes, while 79 shows the retry message.
                if(score>=80){
                    final MaterialDialog dialog = DialogUtils.messageDialogWithButton(QualifyDetailActivity.this,"警告","恭喜您,本次得分"+score+"分,请继续加油！","确定");
                    MDButton btnSure = dialog.getActionButton(DialogAction.POSITIVE);
                    btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismissDialog(dialog);
                            // The network call starts only when the user confirms the pass dialog.
                            // qualify is 1, 2 or 3 for attention, service or punish, and no
                            // qualify value is sent for any other type.
                            RequestParams params = new RequestParams();
                            params.add("uid",LoginInfoUtils.getUid());
                            if("attention".equals(getIntent().getStringExtra("type"))){
                                params.add("qualify","1");
                            }else if("service".equals(getIntent().getStringExtra("type"))){
                                params.add("qualify","2");
                            }else if("punish".equals(getIntent().getStringExtra("type"))){
                                params.add("qualify","3");
                            }
                            new BaseHttpRequest() {
                                @Override
                                protected void onFailure(Throwable e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToastFromContext(App.getContext(),"网络异常,请稍后重试");
                                        }
                                    });
                                }

                                @Override
                                protected void onSuccess(final String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ResponseEntity entity = JsonUtils.parseObject(s,ResponseEntity.class);
                                            // Code 1 means the qualification was recorded;
                                            // subscribers learn of it through the event before
                                            // this screen closes.
                                            if(entity.getCode()==1){
                                                EventBus.getDefault().post(new QualifyPassedEvent());
                                                finish();
                                            }else{
                                                ToastUtils.showToastFromContext(App.getContext(),entity.getMsg());
                                            }
                                        }
                                    });
                                }
                            }.get(QualifyDetailActivity.this,"userauth/qualificationAuth",params);
                        }
                    });
                }else{
                    final MaterialDialog dialog = DialogUtils.messageDialogWithButton(QualifyDetailActivity.this,"警告","本次考试得"+score+"分,考试未通过请点击试卷顶端的《服务规范》和《完企规则》学习再考","确定");
                    MDButton btnSure = dialog.getActionButton(DialogAction.POSITIVE);
                    btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismissDialog(dialog);
                        }
                    });
                }
            }
        });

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
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        // The WebView is removed from its parent before it is stopped and destroyed, because
        // destroy expects a detached view.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                // Any exception from destroy is printed so that the rest of the activity teardown
                // continues.
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
