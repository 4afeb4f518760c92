/*
 * Shows a help page bundled in the app's assets inside a WebView that is built in code and added
 * to a container from the layout. initData uses mRlContent, so it needs initView to have bound the
 * views first. A loading dialog created in initData closes when page progress reaches 100, and is
 * also closed on destroy. onDestroy detaches the WebView from its parent, stops it, clears it and
 * destroys it.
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

public class OrderHelpActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)      // 导航栏标题
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)     //WebView容器
            RelativeLayout mRlContent;
    private MaterialDialog loadingDialog;
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        // The WebView is built with the application context, not the activity, and is added with
        // match-parent size so it fills the container.
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        // webView 设置支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        // 设置webView推荐使用的窗口，使html界面自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.loadUrl("file:///android_asset/help.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Only a progress value of exactly 100 closes the loading dialog; any lower value
                // leaves it showing.
                if (progress == 100) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("帮助");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    // 退出当前界面时移除并销毁webView
    @Override
    protected void onDestroy() {
        // ButterKnife.unbind clears only the annotated views; the WebView lives in its own field,
        // so it can still be reached for the cleanup below.
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        if (webView != null) {
            // The WebView is removed from its container before destroy, so it is no longer in the
            // view hierarchy when it is torn down.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Any throwable from destroy is caught and printed, so the activity's teardown still
            // finishes.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
