/*
 * Shows an article page and lets the user share it. The starting Intent supplies ArtTitle, ArtUrl
 * and ArtPic, which are read again wherever they are needed. initListener builds a WebView in
 * code, adds it to the bound container, loads ArtUrl and closes the loading dialog once progress
 * reaches 100. toShare passes the same extras to OnekeyShare, with a callback that fills in the
 * title, image and link for each target platform. onDestroy unbinds the views, then detaches and
 * destroys the WebView.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;

import unnamed.DialogUtils;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity {

  @Bind(R.id.tv_public_title)
  TextView mTvPublicTitle;
  @Bind(R.id.tv_public_right)
  TextView tvPublicRight;
  @Bind(R.id.rl_view_container)
  RelativeLayout mRlContent;
  /**
   * Created in code rather than in the layout, so onDestroy must detach and destroy it.
   */
  private WebView webView;
  private MaterialDialog loadingDialog;

  @Override
  protected void initView() {
    setContentView(R.layout.activity_share);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    // Created before the page load, and dismissed only by the progress callback below or by
    // onDestroy.
    loadingDialog = DialogUtils.loadingDialog((Context) ShareActivity.this);
    // Built with the App instance as its context, not this activity.
    webView = new WebView(App.getInstance());

    webView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // mRlContent is set only by ButterKnife.bind in initView, so initView must run first.
    mRlContent.addView(webView);
    tvPublicRight.setText("分享");
    mTvPublicTitle.setText(getIntent().getStringExtra("ArtTitle"));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setSavePassword(false);
    webView.getSettings().setSaveFormData(false);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.loadUrl(getIntent().getStringExtra("ArtUrl"));
    // Only a progress value of exactly 100 closes the loading dialog. Lower values leave it
    // showing.
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(newProgress==100){
          DialogUtils.dismissDialog(loadingDialog);
        }
      }
    });

    getIntent().getStringExtra("ArtPic");

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick(R.id.iv_back)
  public void toBack() {
    this.finish();
  }


  /**
   * 分享
   */
  @OnClick(R.id.tv_public_right)
  public void toShare() {
    OnekeyShare oks = new OnekeyShare();
    // 关闭sso授权
    oks.disableSSOWhenAuthorize();
    // The title link and the shared link both point at ArtUrl.
    oks.setTitleUrl(getIntent().getStringExtra("ArtUrl"));
    oks.setText("最专业的家具安装平台-示例家装");
    oks.setImageUrl(getIntent().getStringExtra("ArtPic"));
    oks.setUrl(getIntent().getStringExtra("ArtUrl"));
    // Overrides the defaults for each platform, matched by name. QZone and QQ get title, image and
    // link, while Wechat and WechatMoments also get the SHARE_WEBPAGE type. SinaWeibo and
    // TencentWeibo get only title and image, so this callback sets no link for them.
    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
      @Override
      public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (QZone.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
          paramsToShare.setUrl(getIntent().getStringExtra("ArtUrl"));
        }
        if (QQ.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
          paramsToShare.setUrl(getIntent().getStringExtra("ArtUrl"));
        }
        if (Wechat.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
          paramsToShare.setUrl(getIntent().getStringExtra("ArtUrl"));
          paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
        if (WechatMoments.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
          paramsToShare.setUrl(getIntent().getStringExtra("ArtUrl"));
          paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
        if (SinaWeibo.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
        }
        if (TencentWeibo.NAME.equals(platform.getName())) {
          paramsToShare.setTitle(getIntent().getStringExtra("ArtTitle"));
          paramsToShare.setImageUrl(getIntent().getStringExtra("ArtPic"));
        }
      }
    });
    oks.show(ShareActivity.this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    DialogUtils.dismissDialog(loadingDialog);
    // The WebView is first removed from its parent and then stopped, cleared and destroyed.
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

      // Any Throwable from destroy is caught and printed, so onDestroy still completes.
      try {
        webView.destroy();
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }
  }
}
