/*
 * Shows one message as a web page. initListener picks the title from the "MsgType" extra, builds a
 * WebView inside the bound container, and loads the "MsgUrl" extra with the user id appended. A
 * loading dialog stays up until page progress reaches 100. Leaving by the back icon or the back
 * key posts a MessageDetailClosedEvent on the default EventBus. onDestroy unbinds the views,
 * dismisses the dialog and tears down the WebView.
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

import org.greenrobot.eventbus.EventBus;

import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;
import unnamed.MessageDetailClosedEvent;

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title) TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container) RelativeLayout mRlContent;

    private WebView webView;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Comparing against the literal means a missing extra (null) is handled without an
        // exception. Only "1" to "4" set a title; any other value leaves the layout's default
        // text.
        if("1".equals(getIntent().getStringExtra("MsgType"))) {
            mTvPublicTitle.setText("交易动态详情");
        } else if("2".equals(getIntent().getStringExtra("MsgType"))) {
            mTvPublicTitle.setText("系统通知详情");
        } else if("3".equals(getIntent().getStringExtra("MsgType"))) {
            mTvPublicTitle.setText("收件箱详情");
        } else if("4".equals(getIntent().getStringExtra("MsgType"))) {
            mTvPublicTitle.setText("发件箱详情");
        }
        loadingDialog = DialogUtils.loadingDialog(this);
        // The WebView is built on the application context rather than this activity. It is sized
        // to fill the RelativeLayout it is added to.
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The uid is appended with "&", so the URL is expected to already carry a query string,
        // for example "…?id=5" becomes "…?id=5&uid=42". A missing extra turns into the literal
        // text "null&uid=…".
        webView.loadUrl(getIntent().getStringExtra("MsgUrl")+"&uid="+ LoginInfoUtils.getUid());
        // The client is set after loadUrl, so any progress reported before this point is not
        // observed.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The dialog closes only at exactly 100. A page that never reaches 100 keeps it
                // open until onDestroy dismisses it.
                if(newProgress == 100){
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Both exit paths post the same event: this handler posts before finish, while
        // onBackPressed posts after the default back handling.
        EventBus.getDefault().post(new MessageDetailClosedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MessageDetailClosedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        if(webView != null) {
            // The WebView is removed from its parent before destroy is called on it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Any Throwable from destroy is caught and printed, so onDestroy still completes.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
