/*
 * Shows the app's about page, a local asset HTML file, in a WebView that initData builds and adds
 * to the bound container. A loading dialog stays up until the page reports full progress. initView
 * must run before initData, since the container field is only set by the ButterKnife bind there.
 * onDestroy unbinds the views, closes the dialog, then detaches, stops and destroys the WebView.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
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

import unnamed.DialogUtils;

/**
 * 关于我们
 */
@SuppressWarnings("unused")
public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;

    private MaterialDialog progressDialog;
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog(this);

        // WebView 用 Application 上下文创建并动态加入容器
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/about.html");
        // The chrome client is attached after loadUrl. If loading ends without a 100 report
        // reaching it, the dialog stays open until onDestroy dismisses it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate values such as 40 or 80 leave the dialog up; only exactly 100
                // dismisses it.
                if (newProgress == 100) {
                    DialogUtils.dismissDialog(progressDialog);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("关于我们");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
        // webView is null if initData never ran, and the parent is checked so a view already
        // detached is not removed twice.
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
            // destroy is wrapped in a Throwable catch, so a teardown failure is only printed and
            // never escapes onDestroy.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
