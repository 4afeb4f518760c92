/*
 * Shows the registration agreement from a local HTML asset in a WebView that is built in code and
 * added to the bound container. initData shows a loading dialog, creates the WebView with the
 * application context, enables JavaScript and loads the page, then closes the dialog when progress
 * reaches 100. onDestroy detaches and tears down the WebView and dismisses the dialog.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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

import unnamed.DialogUtils;

/**
 * 注册协议
 */
public class RegisterProtocolActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;

    private MaterialDialog loadingDialog;

    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_protocal);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog((Context) this);

        // Needs mRlContent bound by initView beforehand; the WebView uses the application context
        // rather than this activity.
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/protocol.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Only a full 100 closes the dialog; intermediate progress values leave it shown.
                if (newProgress == 100) {
                    // 网页加载完毕，关闭提示框
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("注册协议");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        if (webView != null) {
            // The WebView is removed from its parent before it is destroyed, with loading stopped,
            // JavaScript disabled and history cleared. destroy runs inside a try, so a failure
            // there is printed rather than thrown out of onDestroy.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
