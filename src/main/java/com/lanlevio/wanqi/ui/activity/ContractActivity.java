/*
 * Shows the user's contract page in a WebView that is built in code and added to the bound
 * container. The page address is base_url plus user/get_protocol/ plus the user id. A loading
 * dialog opens before the load and closes when progress reaches 100. The save button opens
 * SignatureActivity and passes on the type extra, and onDestroy detaches and destroys the WebView
 * before unbinding.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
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

import unnamed.ActivityStack;
import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;

public class ContractActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    private WebView webView;
    /**
     * The address is built when the activity object is created, so it uses the uid that is current
     * at that moment.
     */
    private String contractUrl = App.getInstance().getString(R.string.base_url) + "user/get_protocol/" + LoginInfoUtils.getUid();
    private String contractType;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("签署合同");
        contractType = getIntent().getStringExtra("type");
        // The dialog has to exist before the load starts so the progress callback can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        webView.getSettings().setAllowContentAccess(true);// 启用或禁止WebView访问内容数据
        webView.getSettings().setDatabaseEnabled(true);//启用数据库存储API
        webView.getSettings().setDomStorageEnabled(true);//启用或禁用DOM缓存
        webView.getSettings().setAppCacheEnabled(true);//应用缓存API
        webView.getSettings().setSavePassword(false);// 设置WebView是否保存密码
        webView.getSettings().setSaveFormData(false); // 设置WebView是否保存表单数据
        webView.getSettings().setUseWideViewPort(true); // 支持viewport元标签指定的宽度
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.loadUrl(contractUrl);
        // If the page never reaches 100, the dialog stays open until onDestroy dismisses it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is registered in ActivityStack as soon as it is created.
        ActivityStack.addActivity(this);
    }

    @OnClick(R.id.tv_save)
    public void toSignature() {
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("type", contractType);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null mean this cleanup runs at most once. The view is
        // removed from its parent before it is destroyed.
        if (webView != null) {
            mRlContent.removeView(webView);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
