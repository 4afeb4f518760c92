/*
 * Lets the user draw a signature on a LinePathView, save it as a PNG in external storage and
 * upload it with the user id to the push_master_signature endpoint. On each resume while
 * shouldRequestPermissions is set, camera and storage permissions are checked and missing ones
 * requested; a denial shows a dialog leading to app settings and stops further prompts. toSave
 * writes the image, shows a progress dialog and schedules UploadSignatureTask five seconds later
 * on uploadTimer. The upload's response handlers close that dialog and, on success, show one of
 * two completion dialogs chosen by signType. onDestroy cancels the timer, pending requests and the
 * dialog.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.view.LinePathView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityStack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import unnamed.DialogUtils;
import cz.msebera.android.httpclient.Header;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import com.loopj.android.http.AsyncHttpClient;
import unnamed.ToastUtils;

/**
 * 生成签名
 *
 */

public class SignatureActivity extends BaseActivity {

    //标题
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    //画板
    @Bind(R.id.lpv)
    LinePathView mLpv;
    /**
     * Progress dialog opened by toSave and closed by the upload callbacks, by a save failure or by
     * onDestroy.
     */
    private MaterialDialog loadingDialog;
    /**
     * Taken from the "type" extra in initListener; "1" picks the completion dialog that only
     * finishes activities, anything else, including null, picks the one that also opens
     * MySignActivity.
     */
    private String signType;
    //网络请求
    private AsyncHttpClient httpClient;
    //上传定时器
    private Timer uploadTimer;

    //权限申请
    protected String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared after the first denied request so onResume stops asking again; nothing in this class
     * sets it back to true.
     */
    private boolean shouldRequestPermissions = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("生成签名");
        signType = getIntent().getStringExtra("type");
        mLpv.setBackColor(Color.WHITE);
        // Same pen setup that toClear reapplies after clearing the board; keep the two in step.
        mLpv.setPaintWidth(20);
        mLpv.setPenColor(Color.BLACK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        //实例化网络请求客户端
        httpClient = new AsyncHttpClient();
        // Connect timeout 10 s, response and overall timeouts 30 s; one client carries every
        // upload from this screen, so onDestroy can cancel them together by context.
        httpClient.setConnectTimeout(10000);
        httpClient.setResponseTimeout(30000);
        httpClient.setTimeout(30000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the settings screen re-checks; runtime
        // permissions need both the device and the app's target to be API 23 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && shouldRequestPermissions) {
            requestMissingPermissions(permissions);
        }
    }

