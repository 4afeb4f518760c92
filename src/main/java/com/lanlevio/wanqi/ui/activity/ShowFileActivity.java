/*
 * Shows a remote document in a WebView that is created in code and placed inside the layout's
 * container. initListener sets the texts, shows a loading dialog until page progress reaches 100,
 * keeps link navigation inside the WebView and hands download links to whatever app handles
 * ACTION_VIEW for that URL. The URL comes from the intent extra saveName. onDestroy unbinds views,
 * dismisses the dialog, then detaches and destroys the WebView.
 */
package com.lanlevio.wanqi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
 * 文件详情
 */
public class ShowFileActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;

    /**
     * Created in initListener rather than inflated, so onDestroy must remove it from its parent
     * and destroy it.
     */
    private WebView webView;
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_show_file);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initListener() {
        mTvPublicTitle.setText("文件详情");
        mTvExplain.setText("说明:pdf、doc、docx、xls、xlsx、ppt、wps、zip、rar、txt、swf、lsp、mp3、stl格式的文件需下载," +
                "下载完成后在通知栏查看详情.（若手机没有文件打开软件,请先预装.）");

        loadingDialog = DialogUtils.loadingDialog((Context) this);

        // Built from the application context and sized to fill mRlContent.
        webView = new WebView(App.getInstance());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mRlContent.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation, including a server redirect, loads the requested URL here. Returning
                // true stops the WebView from opening the clicked URL itself.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress arrives in steps up to 100, and only the final value closes the dialog;
                // a page that never completes leaves it open until onDestroy.
                if (newProgress == 100) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
        });

        webView.setDownloadListener(new FileDownloadListener());

        // Cache and history are cleared before the load, so the document is fetched from the
        // network rather than from an earlier cached copy.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(getIntent().getStringExtra("saveName"));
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
            // The WebView is detached from the container first; stopping, clearing and destroying
            // follow, and destroy is wrapped so a throw there is only printed.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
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

    class FileDownloadListener implements DownloadListener {
        private FileDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Nothing is downloaded here: the URL is opened in another app, which handles the
            // file, and the user agent, disposition, mime type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
