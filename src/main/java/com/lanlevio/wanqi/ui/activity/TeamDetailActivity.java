/*
 * Shows one team's details for editing. initData fetches the team record for the teamId extra, and
 * fillTeamInfo copies it into the bound views. modifyTeam or deleteTeam then send the edited
 * fields or a delete request, and on success they post a TeamUpdateEvent and close the screen. A
 * new portrait comes from the camera or the gallery through toFunctionPage and onActivityResult,
 * which leave the file to upload in imagePath. On API 23 and above, onResume asks for camera and
 * storage permissions until a denial clears permissionChecked; teamDetail stays null until the
 * fetch succeeds, and both submit actions refuse to run before then.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.lanlevio.wanqi.module.WqTeamDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.BitmapLoader;
import unnamed.BitmapSaver;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.FileUriUtils;
import unnamed.ImageLoadUtils;
import unnamed.ShopUtils;
import unnamed.TeamUpdateEvent;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;
import org.greenrobot.eventbus.EventBus;
import cn.qqtheme.framework.picker.SinglePicker;
import unnamed.JsonUtils;

public class TeamDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_public_right)
    TextView mTvPublicRight;
    @Bind(R.id.iv_team_portrait)
    CircleImageView mIvTeamPortrait;
    @Bind(R.id.et_team_name)
    EditText mEtTeamName;
    @Bind(R.id.tv_team_post)
    TextView mTvTeamPost;

    @Bind(R.id.et_team_age)
    EditText mEtTeamAge;
    @Bind(R.id.et_team_introduce)
    EditText mEtTeamIntroduce;
    /**
     * loadingDialog covers the initial fetch and submitDialog covers the update or delete call;
     * onDestroy dismisses both in case a request is still pending.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog submitDialog;

    /**
     * Set only by a fetch that returns code 1; modifyTeam and deleteTeam check it for null and
     * read team_id from it.
     */
    private WqTeamDetail teamDetail;
    /**
     * Path of the portrait file sent as id_pic: the compressed camera shot or a cache copy of the
     * gallery image; it stays null while no new picture has been chosen.
     */
    private String imagePath;


    /**
     * Requested together on resume; a denial of any one of them brings up the settings dialog.
     */
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * photoFile, photoUri, photoName and teamPhotoDir are set when the camera option is chosen and
     * read back in onActivityResult and after a successful update, so they must survive until the
     * camera returns.
     */
    private File photoFile;
    private Uri photoUri;
    private String photoName;
    private File teamPhotoDir;
    /**
     * When set, these are 1 for the camera and 2 for the gallery, the same literals
     * onActivityResult switches on.
     */
    private int requestCodeCamera;
    private int requestCodeGallery;
    /**
     * Stays true until the user denies a permission, so every onResume requests again; once it is
     * false, this activity instance prompts no more.
     */
    private boolean permissionChecked = true;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view in it.
        setContentView(R.layout.activity_team_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        // The request names the user by uid and the team by the teamId extra from the launching
        // Intent.
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("teamid", getIntent().getStringExtra("teamId"));
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Views and dialogs are touched only on the UI thread, so the response is handled
                // in a posted Runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null field means onDestroy has already unbound the views, so a late
                        // response is dropped; onDestroy has also dismissed the loading dialog.
                        if (mEtTeamName == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 means success; any other code leaves teamDetail null and only
                        // dismisses the dialog, so a later modify or delete stops at the
                        // network-error toast.
                        if (entity.getCode() == 1) {
                            teamDetail = JsonUtils.parseObject(entity.getData().toString(), WqTeamDetail.class);
                            fillTeamInfo();
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "shop/getteamuserinfo", params);
    }

    private void fillTeamInfo() {
        ImageLoadUtils.loadPortraitImage(this, teamDetail.getTeam_pic(), mIvTeamPortrait);
        mEtTeamName.setText(teamDetail.getTeam_name());
        mTvTeamPost.setText(teamDetail.getTeam_type_name());
        // mEtTeamAge holds indus_id, and modifyTeam sends it back under that same key.
        mEtTeamAge.setText(teamDetail.getIndus_id());
        mEtTeamIntroduce.setText(teamDetail.getTeam_desc());
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("修改");
        mTvPublicRight.setText("删除");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only when both the device version and the app's target SDK are
        // 23 or higher; below that, install-time grants cover them.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23 && permissionChecked) {
            requestPermissionsIfNeeded(permissions);
        }
    }

    /**
     * Requests only the permissions still denied, under request code 0, which
     * onRequestPermissionsResult checks. The runtime-permission methods are looked up by
     * reflection, and any failure is printed and otherwise ignored, so no prompt appears.
     */
    private void requestPermissionsIfNeeded(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> deniedList = findDeniedPermissions(permissions);
                if (deniedList != null && deniedList.size() > 0) {
                    String[] deniedArray = deniedList.toArray(new String[deniedList.size()]);
                    Method requestPermissions = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    requestPermissions.invoke(this, deniedArray, 0);
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A permission counts as denied when it is not granted, or when the system says a rationale
     * should be shown. If reflection fails partway through, the list keeps only what was found
     * before the failure; below API 23 it is empty.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> result = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String value : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, value) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, value)) {
                        result.add(value);
                    }
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request from requestPermissionsIfNeeded uses code 0; on any denial,
        // permissionChecked goes false so onResume stops prompting behind the dialog.
        if (requestCode == 0 && !allGranted(grantResults)) {
            showPermissionDialog();
            permissionChecked = false;
        }
    }

    /**
     * Returns true when every result is granted, including an empty array; for example,
     * {PERMISSION_GRANTED, PERMISSION_DENIED} returns false at the second entry.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = false;
        for (int value : grantResults) {
            if (value != PackageManager.PERMISSION_GRANTED) {
                return allGranted;
            }
        }
        allGranted = true;
        return allGranted;
    }

    /**
     * The positive button opens this app's system settings page, and the negative button closes
     * the activity.
     */
    private void showPermissionDialog() {
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        MDButton btnConfirm = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnCancel = dialog.getActionButton(DialogAction.NEGATIVE);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });
    }

    private void openAppSettings() {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme with this app's package name opens the settings screen on this app's
        // own details.
        settingsIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(settingsIntent);
    }

    @OnClick({R.id.rl_team_portrait, R.id.rl_team_post})
    public void toFunctionPage(View view) {
        // Both rows share this handler through the binder, so it branches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.rl_team_portrait:
                final MaterialDialog dialog = DialogUtils.imagePickerDialog(this);
                MDButton btnConfirm = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton btnCancel = dialog.getActionButton(DialogAction.NEGATIVE);
                DialogClickListener listenerConfirm = DialogClickListener.of(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Index 0 of the picker dialog's list starts the camera and index 1 the
                        // gallery; any other index just closes the dialog.
                        switch (dialog.getSelectedIndex()) {
                            case 0:
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                Date date = new Date(System.currentTimeMillis());
                                // A timestamp to the second names the file, so two shots within
                                // the same second get the same name.
                                photoName = dateFormat.format(date);
                                File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                                teamPhotoDir = new File(photoDir, "WanQiTeam");
                                requestCodeCamera = 1;
                                // mkdir creates only the WanQiTeam level inside the public DCIM
                                // directory.
                                if (!teamPhotoDir.exists()) {
                                    teamPhotoDir.mkdir();
                                }
                                photoFile = new File(teamPhotoDir, photoName + ".png");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.lanlevio.wanqi.fileprovider", photoFile);
                                } else {
                                    photoUri = Uri.fromFile(photoFile);
                                }
                                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                // With EXTRA_OUTPUT the camera writes the image to photoUri and
                                // returns no bitmap in the result, which is why onActivityResult
                                // reads the file rather than data.
                                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(intentCamera, requestCodeCamera);
                                break;
                            case 1:
                                requestCodeGallery = 2;
                                // ACTION_PICK on the external images collection returns the chosen
                                // image's content Uri as the result's data.
                                Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intentGallery, requestCodeGallery);
                                break;
                            default:
                                break;
                        }
                        DialogUtils.dismissDialog(dialog);
                    }
                });

                DialogClickListener listenerCancel = DialogClickListener.of(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                listenerConfirm.bindToDialog((Dialog) dialog);
                listenerCancel.bindToDialog((Dialog) dialog);
                btnConfirm.setOnClickListener(listenerConfirm);
                btnCancel.setOnClickListener(listenerCancel);
                break;
            case R.id.rl_team_post:
                // The picker lists the team_post string array and starts on its first item. The
                // chosen text goes straight into mTvTeamPost, and modifyTeam maps it to a
                // team_type code, so the entries must match the labels compared there.
                SinglePicker optionsPickerView1 = new SinglePicker<String>(this, getResources().getStringArray(R.array.team_post));
                optionsPickerView1.setCanceledOnTouchOutside(true);
                optionsPickerView1.setSelectedIndex(0);
                optionsPickerView1.setCycleDisable(true);
                optionsPickerView1.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int i, String s) {
                        mTvTeamPost.setText(s);
                    }
                });
                optionsPickerView1.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so any earlier imagePath and portrait stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The captured file is re-encoded smaller in place first; the portrait is
                        // then shown from the Uri, and imagePath is set to a filesystem path for
                        // upload.
                        compressImageToFile();
                        ImageLoadUtils.loadPortraitImage(this, photoUri.toString(), mIvTeamPortrait);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imagePath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            // strips the "file://" scheme
                            imagePath = photoUri.toString().substring(7);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (data != null) {
                            Uri bitmapUri = data.getData();
                            // getBitmap decodes the whole image at full size; only the displayed
                            // thumbnail is scaled to 120 by 100.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), bitmapUri);
                            mIvTeamPortrait.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 120, 100));
                            // This is a copy in the cache directory named after the picked image,
                            // and the upload in modifyTeam reads from it.
                            imagePath = new File(getCacheDir(), new File(getRealPathFromUri(bitmapUri)).getName()).getPath();
                            BitmapSaver.save(bitmap, imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Decodes the shot from photoUri with sampling bounded by 500 by 500 and writes it back over
     * photoFile as JPEG at quality 90. Errors are printed, and the stream is closed in finally
     * either way.
     */
    private void compressImageToFile() {
        BufferedOutputStream bos = null;
        try {
            BitmapLoader imageDecoder = new BitmapLoader(this);
            Bitmap bitmap = imageDecoder.decodeSampledBitmap(photoUri, 500, 500);
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /*
        Reads the file path of a media content uri from its _data column.
     */
    private String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // loadInBackground is called directly, so the query runs synchronously on the calling
        // thread, which here is the UI thread.
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String url = cursor.getString(column_index);
            return url;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @OnClick(R.id.tv_modify)
    public void modifyTeam() {
        // Checks run in order and stop at the first failure, each with its own toast; teamDetail
        // being null means the initial fetch never succeeded.
        if (teamDetail == null) {
            ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
        } else if (TextUtils.isEmpty(mEtTeamName.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入姓名");
        } else if (TextUtils.isEmpty(mTvTeamPost.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择职位");
        } else if (TextUtils.isEmpty(mEtTeamAge.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入工龄");
        } else if (TextUtils.isEmpty(mEtTeamIntroduce.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入团队介绍");
        } else {
            submitDialog = DialogUtils.submittingDialog((Context) this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            try {
                // With no new picture, imagePath is null and the File constructor throws; the
                // catch lets the request go out without id_pic.
                params.put("id_pic", new File(imagePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("shopid", ShopUtils.getShopId());
            params.put("teamid", teamDetail.getTeam_id());
            params.put("team_name", mEtTeamName.getText().toString());
            // Each of the four post labels maps to team_type 1 to 4, and post text that matches
            // none of them sends no team_type.
            if ("项目经理".equals(mTvTeamPost.getText().toString())) {
                params.put("team_type", "1");
            } else if ("大工".equals(mTvTeamPost.getText().toString())) {
                params.put("team_type", "2");
            } else if ("中工".equals(mTvTeamPost.getText().toString())) {
                params.put("team_type", "3");
            } else if ("小工".equals(mTvTeamPost.getText().toString())) {
                params.put("team_type", "4");
            }
            params.put("indus_id", mEtTeamAge.getText().toString());
            params.put("team_desc", mEtTeamIntroduce.getText().toString());
            new BaseHttpRequest(1, 10000, 30000, 30000) {
                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(submitDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed before the response is parsed, so it closes
                            // whatever code comes back.
                            DialogUtils.dismissDialog(submitDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "修改成功");
                                EventBus.getDefault().post(new TeamUpdateEvent());
                                // Runs only on code 1, and removes the
                                // WanQiTeam folder along with every photo in it. With no camera shot,
                                // teamPhotoDir is null and nothing is deleted.
                                deleteDirectory(teamPhotoDir);
                                finish();
                            } else {
                                // Any code other than 1 shows the server's message and keeps the
                                // screen open for another try.
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "shop/teamupd", params);
        }
    }

    @OnClick(R.id.tv_public_right)
    public void deleteTeam() {
        if (teamDetail == null) {
            ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
            return;
        }
        final MaterialDialog dialog = DialogUtils.confirmDialog(this, "警告", "确定删除?");
        MDButton btnConfirm = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnCancel = dialog.getActionButton(DialogAction.NEGATIVE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
                submitDialog = DialogUtils.submittingDialog((Context) TeamDetailActivity.this);
                RequestParams params = new RequestParams();
                params.add("uid", LoginInfoUtils.getUid());
                params.put("teamid", teamDetail.getTeam_id());
                new BaseHttpRequest() {
                    @Override
                    protected void onFailure(Throwable throwable) {
                        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                        DialogUtils.dismissDialog(submitDialog);
                    }

                    @Override
                    protected void onSuccess(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissDialog(submitDialog);
                                ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                                if (entity.getCode() == 1) {
                                    ToastUtils.showToastFromContext(App.getInstance(), "删除成功");
                                    // Posted on the default EventBus, just as after an edit,
                                    // before the screen closes.
                                    EventBus.getDefault().post(new TeamUpdateEvent());
                                    finish();
                                } else {
                                    ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                }
                            }
                        });
                    }
                }.get(TeamDetailActivity.this, "shop/teamdel", params);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * 递归删除目录及其中的文件
     */
    public static void deleteDirectory(File dirFile) {
        if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory()) {
            return;
        }
        // Entries are removed before the directory itself, because File.delete removes only an
        // empty directory; results of delete are not checked.
        for (File file : dirFile.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirectory(file);
            }
        }
        dirFile.delete();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields that the fetch callback checks, and dismissing both
        // dialogs keeps them from outliving the activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
}
