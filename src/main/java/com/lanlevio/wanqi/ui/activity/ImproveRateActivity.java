/*
 * Shows the bundled asset page analysis.html in a WebView created in code and added to the bound
 * container, with a loading dialog that closes once progress reaches 100. The view has JavaScript,
 * DOM storage, database and app cache enabled, and saving of passwords and form data turned off.
 * Because the view is not a Butter Knife field, onDestroy tears it down by hand.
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

public class ImproveRateActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    private WebView webView;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_improve_rate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        // Built with the application context, so the view holds no reference to this activity.
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl("file:///android_asset/analysis.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 marks the load as finished; until then the dialog stays up.
                if (newProgress == 100) {
                   DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("经营分析");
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

        // Unbinding first does not affect webView, which is a plain field outside Butter Knife.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        if (webView != null) {
            // Detaches only if the view is still attached; the cast expects any parent to be a
            // ViewGroup.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // Any error thrown by destroy is only printed, so the rest of the activity's teardown
            // carries on.
            try {
                webView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
