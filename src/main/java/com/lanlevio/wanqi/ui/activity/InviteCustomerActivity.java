/*
 * Shows an invite picture whose address arrives in the "url" intent extra and lets the user save
 * it to the device gallery. The picture is loaded twice from that address. ImageLoadUtils fills
 * the on-screen ImageView, while downloadBitmap decodes a Bitmap on a worker thread into
 * inviteBitmap. Tapping save shows a progress dialog and schedules DelayedSaveTask on saveTimer
 * two seconds later. That task writes the bitmap as a JPEG, registers it with the gallery, then
 * dismisses the dialog and toasts on the UI thread. onDestroy cancels the timer so no pending save
 * runs after the screen closes.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DialogUtils;
import unnamed.ImageLoadUtils;
import unnamed.ToastUtils;

public class InviteCustomerActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    /**
     * 进度对话框
     */
    private MaterialDialog progressDialog;
    /**
     * 邀请图片
     */
    private volatile Bitmap inviteBitmap;
    /**
     * 保存定时器
     */
    private Timer saveTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_customer);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Fills inviteBitmap in the background; the delayed save task reads that field, not this
        // call's return value.
        downloadBitmap(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("邀请客户");
        Log.i("Jiayi", getIntent().getStringExtra("url"));
        // The displayed image comes from this loader, so what is shown and what gets saved are
        // fetched separately.
        ImageLoadUtils.loadReceiveImage(this, getIntent().getStringExtra("url"), mIvPic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_save)
    public void toSave() {
        // The dialog stays up until saveBitmap or saveFailed dismisses it on the UI thread.
        progressDialog = DialogUtils.submittingDialog(this);
        // One Timer is created lazily and reused; every tap queues another task on its single
        // background thread.
        if (saveTimer == null) {
            saveTimer = new Timer();
        }
        // The 2000 ms delay gives the download started in initData time to finish; if it hasn't,
        // the task reads null and the user sees the failure toast.
        saveTimer.schedule(new DelayedSaveTask(), 2000);
    }

    /**
     * 保存图片到本地目录下
     */
    private void saveBitmap(Context context, Bitmap bitmap) {
        // Null covers a download that failed, produced no decodable image, or is still running.
        if (bitmap == null) {
            saveFailed();
            return;
        }
        // The folder sits at the root of external storage; mkdir creates only this one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "WqMap");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Using the current time in milliseconds gives each save a distinct file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Any error while opening, writing or closing ends in saveFailed and skips the gallery
            // steps below.
            e.printStackTrace();
            saveFailed();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed();
            return;
        }

        try {
            // This also copies the file into the MediaStore images collection. A failure here is
            // only logged, and the save is still reported as a success.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file
                .getAbsolutePath())));

        // This method runs on the Timer thread, so the dialog and toast work is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog(progressDialog);
                ToastUtils.showToastFromContext(App.getInstance(), "图片保存成功，路径：手机存储/Pictures");
            }
        });
    }

    /**
     * Called from the Timer thread, which is why the UI work goes through runOnUiThread.
     */
    private void saveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog(progressDialog);
                ToastUtils.showToastFromContext(App.getInstance(), "图片保存失败，请稍后重试");
            }
        });
    }

    /**
     * 下载图片
     */
    private Bitmap downloadBitmap(final String url) {

        // The network call runs on its own thread to keep it off the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                InputStream is = null;
                URL u = null;
                try {
                    u = new URL(url);

                } catch (MalformedURLException e) {

                    e.printStackTrace();
                }

                try {
                    HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    is = connection.getInputStream();
                    try {
                        // decodeStream gives null when the bytes are not a decodable image, which
                        // leaves inviteBitmap null.
                        inviteBitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();

        // The thread has only just started, so this returns whatever inviteBitmap held beforehand,
        // not the new download.
        return inviteBitmap;
    }

    @OnClick(R.id.tv_desc)
    public void toOpenPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens its own details page in system
        // settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * run executes on saveTimer's thread, not the UI thread.
     */
    class DelayedSaveTask extends TimerTask {
        @Override
        public void run() {
            saveBitmap(InviteCustomerActivity.this, inviteBitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling drops any save still waiting in the queue; a task that is already running is
        // not interrupted.
        if (saveTimer != null) {
            saveTimer.cancel();
        }
        // Dismissing here keeps a dialog from outliving the activity's window.
        DialogUtils.dismissDialog(progressDialog);
    }
}
