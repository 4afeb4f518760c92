/*
 * Lists the completion photos of one case type for the current shop and lets the user add or
 * delete them. On start it fetches the list from shop/gettypecaselist into details, which backs
 * the grid adapter, and each resume asks for camera and storage permissions until the user denies
 * them once. takePhoto offers camera or gallery, onActivityResult turns the result into a local
 * file in photoPath, and uploadCasePhoto sends it to shop/caseadd, while a grid tap confirms and
 * calls shop/casedel. Both successful changes reload the list, and the intent extra showId ties
 * every request to the same case type.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqShowDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BitmapLoader;
import unnamed.BitmapSaver;
import unnamed.BaseHttpRequest;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.FileUriUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ShopUtils;
import unnamed.ShowDetailAdapter;
import unnamed.ToastUtils;

/**
 * 完工照片
 */
public class ShowDetailActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_show_detail_name)
    TextView mTvShowDetailName;
    @Bind(R.id.gv_show_detail_pic)
    GridView mGvShowDetailPic;

    /**
     * Photo list from the server. The adapter shows it, takePhoto caps new photos at five entries,
     * and the delete dialog reads a case id from it by grid position.
     */
    private List<WqShowDetail> details;
    private ShowDetailAdapter adapter;
    /**
     * loadDialog covers list loading; uploadDialog is recreated each time an upload or a delete
     * starts.
     */
    private MaterialDialog loadDialog, uploadDialog;

    //权限管理
    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared once a permission request comes back with any denial, which stops onResume from
     * asking again for the life of this activity.
     */
    private boolean needPermissionCheck = true;

    //调用系统相关API保存照片到文件
    private String timeStamp, photoPath;
    /**
     * Camera output target. These are fields because the camera's result arrives in
     * onActivityResult, a separate callback, which compresses photoFile and derives photoPath from
     * photoUri; photoDir is deleted once the server answers an upload.
     */
    private Uri photoUri;
    private File photoDir, photoFile;
    /**
     * Set to 1 and 2 just before the camera or gallery is launched. onActivityResult switches on
     * the same literals, so changing one side alone breaks result handling.
     */
    private int cameraRequestCode, pickRequestCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_show_detail);
        ButterKnife.bind(this);
    }

    /**
     * Requests the case photos for this user, shop and the showId extra. On code 1 the parsed
     * array replaces details and is pushed to the adapter, and any other code shows the server
     * message. The loading dialog is dismissed on success, error and network failure alike.
     */
    private void loadShowList() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("shopid", ShopUtils.getShopId());
        params.add("indusid", getIntent().getStringExtra("showId"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                // Posted with runOnUiThread so the adapter and toasts are touched from the UI
                // thread, whatever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            details = JsonUtils.parseArray(entity.getData().toString(), WqShowDetail.class);
                            refreshList();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadDialog);
                    }
                });
            }
        }.get(this, "shop/gettypecaselist", params);
    }

    @Override
    protected void initData() {
        // Created before the request so the failure and success callbacks have a dialog to
        // dismiss.
        loadDialog = DialogUtils.loadingDialog((Context) this);
        loadShowList();
    }

    /**
     * loadShowList assigns a new list to details, so the adapter, built with the empty list from
     * initListener, must be handed the new one.
     */
    private void refreshList() {
        adapter.setItems(details);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("完工照片");
        mTvShowDetailName.setText(getIntent().getStringExtra("showName"));

        // Starts empty so the grid and the five-photo check have a list before the first response
        // arrives.
        details = new ArrayList<>();
        adapter = new ShowDetailAdapter(this, details);
        mGvShowDetailPic.setAdapter(adapter);
        mGvShowDetailPic.setOnItemClickListener(new CaseItemClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only on Android 6.0 and up with a matching target SDK; on
        // older setups nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (needPermissionCheck) { //权限管理
                // Runs on every resume, including the return from the settings screen, so a grant
                // made there is picked up; a request goes out only when something is missing.
                requestMissingPermissions(permissions);
            }
        }
    }

    /**
     * Calls requestPermissions by reflection with request code 0, the code
     * onRequestPermissionsResult checks. Nothing is sent when the missing list is empty, and any
     * failure, such as the method not being found, is printed and ignored.
     */
    private void requestMissingPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> permissionList = findMissingPermissions(permissions);
                if (permissionList != null && permissionList.size() > 0) {
                    String[] permissionArr = permissionList.toArray(new String[permissionList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, permissionArr, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the permissions that are not granted or for which
     * shouldShowRequestPermissionRationale is true, so one the user denied earlier counts as
     * missing. With CAMERA granted and storage denied once, only WRITE_EXTERNAL_STORAGE is
     * returned. If a reflective call throws, the list holds only what was collected before it.
     */
    private List<String> findMissingPermissions(String... permissions) {
        List<String> missingPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String permission : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{permission}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{permission})) {
                        missingPermissionList.add(permission);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return missingPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0 is handled. A single denial shows the settings dialog and turns off
        // further automatic requests.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                needPermissionCheck = false;
            }
        }
    }

    /**
     * True when every result is PERMISSION_GRANTED; an empty array also yields true.
     */
    private boolean allGranted(int[] grantResults) {
        for (int gResult : grantResults) {
            if (gResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The positive button opens this app's system settings page so permissions can be granted by
     * hand; the negative button closes the activity.
     */
    private void showPermissionDialog() {
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the package: URI naming this app, which ACTION_APPLICATION_DETAILS_SETTINGS needs
        // in order to open its detail page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick(R.id.tv_take_photo)
    public void takePhoto() {
        // Adding stops at five; the count is details.size() as last loaded from the server.
        if (details != null && details.size() >= 5) {
            ToastUtils.showToastFromContext(App.getInstance(), "图片超过5张,不能再选了");
        } else {
            final MaterialDialog dialog = DialogUtils.imagePickerDialog(this);
            final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
            final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

            DialogClickListener captureListener = DialogClickListener.of(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Branch on dialog.getSelectedIndex(): 0 captures with the camera, 1 picks from the gallery.
                    // Any other value only dismisses the dialog.
                    switch (dialog.getSelectedIndex()) {
                        // Camera: names the file with a second-resolution time stamp in
                        // DCIM/WanQiShow, creating the folder if needed. Its URI goes in
                        // EXTRA_OUTPUT so the full-size image is written there rather than
                        // returned in the result.
                        case 0:
                            /* 获取系统时间 */
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                            Date date = new Date(System.currentTimeMillis());
                            timeStamp = formatter.format(date);
                            //开启拍照并将拍摄照片保存在目标文件中
                            File externalPublicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            photoDir = new File(externalPublicDir, "WanQiShow");

                            cameraRequestCode = 1;
                            if (!photoDir.exists()) {
                                photoDir.mkdir();
                            }
                            photoFile = new File(photoDir, timeStamp + ".png");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.lanlevio.wanqi.fileprovider", photoFile);
                            } else {
                                photoUri = Uri.fromFile(photoFile);
                            }
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Lets the camera app read through the content URI it receives.
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(i, cameraRequestCode);

                            break;
                        // Gallery: the chosen image's URI comes back as the result intent's data.
                        case 1:
                            pickRequestCode = 2;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, pickRequestCode);

                            break;
                    }
                    DialogUtils.dismissDialog(dialog);
                }
            });

            DialogClickListener cancelListener = DialogClickListener.of(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                }
            });

            captureListener.bindToDialog((Dialog) dialog);
            cancelListener.bindToDialog((Dialog) dialog);

            positiveButton.setOnClickListener(captureListener);
            negativeButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker does nothing. Otherwise the submitting dialog is shown
        // first, and any exception while preparing the file dismisses it and shows a retry toast.
        if (resultCode == RESULT_OK) {
            try {
                uploadDialog = DialogUtils.submittingDialog((Context) this);
                uploadDialog.show();

                switch (requestCode) {
                    case 1:    //调用相机后返回照片路径
                        //优化图片
                        compressPhotoToFile();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            photoPath = photoUri.toString().substring(7);
                        }
                        uploadCasePhoto();

                        break;
                    case 2:    //调用相册后返回照片路径
                        if (data != null) {
                            Uri uri = data.getData();
                            // The picked image is decoded and written to a copy in the cache
                            // directory before upload.
                            Bitmap imgBm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            // Only the file name is taken from the gallery path and the copy lives
                            // in the app cache, so a source named a.jpg gives a photoPath ending
                            // in cache/a.jpg.
                            photoPath = new File(getCacheDir(), new File(getPathFromUri(uri)).getName()).getPath();
                            BitmapSaver.save(imgBm, photoPath);
                        }
                        uploadCasePhoto();

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog(uploadDialog);
                ToastUtils.showToastFromContext(App.getInstance(), "图片处理失败，请重试");
            }
        }
    }

    /**
     * Decodes photoUri through BitmapLoader with requested bounds of 500 by 500 and rewrites
     * photoFile as JPEG at quality 90, closing the stream in finally. Errors are printed and
     * swallowed, so the upload still goes ahead with whatever photoFile then holds.
     */
    @SuppressWarnings("all")
    private void compressPhotoToFile() {
        try {
            BitmapLoader bitmapLoader = new BitmapLoader(this);
            Bitmap bitmap = bitmapLoader.decodeSampledBitmap(photoUri, 500, 500);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(photoFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private String getPathFromUri(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(this, uri, filePathColumn, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String imgPath = cursor.getString(columnIndex);

            return imgPath;
        } finally {
            cursor.close();
        }
    }

    /**
     * Sends photoPath as case_pic together with uid, the shop id and the showId extra as indus_id,
     * with the fixed name and description x. On code 1 the list reloads; any server reply then
     * deletes photoDir, while a network failure leaves it in place. An exception while building
     * the request, such as a missing file, dismisses the dialog and shows the retry toast.
     */
    private void uploadCasePhoto() {
        try {
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.put("shopid", ShopUtils.getShopId());
            params.put("indus_id", getIntent().getStringExtra("showId"));
            params.put("case_pic", new File(photoPath));
            params.put("case_name", "x");
            params.put("case_desc", "x");
            new BaseHttpRequest(1, 10000, 30000, 30000) {
                @Override
                protected void onFailure(Throwable e) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(uploadDialog);
                }

                @Override
                protected void onSuccess(final String json) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(uploadDialog);
                            ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "保存图片成功");
                                loadShowList();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                            // Removes the whole DCIM/WanQiShow folder, earlier captures included.
                            // deleteDirectory returns at once when photoDir is still null, for
                            // example when only the gallery has been used.
                            deleteDirectory(photoDir);
                        }
                    });
                }
            }.get(this, "shop/caseadd", params);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.dismissDialog(uploadDialog);
            ToastUtils.showToastFromContext(App.getInstance(), "图片处理失败，请重试");
        }
    }

    /**
     * Deletes depth first: files are removed, subfolders recurse, then the folder itself goes,
     * which succeeds only once it is empty. Null, missing or non-directory input returns without
     * doing anything.
     */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); //删除所有文件
            } else if (file.isDirectory()) {
                deleteDirectory(file); //递规的方式删除文件夹
            }
        }
        dir.delete();//删除目录本身
    }

    /**
     * Confirms and deletes a tapped photo. The positive button sends the case id at the tapped
     * position to shop/casedel and reloads the list on code 1; the negative button only closes the
     * dialog.
     */
    class CaseItemClickListener implements AdapterView.OnItemClickListener {
        private CaseItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            final MaterialDialog dialog = DialogUtils.deleteImageDialog(ShowDetailActivity.this, "警告", "确认", "取消");
            MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
            MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                    uploadDialog = DialogUtils.submittingDialog((Context) ShowDetailActivity.this);

                    RequestParams params = new RequestParams();
                    params.add("uid", LoginInfoUtils.getUid());
                    params.put("shopid", ShopUtils.getShopId());
                    // position is read when the button is clicked, so it indexes whatever details
                    // holds at that moment.
                    params.put("caseid", details.get(position).getCase_id());
                    new BaseHttpRequest() {
                        @Override
                        protected void onFailure(Throwable e) {
                            ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                            DialogUtils.dismissDialog(uploadDialog);
                        }

                        @Override
                        protected void onSuccess(final String json) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.dismissDialog(uploadDialog);
                                    ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                                    if (entity.getCode() == 1) {
                                        ToastUtils.showToastFromContext(App.getInstance(), "删除图片成功");
                                        loadShowList();
                                    } else {
                                        ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                    }
                                }
                            });
                        }
                    }.get(ShowDetailActivity.this, "shop/casedel", params);
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Both dialogs are dismissed so neither stays tied to the destroyed window.
        DialogUtils.dismissDialog(loadDialog);
        DialogUtils.dismissDialog(uploadDialog);
    }
}
