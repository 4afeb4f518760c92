/*
 * Shows the signed-in user's profile and lets the user edit it. initData fetches the profile from
 * user/getuserinfo into userInfo, and fillUserInfo copies it into the bound views. The sex check
 * boxes, the date picker and the area picker write their choices back into userInfo, while the
 * detail address and phone are read from the edit texts only at submit time. toSubmitUserInfo
 * validates the form, sends it to user/saveuserinfo, posts a UserInfoChangedEvent and closes the
 * screen. A new portrait takes a separate path: the camera or album result is written to a local
 * file and uploaded to user/up_user_pic, and then the profile is reloaded.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqArea;
import com.lanlevio.wanqi.module.WqCity;
import com.lanlevio.wanqi.module.WqProvince;
import com.lanlevio.wanqi.module.WqUserInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.view.CircleImageView;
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
import cn.qqtheme.framework.picker.DatePicker;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUriUtils;
import unnamed.FileUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.AreaLoadTask;
import unnamed.BaseHttpRequest;
import unnamed.StreamUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;
import unnamed.UserInfoChangedEvent;

/**
 * 描述： 完善资料界面（编辑用户信息）
 */
public class EditUserActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;

    @Bind(R.id.tv_public_right)
    TextView tvPublicRight;

    @Bind(R.id.cb_man)
    CheckBox mCbMan;

    @Bind(R.id.cb_woman)
    CheckBox mCbWoman;

    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    @Bind(R.id.tv_user_name)
    TextView mTvUserName;

    @Bind(R.id.tv_user_birthday)
    TextView mTvUserBirthday;

    @Bind(R.id.tv_user_address)
    TextView mTvUserAddress;

    @Bind(R.id.et_user_detail_address)
    EditText mEtUserDetailAddress;

    @Bind(R.id.et_user_phone)
    EditText mEtUserPhone;

    /**
     * Set to 1 or 2 just before the camera or album is launched; onActivityResult switches on the
     * literal values 1 and 2, not on these fields.
     */
    private int cameraRequestCode;// 拍照的请求码
    private int albumRequestCode;// 相册的请求码

    private File portraitDir;// 头像保存目录
    /**
     * The camera writes its photo here, and saveCroppedPortrait later overwrites the file with a
     * downscaled copy.
     */
    private File imageFile;// 图片文件
    private String photoFileName;// 照片的文件名称

    /**
     * On API 24+ this is a FileProvider content Uri, and below that a file Uri; onActivityResult
     * derives imagePath differently for each form.
     */
    private Uri imageUri;// 图片的Uri

    /**
     * Local file that uploadPortrait sends as img_file, set in onActivityResult from the camera
     * file or the album cache copy.
     */
    private String imagePath;

    /**
     * These ids are filled from the names in city_local.json when an address is picked, and are
     * mirrored into userInfo.
     */
    private String provinceId;// 省份ID
    private String cityId;// 城市ID
    private String areaId;// 地区ID

    private MaterialDialog progressDialog;// 提交信息的Dialog
    private MaterialDialog loadingDialog;// 加载用户信息的Dialog

    /**
     * Stays null until the first successful load; the sex and birthday handlers skip their writes
     * while it is null, and the address picker and submit return at once.
     */
    private WqUserInfo userInfo;// 用户信息类

    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Cleared after a denial so that later onResume calls, for example after returning from the
     * settings screen, do not ask again.
     */
    private boolean needPermissionCheck = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_user);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed on both the success and the failure path of
        // loadUserInfo.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        final RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());

        new BaseHttpRequest() {

            @Override
            protected void onSuccess(final String response) {
                // View updates are posted to the UI thread, so the body runs there whichever
                // thread delivered the response.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null view means unbind has already run in onDestroy, so a late
                        // response is dropped before it touches any view.
                        if (mTvUserName == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);

                        // Only code 1 replaces userInfo; any other code leaves the previous
                        // profile (null on the first load) and the fields unchanged.
                        if (entity.getCode() == 1) {
                            // getData() is turned back into a JSON string and parsed again, this
                            // time as WqUserInfo.
                            userInfo = JsonUtils.parseObject(entity.getData().toString(), WqUserInfo.class);
                            fillUserInfo();
                        }

                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                // A failed request leaves userInfo as it was, so the guarded handlers keep doing
                // nothing until a load succeeds.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }
        }.get(this, "user/getuserinfo", params);
    }

    private void fillUserInfo() {
        ImageLoadUtils.loadPortraitImage(this, userInfo.getUser_pic(), mIvPortrait);

        mTvUserName.setText(userInfo.getTruename());

        // Only the exact values 男 and 女 change the boxes; any other value leaves both as they
        // were. setChecked also fires the listeners from initListener, which write the same value
        // back.
        if ("男".equals(userInfo.getSex())) {
            mCbMan.setChecked(true);
            mCbWoman.setChecked(false);
        } else if ("女".equals(userInfo.getSex())) {
            mCbMan.setChecked(false);
            mCbWoman.setChecked(true);
        }

        mTvUserBirthday.setText(userInfo.getBirthday());
        // The three names are joined with no separator, matching the text the address picker later
        // writes.
        mTvUserAddress.setText(userInfo.getProvincename() + userInfo.getCityname() + userInfo.getAreaname());
        mEtUserDetailAddress.setText(userInfo.getAddress());
        mEtUserPhone.setText(userInfo.getPhone());
    }

    @Override
    protected void initListener() {
        // 设置标题
        mTvPublicTitle.setText("完善资料");
        tvPublicRight.setText("保存");

        // 设置点击事件
        mCbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, but unchecking a box never re-checks its
                // partner, so both can end up unchecked while userInfo keeps the last sex chosen.
                if (mCbMan.isChecked()) {
                    mCbWoman.setChecked(false);
                    if (userInfo != null) {
                        userInfo.setSex("男");
                    }
                }
            }
        });

        mCbWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCbWoman.isChecked()) {
                    mCbMan.setChecked(false);
                    if (userInfo != null) {
                        userInfo.setSex("女");
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For API level 23+
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            if (needPermissionCheck) {
                requestPermissionsIfNeeded(permissions);
            }
        }
    }

    /**
     * requestPermissions is looked up by reflection through getClass().getMethod, which also finds
     * public inherited methods. Any exception is printed and swallowed, so no dialog appears.
     * Request code 0 is the one that onRequestPermissionsResult checks.
     */
    private void requestPermissionsIfNeeded(String... permissions) {
        try {
            // For API level 23+
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> deniedPermissions = filterPermissionsToRequest(permissions);
                if (deniedPermissions != null && deniedPermissions.size() > 0) {
                    // Activity.requestPermissions
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class,
                            int.class});

                    // requestCode
                    final int requestCode = 0;
                    String[] deniedPermissionArr = new String[deniedPermissions.size()];
                    // The presized array is filled in place by toArray and returned.
                    deniedPermissionArr = deniedPermissions.toArray(deniedPermissionArr);

                    // method.invoke
                    method.invoke(this, deniedPermissionArr, requestCode);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A permission is listed when it is not granted, or when it is granted but
     * shouldShowRequestPermissionRationale returns true. An exception stops the loop, and the
     * permissions gathered so far are returned.
     */
    private List<String> filterPermissionsToRequest(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();

        // For API level 23+
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {

            try {
                for (String permission : permissions) {
                    // Activity.checkSelfPermission
                    Method checkSelfPermissionMethod = getClass().getMethod(
                            "checkSelfPermission", new Class[]{String.class});

                    // Activity.shouldShowRequestPermissionRationale
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod(
                            "shouldShowRequestPermissionRationale", new Class[]{String.class});

                    // check
                    int checkSelfPermissionResult = (int) checkSelfPermissionMethod.invoke(this,
                            permission);

                    // self_permission_denied
                    if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                    // shouldShowRequestPermissionRationale
                    else if ((boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, permission)) {
                        deniedPermissions.add(permission);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        return deniedPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0 is handled. allGranted treats an empty result array as granted, so
        // an interrupted request shows no dialog.
        if (requestCode == 0 && !allGranted(grantResults)) {
            showPermissionDeniedDialog();
            needPermissionCheck = false;
        }
    }

    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        return allGranted;
    }

    private void showPermissionDeniedDialog() {
        // Generate the dialog.
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);

        // Get the buttons.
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
        // The package: scheme with this app's package name selects this app's details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 跳转到上一页面（菜单栏返回）
     */
    @OnClick(R.id.iv_back)
    public void toBack() {
        // The event is posted whether or not anything was saved.
        EventBus.getDefault().post(new UserInfoChangedEvent());
        finish();
    }

    /**
     * 跳转到上一页面（手机返回按钮返回）
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity, and the event is posted afterwards.
        super.onBackPressed();
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    /**
     * 选择用户头像（拍照或相册）
     */
    @OnClick(R.id.rl_user_portrait)
    public void toUserPortrait() {

        // Selected index 0 starts the camera and index 1 opens the album; any other index only
        // closes the dialog.
        final MaterialDialog dialog = DialogUtils.imagePickerDialog(this);

        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

        DialogClickListener pickClickListener = DialogClickListener.of(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (dialog.getSelectedIndex()) {
                    case 0:
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        // The pattern yyyyMMddHHmmss gives a 14-digit name, so two photos in the
                        // same second get the same file name.
                        photoFileName = sdf.format(date);

                        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // mkdir creates only the last directory, under the public DCIM folder.
                        portraitDir = new File(dcim, "WanQiUserPortrait");

                        cameraRequestCode = 1;
                        if (!portraitDir.exists()) {
                            portraitDir.mkdir();
                        }
                        imageFile = new File(portraitDir, photoFileName + ".png");

                        // From API 24 a file Uri cannot be handed to another app, so a content Uri
                        // is built. Its authority string must match the app's declared
                        // FileProvider.
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getApplicationContext(),
                                    "com.lanlevio.wanqi.fileprovider", imageFile);
                        } else {
                            imageUri = Uri.fromFile(imageFile);
                        }

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // The camera app receives read access to the content Uri for the duration
                        // of this request.
                        if (Build.VERSION.SDK_INT >= 24) {
                            //添加这一句表示对目标应用临时授权该Uri所代表的文件
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        // EXTRA_OUTPUT makes the camera write the full image to imageUri, so the
                        // photo's location is known from imageUri when the camera returns.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        startActivityForResult(cameraIntent, cameraRequestCode);
                        break;
                    case 1:
                        albumRequestCode = 2;
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(albumIntent, albumRequestCode);
                        break;
                    default:
                        break;
                }

                // 关闭对话框
                DialogUtils.dismissDialog(dialog);
            }
        });

        DialogClickListener dismissClickListener = DialogClickListener.of(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });

        pickClickListener.bindToDialog(dialog);
        dismissClickListener.bindToDialog(dialog);

        positiveButton.setOnClickListener(pickClickListener);
        negativeButton.setOnClickListener(dismissClickListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and no progress dialog is shown for them.
        if (resultCode == RESULT_OK) {
            try {
                // This dialog is dismissed by the upload callbacks, or by the catch below when a
                // step throws.
                progressDialog = DialogUtils.submittingDialog(this);
                progressDialog.show();

                switch (requestCode) {
                    case 1://拍照返回结果
                        // The camera file is replaced by a downscaled copy before its path is
                        // taken for upload.
                        saveCroppedPortrait();//保存缩放后的图片
                        if (Build.VERSION.SDK_INT >= 24) {
                            imagePath = FileUriUtils.toLocalPath(imageUri.toString());
                        } else {
                            imagePath = imageUri.toString().substring(7);
                        }
                        uploadPortrait();
                        break;
                    case 2:
                        //获取用户选择图片的Uri
                        if (data != null) {
                            // The picked Uri is decoded through the ContentResolver before being
                            // written to the cache copy.
                            Uri selectedImage = data.getData();
                            //将Uri转换为bitmap类型
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            // The decoded bitmap is written to a copy in the cache directory,
                            // named after the MediaStore DATA file, and that copy is uploaded.
                            imagePath = copyPathFor(selectedImage, "portrait_");
                            BitmapSaver.save(bitmap, imagePath);
                        }
                        uploadPortrait();
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog(progressDialog);
            }
        }
    }

    /**
     * The image goes as the multipart file img_file. RequestParams.put throws when the file is
     * missing, and the catch below then dismisses the progress dialog.
     */
    private void uploadPortrait() {
        try {
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.put("img_file", new File(imagePath));

            new BaseHttpRequest(1, 10000, 30000, 30000) {

                @Override
                protected void onFailure(Throwable error) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(progressDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(progressDialog);

                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);

                            // Both branches toast the server message; only success reloads the
                            // profile, which refreshes the portrait shown.
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                loadUserInfo();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "user/up_user_pic", params);

        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.dismissDialog(progressDialog);
        }
    }

    // 将缩放好的图片保存
    private void saveCroppedPortrait() {
        // decodeSampledBitmap receives 500 by 500 as the target size, and the result is written as
        // JPEG at quality 90 over imageFile. Errors are only printed, so the upload still sends
        // whatever imageFile then holds.
        try {
            BitmapLoader bitmapLoader = new BitmapLoader(this);
            Bitmap bitmap = bitmapLoader.decodeSampledBitmap(imageUri, 500, 500);

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            try {
                //将bitmap采用JPEG方式压缩后写入流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only builds a path and creates no file; for example, a DATA value of /storage/DCIM/a.jpg
     * with prefix portrait_ gives cacheDir/portrait_a.jpg.
     */
    private String copyPathFor(Uri uri, String prefix) {
        return new File(getCacheDir(), prefix + new File(getPathFromUri(uri)).getName()).getPath();
    }

    /**
     * Reads the DATA column from the first row of the query; loadInBackground runs the query on
     * the calling thread.
     */
    private String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * 选择生日（更改生日）
     */
    @OnClick(R.id.rl_user_birthday)
    public void toUserBirthday() {

        // The picker spans 1950-1-1 to 2050-12-30 and always opens on 2000-6-15, not on the stored
        // birthday.
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(FileUtils.dpToPx(this, 10.0F));
        picker.setRangeEnd(2050, 12, 30);
        picker.setRangeStart(1950, 1, 1);
        picker.setSelectedItem(2000, 6, 15);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                if (userInfo != null) {
                    // The date is stored exactly as the picker passes the year, month and day
                    // strings, joined with hyphens.
                    userInfo.setBirthday(year + "-" + month + "-" + day);
                }
                mTvUserBirthday.setText(year + "-" + month + "-" + day);
            }
        });

        // Each wheel move rebuilds the title from the moved wheel's new value and the other two
        // wheels' current selections, as a live preview.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        picker.show();
    }

    /**
     * 选择地址
     */
    @OnClick(R.id.rl_user_address)
    public void toUserAddress() {
        // The picker needs userInfo both for the names it is given and for the ids it writes back.
        if (userInfo == null) {
            return;
        }
        //省市选择
        AreaLoadTask task = new AreaLoadTask(this);
        task.setCyclic(false);
        task.setLinkage(false);
        task.setCallback(new AreaLoadTask.AreaLoadCallback() {
            @Override
            public void onEmpty() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // When the province and city names are equal, the name is shown once, as province
                // plus county.
                if (province.getAreaName().equals(city.getAreaName())) {//直辖市
                    mTvUserAddress.setText(province.getAreaName() + county.getAreaName());
                } else {
                    mTvUserAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }

                ArrayList<WqProvince> list = new ArrayList<>();
                try {
                    // The asset is read again on every pick. A read or parse failure leaves the
                    // list empty, so the text changes but the ids keep their old values.
                    list.addAll(JsonUtils.parseArray(StreamUtils.readStream(getAssets().open("city_local.json")), WqProvince.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Ids are matched by name level by level; a level with no match keeps its previous
                // id.
                for (WqProvince wqProvince : list) {
                    if (province.getAreaName().equals(wqProvince.getProvince_name())) {
                        provinceId = wqProvince.getProvince_id();
                        userInfo.setProvince(provinceId);
                        for (WqCity wqCity : wqProvince.getCityData()) {
                            if (city.getAreaName().equals(wqCity.getCity_name())) {
                                cityId = wqCity.getCity_id();
                                userInfo.setCity(cityId);
                                for (WqArea wqArea : wqCity.getAreaData()) {
                                    if (county.getAreaName().equals(wqArea.getArea_name())) {
                                        areaId = wqArea.getArea_id();
                                        userInfo.setArea(areaId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The current province, city and area names are passed to the task.
        task.execute(userInfo.getProvincename(), userInfo.getCityname(), userInfo.getAreaname());
    }

    @OnClick(R.id.tv_public_right)
    public void toSubmitUserInfo() {

        // Nothing happens until the profile has loaded.
        if (userInfo == null) {
            return;
        }

        // The checks run in order, and only the first one that fails shows its toast.
        if (TextUtils.isEmpty(userInfo.getSex())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择用户性别");
            return;
        }

        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择出生日期");
            return;
        }

        if (TextUtils.isEmpty(mEtUserDetailAddress.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入备用电话");
            return;
        }

        progressDialog = DialogUtils.submittingDialog(this);

        // 修改用户信息
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("sex", userInfo.getSex());
        params.add("birthday", userInfo.getBirthday());
        // These ids are the loaded values unless the address picker has replaced them.
        params.add("province", userInfo.getProvince());
        params.add("city", userInfo.getCity());
        params.add("area", userInfo.getArea());

        // Address and phone are sent trimmed, the same text the emptiness checks above tested.
        params.add("address", mEtUserDetailAddress.getText().toString().trim());
        params.add("phone", mEtUserPhone.getText().toString().trim());

        new BaseHttpRequest() {

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(progressDialog);

                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);

                        // Success tells listeners through the event and closes the screen; failure
                        // keeps it open and shows the server message.
                        if (entity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "修改用户信息成功");
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                            finish();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }
        }.get(EditUserActivity.this, "user/saveuserinfo", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the views are null, which is what the check in loadUserInfo's callback
        // relies on. Both dialogs are dismissed so they do not outlive the activity window.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(progressDialog);
    }
}
