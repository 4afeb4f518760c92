/*
 * Settings screen. initListener reads the stored settings record, the app version and the cache
 * size into the bound views, and user actions then branch out through toFunctionPage, exit and the
 * push switch. The switch writes "1" or "2" back to the settings record and resumes or stops
 * JPush. Account changes first check the password with a POST to user/auth_paw. Update checks GET
 * public/getversion, compare version codes and may download and install an APK behind a progress
 * dialog. Logging out deletes the login record, opens LoginActivity, clears the JPush alias
 * through the handler and calls ActivityStack.finishActivities. initView must run before
 * initListener, because the bound fields stay null until ButterKnife.bind runs.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqLoginInfo;
import com.lanlevio.wanqi.module.WqSetInfo;
import com.lanlevio.wanqi.module.WqVersion;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.kyleduo.switchbutton.SwitchButton;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Set;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.CacheUtils;
import unnamed.DaoProvider;
import unnamed.DialogUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.AsyncHttpClient;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity {
  @Bind(R.id.tv_public_title)
  TextView mTvPublicTitle;
  @Bind(R.id.sb_push_notice)
  SwitchButton mSbPushNotice;
  @Bind(R.id.tv_version_num)
  TextView mTvVersionNum;
  @Bind(R.id.tv_clean_cache)
  TextView mTvCleanCache;
  /**
   * Holds the settings row loaded in initListener. switchPushNotice changes and saves this same
   * instance.
   */
  private WqSetInfo setInfo;
  /**
   * Kept as a field so that the request callbacks and onDestroy can all dismiss the update-check
   * dialog.
   */
  private MaterialDialog loadingDialog;


  @Override
  protected void initView() {
    // The layout must be set before bind, because the binder's required lookups search this
    // activity's views.
    setContentView(R.layout.activity_set);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    mTvPublicTitle.setText("设置");
    // unique() yields the matching row or null. With null, or with a value other than "1" or "2",
    // the switch keeps its layout state.
    setInfo = DaoProvider.getSetInfoService().queryBuilder().unique();
    if (setInfo != null) {
      //是否接收推送消息，1接收，2不接收
      if ("1".equals(setInfo.getIsPushMessage())) {
        // If this call changes the switch's state, the listener attached in bind runs
        // switchPushNotice. That method saves the same value again and calls JPush.
        mSbPushNotice.setChecked(true);
      } else if ("2".equals(setInfo.getIsPushMessage())) {
        mSbPushNotice.setChecked(false);
      }
    }
    // Shown as "V" followed by the version name, so a name of 1.2.0 displays as V1.2.0.
    mTvVersionNum.setText("V" + new AppUtils(SetActivity.this).getVersionName());
    // If reading the cache size throws, the label keeps whatever text the layout gave it.
    try {
      mTvCleanCache.setText(CacheUtils.getCacheSize(SetActivity.this));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this instance with ActivityStack, whose finishActivities is called on logout.
    ActivityStack.addActivity(SetActivity.this);
  }

  @OnCheckedChanged(R.id.sb_push_notice)
  public void switchPushNotice(SwitchButton switchButton) {
    // Reads the switch's new state. "1" and "2" are the same codes that initListener maps back to
    // checked and unchecked.
    if (switchButton.isChecked()) {
      setInfo.setIsPushMessage("1");
      //恢复接收推送
      JPushInterface.resumePush(getApplicationContext());
    } else {
      setInfo.setIsPushMessage("2");
      //停止接收推送
      JPushInterface.stopPush(getApplicationContext());
    }
    // Writes the changed record back through the same settings service that initListener reads
    // from.
    DaoProvider.getSetInfoService().update(setInfo);
  }

  @OnClick({R.id.rl_clean_cache, R.id.rl_modify_psd, R.id.rl_modify_account,
      R.id.rl_permission_set, R.id.rl_check_update, R.id.rl_feedback, R.id.rl_about_us})
  public void toFunctionPage(View view) {
    // Each id listed in the @OnClick has a case here. The binder wires all seven rows to this one
    // method.
    switch (view.getId()) {
      case R.id.rl_clean_cache:
        CacheUtils.clearCache(SetActivity.this);
        // After clearing, the label is set to a fixed string rather than measured again.
        mTvCleanCache.setText("0.0MB");
        break;
      case R.id.rl_modify_psd:
        startActivity(new Intent(SetActivity.this, ModifyPsdActivity.class));
        break;
      case R.id.rl_modify_account:
        showPasswordDialog();
        break;
      case R.id.rl_permission_set:
        // Opens the system app-details settings page for this package, where the user can manage
        // its permissions. The data URI takes the form package:<name>.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        break;
      case R.id.rl_check_update:
        checkUpdate();
        break;
      case R.id.rl_feedback:
        startActivity(new Intent(SetActivity.this, FeedbackActivity.class));
        break;
      case R.id.rl_about_us:
        startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
        break;
    }
  }

  /**
   * setOnClickListener replaces the buttons' own click handling, so each listener below dismisses
   * the dialog itself.
   */
  private void showPasswordDialog() {
    final MaterialDialog dialog = DialogUtils.loginPasswordDialog(SetActivity.this);
    MDButton pos = dialog.getActionButton(DialogAction.POSITIVE);
    MDButton nav = dialog.getActionButton(DialogAction.NEGATIVE);
    pos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
        // Surrounding whitespace is trimmed before the password is sent. An empty input is still
        // sent.
        String psd = dialog.getInputEditText().getText().toString().trim();
        verifyPassword(psd);
      }
    });
    nav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
      }
    });
  }

  /**
   * 验证密码
   */
  private void verifyPassword(String psd) {
    // Sends the stored user id as uid and the typed password as paw.
    RequestParams params = new RequestParams();
    params.add("uid", LoginInfoUtils.getUid());
    params.add("paw", psd);
    BaseHttpRequest request = new BaseHttpRequest() {
      @Override
      protected void onFailure(Throwable error) {
        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
      }

      @Override
      protected void onSuccess(final String content) {
        // runOnUiThread moves the handling to the main thread, whatever thread BaseHttpRequest
        // calls back on, because the handling starts an activity or shows a toast.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ResponseEntity res = JsonUtils.parseObject(content, ResponseEntity.class);
            // Only code 1 opens ModifyAccountActivity. Any other code shows the response's msg as
            // a toast.
            if (res.getCode() == 1) {
              startActivity(new Intent(SetActivity.this, ModifyAccountActivity.class));
            } else {
              ToastUtils.showToastFromContext(App.getInstance(), res.getMsg());
            }
          }
        });
      }
    };
    request.post(SetActivity.this, "user/auth_paw", params);
  }

  /**
   * 检测更新
   */
  private void checkUpdate() {
    // Stored in the field so that the failure path, the success path and onDestroy can all dismiss
    // it.
    loadingDialog = DialogUtils.loadingDialog((Context) SetActivity.this);
    RequestParams params = new RequestParams();
    params.add("source", "3");
    BaseHttpRequest request = new BaseHttpRequest() {
      @Override
      protected void onFailure(Throwable error) {
        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
        DialogUtils.dismissDialog(loadingDialog);
      }

      @Override
      protected void onSuccess(final String content) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Dismissed before parsing. When the code is not 1, the spinner closes and nothing
            // else is shown.
            DialogUtils.dismissDialog(loadingDialog);
            ResponseEntity res = JsonUtils.parseObject(content, ResponseEntity.class);
            if (res.getCode() == 1) {
              // data is turned back into a string and parsed again as WqVersion.
              final WqVersion version = JsonUtils.parseObject(res.getData().toString(), WqVersion.class);
              // Compares the installed version code with the server's code parsed as an int. With
              // an installed code of 5, a server value of "6" offers the update, while "5" or
              // lower shows the latest-version dialog.
              if (new AppUtils(SetActivity.this).getVersionCode()< Integer.parseInt(version.getVersionCode())) {
                // The release-notes text passed here is fixed in the code and does not come from
                // the server response.
                final MaterialDialog dialog = DialogUtils.updateDialog((Context) SetActivity.this, version.getVersionName(), "1.优化部分页面\n" +
                    "2.新增部分功能");
                MDButton pos = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton nav = dialog.getActionButton(DialogAction.NEGATIVE);
                pos.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    DialogUtils.dismissDialog(dialog);
                    // The download starts only after the user confirms, and it uses the URL from
                    // the server's version record.
                    downloadApk(version.getDownlandUrl());
                  }
                });
                nav.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    DialogUtils.dismissDialog(dialog);
                  }
                });
              } else {
                // Both buttons of the latest-version dialog only dismiss it.
                final MaterialDialog dialog = DialogUtils.latestVersionDialog(SetActivity.this);
                MDButton pos = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton nav = dialog.getActionButton(DialogAction.NEGATIVE);
                pos.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    DialogUtils.dismissDialog(dialog);
                  }
                });
                nav.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    DialogUtils.dismissDialog(dialog);
                  }
                });
              }
            }
          }
        });
      }
    };
    request.get(SetActivity.this, "public/getversion", params);
  }

  /**
   * 下载安装包
   */
  private void downloadApk(String url) {
    // The downloading dialog is created before the request so that the progress callbacks have a
    // dialog to update.
    final MaterialDialog dialog = DialogUtils.downloadingDialog(SetActivity.this);
    // The response body is written to the file chosen by AppUtils.getApkFile, and that file is
    // later handed to installApk.
    File file = AppUtils.getApkFile(SetActivity.this);
    final AsyncHttpClient httpClient = new AsyncHttpClient();
    httpClient.get(SetActivity.this, url, new FileAsyncHttpResponseHandler(file) {
      @Override
      public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        Toast.makeText(SetActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(dialog);
      }

      @Override
      public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Both the maximum and the current value are narrowed to int and set on each callback. For
        // example, 1048576 of 4194304 bytes shows a quarter.
        dialog.setMaxProgress((int) totalSize);
        dialog.setProgress((int) bytesWritten);
      }

      @Override
      public void onSuccess(int i, Header[] headers, File file) {
        DialogUtils.dismissDialog(dialog);
        // Installation starts as soon as the dialog is closed, using the completed file.
        AppUtils.installApk(SetActivity.this, file);
      }
    });
    // The positive button acts as cancel. cancelAllRequests(true) stops this client's download,
    // interrupting it if it is running, and then the dialog closes.
    MDButton pos = dialog.getActionButton(DialogAction.POSITIVE);
    pos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        httpClient.cancelAllRequests(true);
        DialogUtils.dismissDialog(dialog);
      }
    });
  }

  /**
   * 退出登录
   */
  @OnClick(R.id.tv_exit)
  public void exit() {
    // Logout happens only from the positive button. The negative button just closes the dialog.
    final MaterialDialog dialog = DialogUtils.confirmDialog(SetActivity.this, "警告", "确定退出登录?");
    MDButton pos = dialog.getActionButton(DialogAction.POSITIVE);
    MDButton nav = dialog.getActionButton(DialogAction.NEGATIVE);
    pos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
        // The stored login row is deleted if one exists. With none, the flow still goes on to the
        // login screen.
        WqLoginInfo loginInfo = DaoProvider.getLoginInfoService().queryBuilder().unique();
        if (loginInfo != null) {
          DaoProvider.getLoginInfoDao().delete(loginInfo);
        }
        startActivity(new Intent(SetActivity.this, LoginActivity.class));
        // clearAlias only posts a message, so the alias reset runs later on the handler's looper
        // and not inside this click.
        clearAlias();
        ActivityStack.finishActivities();
      }
    });
    nav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
      }
    });
  }

  /**
   * The "what" value of the only message the handler acts on. Messages with other values are
   * ignored.
   */
  private static final int MSG_SET_ALIAS = 1001;
  /**
   * Built without a Looper argument, so it uses the looper of the thread that creates the
   * activity, which is the main thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SET_ALIAS:
          // msg.obj carries the alias to set, tags are passed as null, and aliasCallback receives
          // the result.
          JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
          break;
      }
    }
  };
  /**
   * Only result code 6002 is handled. If the network is available, the same alias is posted again
   * after 60 * 1000 ms, which is one minute. Without network, or for any other code, nothing is
   * retried.
   */
  private TagAliasCallback aliasCallback = new TagAliasCallback() {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      switch (code) {
        case 6002:
          if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Message msg = handler.obtainMessage(MSG_SET_ALIAS, alias);
            handler.sendMessageDelayed(msg, 60 * 1000);
          }
          break;

      }
    }
  };

  // 清空推送别名
  private void clearAlias() {
    // Sends an empty alias through MSG_SET_ALIAS, the same path the retry in aliasCallback uses.
    handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, ""));
  }

  @OnClick(R.id.iv_back)
  public void toBack() {
    this.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding sets the bound view fields to null, so nothing should read them after this point.
    ButterKnife.unbind(this);
    // Closes an update-check spinner that is still showing when the screen is destroyed.
    DialogUtils.dismissDialog(loadingDialog);
  }

}
