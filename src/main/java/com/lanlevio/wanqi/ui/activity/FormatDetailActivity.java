/*
 * Shows one image full width and vertically centered in a WebView that is fed inline HTML; the
 * image address comes from the "imgUrl" extra. A loading dialog stays up until the page reports
 * full progress. onCreate uses the bound title and web view right after super.onCreate, so they
 * must already be bound by then, as initView does. The HTML is built in a posted Runnable so that
 * the web view's measured height can set the CSS line height.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;

import unnamed.DialogUtils;

public class FormatDetailActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.web_view)
    WebView webView;

    private MaterialDialog loadingDialog;
    private int lineHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_format_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvPublicTitle.setText("规格图片详情");
        loadingDialog = DialogUtils.loadingDialog(this);
        WindowManager wm = this.getWindowManager();
        wm.getDefaultDisplay().getWidth();
        // Display height in pixels, kept final so the posted Runnable can read it.
        final int height = wm.getDefaultDisplay().getHeight();
        // Single column with wide viewport and overview mode scales the page to the screen width;
        // pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress == 100)
                DialogUtils.dismissDialog(loadingDialog);
            }
        });

        // Posting defers the work until after layout, when getHeight returns the measured size
        // rather than zero.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Twice the view height minus the display height; for example, a 1600 px view on a
                // 1920 px display gives 1280 px. The div uses this as its line height, so the
                // middle-aligned image sits centered on that line.
                lineHeight = webView.getHeight() - (height - webView.getHeight());
                webView.loadDataWithBaseURL(null,
                        "<!DOCTYPE html>\n" +
                                "<html lang=\"en\"><head><meta charset=\"UTF-8\" /><title>Document</title><style type=\"text/css\">" +
                                "html,body,div{height: 100%;margin:0px;padding:0px}" +
                                "div{text-align: center;line-height: " + lineHeight + "px;}\n" +
                                "    img{\n" +
                                "        vertical-align: middle;width:100%;\n" +
                                "    }\n" +
                                "\n" +
                                "    </style>\n" +
                                "</head>\n" +
                                "<body>\n" +
                                "    <div>\n" +
                                "        <img src=\"" + getIntent().getStringExtra("imgUrl") + "\" alt=\"\">\n" +
                                "    </div>\n" +
                                "</body>\n" +
                                "</html>",
                        "text/html", "utf-8", "");
            }
        });


    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches, stops and destroys the view before unbind runs, since unbind nulls webView and
        // would make this cleanup skip.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        ButterKnife.unbind(this);
        // Closes the dialog in case the page never reached full progress.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
