/*
 * Shows the signed-in user's contract state. initData asks "public/is_signature" about the uid. A
 * value of "1" shows the content panel and builds a WebView inside it that loads protocolUrl. A
 * value of "2" shows the other panel, whose sign button opens ContractActivity. The WebView is
 * created in code and reachable only through the webView field, so onDestroy detaches it and tears
 * it down after unbinding the views and dismissing the dialogs.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqSignature;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * 我的签约
 */
public class MySignActivity extends BaseActivity {

/*--------------------------------------------------View定义----------------------------------------------------------*/
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    /**
     * This panel is an empty host that receives the WebView built in code once the server reports
     * "1".
     */
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    @Bind(R.id.rl_other)
    RelativeLayout mRlOther;


/*--------------------------------------------------变量定义----------------------------------------------------------*/
    private WebView webView;

    /**
     * Created in initData before the request is sent, and dismissed on either outcome and again in
     * onDestroy.
     */
    private MaterialDialog loadingDialog;

    private MaterialDialog progressDialog;

    //我的签约请求地址
    private String protocolUrl = App.getInstance().getString(R.string.base_url) + "user/get_protocol_signature/" + LoginInfoUtils.getUid();

/*--------------------------------------------------重写方法----------------------------------------------------------*/


    @Override
    protected void initView() {
        // The layout is inflated before binding so ButterKnife finds the three ids.
        setContentView(R.layout.activity_my_sign);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.submittingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);

                        // Only code 1 is handled as data; any other code shows the server's
                        // message and leaves both panels as laid out.
                        if (entity.getCode() == 1) {
                            WqSignature wqSignature = JsonUtils.parseObject(entity.getData().toString(), WqSignature.class);
                            // Values other than "1" and "2" change nothing on screen.
                            if (wqSignature.getIs_signature().equals("1")) {

                                // Each view is checked for null because ButterKnife.unbind in
                                // onDestroy clears these fields if the response arrives late.
                                if (mRlContent != null)
                                    mRlContent.setVisibility(View.VISIBLE);
                                if (mRlOther != null)
                                    mRlOther.setVisibility(View.GONE);

                                // The method returns before building a WebView when the host panel
                                // is gone, so no WebView is created for a destroyed screen.
                                if (mRlContent == null)
                                    return;
                                // The WebView is built with the application context rather than
                                // this activity and is sized to fill its host panel.
                                webView = new WebView(App.getInstance());
                                webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                mRlContent.addView(webView);

                                // JavaScript, DOM storage, database and app cache are enabled for
                                // the page, password and form saving are off, and the wide
                                // viewport with overview mode scales the page to the screen width.
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.getSettings().setAllowContentAccess(true);
                                webView.getSettings().setDatabaseEnabled(true);
                                webView.getSettings().setDomStorageEnabled(true);
                                webView.getSettings().setAppCacheEnabled(true);
                                webView.getSettings().setSavePassword(false);
                                webView.getSettings().setSaveFormData(false);
                                webView.getSettings().setUseWideViewPort(true);
                                webView.getSettings().setLoadWithOverviewMode(true);

                                webView.loadUrl(protocolUrl);

                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);

                                        // A progress of 100 means the page has finished loading.
                                        if (newProgress == 100) {
                                            DialogUtils.dismissDialog(progressDialog);
                                        }
                                    }
                                });

                            } else if (wqSignature.getIs_signature().equals("2")) {

                                if (mRlContent != null)
                                    mRlContent.setVisibility(View.GONE);
                                if (mRlOther != null)
                                    mRlOther.setVisibility(View.VISIBLE);

                            }
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "public/is_signature", params);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("我的合同");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.addActivity(this);
    }

    @OnClick(R.id.tv_sign)
    public void toSign() {
        // ContractActivity receives the string extra "type" set to "1".
        Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }
/*--------------------------------------------------其他方法----------------------------------------------------------*/

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls mRlContent and mRlOther, which the pending response callback checks
        // before touching them.
        ButterKnife.unbind(this);

        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(loadingDialog);

        // The WebView is first removed from its parent, then stopped, stripped of JavaScript,
        // cleared and destroyed. A throw from destroy is caught and only printed, so onDestroy
        // still returns normally.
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
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