    /**
     * 判断并请求权限
     */
    private void requestMissingPermissions(String... permissions) {
        // The platform methods are found by name with getMethod on the runtime class; any failure
        // in lookup or invoke is only printed, and no request is made.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> permissionDenied = filterDeniedPermissions(permissions);
                if (permissionDenied != null && permissionDenied.size() > 0) {
                    String[] deniedPermissions = permissionDenied.toArray(new String[permissionDenied.size()]);
                    //此处调用了最终会调用重写的onRequestPermissionsResult方法，并传入相关参数
                    Method requestPermissionsMethod = this.getClass().getMethod("requestPermissions", String[].class, int.class);
                    // Request code 0 is the value onRequestPermissionsResult checks for.
                    requestPermissionsMethod.invoke(this, deniedPermissions, 0);
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 过滤掉已允许的权限
     * 获取数组中未授权的权限集合，如果没有则返回空的集合
     */
    private List<String> filterDeniedPermissions(String[] permissions) {
        //创建待授权限的集合
        List<String> requestList = new ArrayList<>();
        // Below API 23 the list stays empty, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                //循环遍历传入的权限组，获取到每个权限
                for (String permission : permissions) {
                    //反射获取指定方法
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    //判断是否拥有权限
                    boolean granted = (PackageManager.PERMISSION_GRANTED == (Integer) checkSelfMethod.invoke(this, permission));
                    // A permission is listed when it is not granted, or when the rationale flag is
                    // true even though it is granted; e.g. CAMERA granted with rationale false is
                    // skipped.
                    if (!granted || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, permission)) {
                        //如果没有授权，加入到待授权限的集合
                        requestList.add(permission);
                    }
                }
            } catch (Throwable ignored) {
                // If lookup or invoke fails partway, the permissions already added are still
                // returned and the remaining ones are never checked.
                ignored.printStackTrace();
            }
        }
        return requestList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the request made in requestMissingPermissions are handled.
        if (requestCode == 0) {
            //如果申请权限没有成功
            if (!allGranted(grantResults)) {
                //显示权限被拒绝的Dialog
                showPermissionDeniedDialog();
                // Set after the dialog is shown so the next onResume, such as after returning from
                // settings, does not prompt again.
                shouldRequestPermissions = false;
            }
        }
    }

    /**
     * 遍历每个权限是否被允许
     */
    private boolean allGranted(int[] grantResults) {
        // An empty result array, as delivered when the request is interrupted, counts as all
        // granted and so shows no dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 不能获取到权限，显示提示框
     * 引导用户前往APP设置界面进行权限开启
     */
    private void showPermissionDeniedDialog() {
        // Both buttons close the dialog first; the positive one then opens this app's settings
        // page and the negative one finishes the activity.
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        MDButton mOKBtn = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton mCancelBtn = dialog.getActionButton(DialogAction.NEGATIVE);
        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details screen is addressed by a URI of the form package:<package name>.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    //清屏
    @OnClick(R.id.tv_clear)
    public void toClear() {
        // clear resets the board, after which background, pen width and colour are set again to
        // the values from initListener.
        mLpv.clear();
        mLpv.setBackColor(Color.WHITE);
        mLpv.setPaintWidth(20);
        mLpv.setPenColor(Color.BLACK);
    }

    //保存图像
    @SuppressLint("SdCardPath")
    @OnClick(R.id.tv_save)
    public void toSave() {
        // getTouched false means nothing was drawn, so only a toast is shown and no file is
        // written or uploaded.
        if (mLpv.getTouched()) {
            //上传合同对话框
            loadingDialog = DialogUtils.signingDialog(this);
            try {
                // Saved as WqSign.png at the root of external storage; UploadSignatureTask reads
                // the same path, so the two names must match.
                mLpv.save(Environment.getExternalStorageDirectory() + "/WqSign.png", true, 10);
                // The timer is created once and reused, so pressing save again schedules another
                // upload on the same timer thread.
                if (uploadTimer == null) {
                    uploadTimer = new Timer();
                }
                // The upload starts 5000 ms later on the timer's background thread, and the
                // progress dialog stays up meanwhile.
                uploadTimer.schedule(new UploadSignatureTask(), 5000);
            } catch (IOException e) {
                e.printStackTrace();
                // Only a save failure closes the dialog here; after a successful save it stays
                // until an upload callback closes it.
                DialogUtils.dismissDialog(loadingDialog);
                Toast.makeText(this, "签名保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
    }

    //关闭
    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    //上传签名合同任务
    class UploadSignatureTask extends TimerTask {
        /**
         * Runs on the timer thread; the post is asynchronous and its callbacks move their UI work
         * to the main thread with runOnUiThread.
         */
        @SuppressLint("SdCardPath")
        @Override
        public void run() {
            //实例化网络请求参数
            RequestParams params = new RequestParams();

            //组装参数数据

            params.add("uid", LoginInfoUtils.getUid());
            try {
                // If the file is missing, the exception is only printed and the post still goes
                // out carrying just uid.
                params.put("_img", new File(Environment.getExternalStorageDirectory(), "WqSign.png"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            //发送网络请求
            try {
                // The URL is the base_url string resource plus user/push_master_signature; passing
                // this activity as context lets onDestroy cancel the request.
                httpClient.post(SignatureActivity.this, App.getInstance().getString(R.string.base_url) + "user/push_master_signature", params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                    //请求成功的回调
                    @Override
                    public void onSuccess(final int statusCode, Header[] headList, final byte[] binaryData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭上传合同对话框
                                DialogUtils.dismissDialog(loadingDialog);

                                //请求成功，转换成字符串
                                String aResponse = new String(binaryData);
                                // Code 1 means success; any other code shows the server's msg as a
                                // toast and leaves the user on this screen.
                                ResponseEntity responseEntity = JsonUtils.parseObject(aResponse, ResponseEntity.class);
                                //服务器返回正常信息
                                if (responseEntity.getCode() == 1) {
                                    //成功状态分类显示
                                    if ("1".equals(signType)) {
                                        // Both buttons close the dialog and then finish the
                                        // stacked activities.
                                        final MaterialDialog dialog = DialogUtils.closeDialog(SignatureActivity.this,"提示","合同签署成功，您可以去接单页面正常接单报价了！" );
                                        MDButton mOKBtn = dialog.getActionButton(DialogAction.POSITIVE);
                                        MDButton mCancelBtn = dialog.getActionButton(DialogAction.NEGATIVE);
                                        mOKBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DialogUtils.dismissDialog(dialog);
                                                ActivityStack.finishActivities();
                                            }
                                        });
                                        mCancelBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DialogUtils.dismissDialog(dialog);
                                                ActivityStack.finishActivities();
                                            }
                                        });
                                    } else {
                                        final MaterialDialog dialog = DialogUtils.contractDialog(SignatureActivity.this,"提示","合同签署成功，您可以正常接单报价了！" );
                                        MDButton mOKBtn = dialog.getActionButton(DialogAction.POSITIVE);
                                        MDButton mCancelBtn = dialog.getActionButton(DialogAction.NEGATIVE);
                                        mOKBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DialogUtils.dismissDialog(dialog);
                                                ActivityStack.finishActivities();
                                                // MySignActivity is started only from the positive
                                                // button, after the stacked activities have been
                                                // finished.
                                                SignatureActivity.this.startActivity(new Intent(SignatureActivity.this, MySignActivity.class));
                                            }
                                        });
                                        mCancelBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                DialogUtils.dismissDialog(dialog);
                                                ActivityStack.finishActivities();
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                                }
                            }
                        });
                    }

                    //请求失败
                    @Override
                    public void onFailure(final int statusCode, Header[] headList, final byte[] binaryData, final Throwable error) {
                        // Any HTTP or network failure closes the progress dialog and shows a
                        // generic retry toast; nothing here deletes the saved file, so save can be
                        // pressed again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭上传合同对话框
                                DialogUtils.dismissDialog(loadingDialog);
                                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the post are only printed.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling the timer drops any upload not yet started; requests tied to this context are
        // then cancelled with interruption allowed, and the dialog is closed.
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
        httpClient.cancelRequests(this, true);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
