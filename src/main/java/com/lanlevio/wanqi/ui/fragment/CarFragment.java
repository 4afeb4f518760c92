/*
 * Lets a user submit a truck's front, side and licence photos for authentication and shows the
 * current review state. loadAuthInfo fetches the user's status, and showAuthStatus shows either a
 * status message or the photo form. Tapping an image opens showPickDialog with a pair of request
 * codes: a camera code (1–3) and a gallery code (4–6). onActivityResult uses that code to decide
 * which ImageView to fill and which path field to set. photoUri and photoFile carry the camera
 * target across the round trip and are kept in the instance state. toSubmit uploads the three
 * stored paths only when all of them are set.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqAuth;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.AuthenticateManagerActivity;
import com.loopj.android.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BaseHttpRequest;
import unnamed.BitmapLoader;
import unnamed.BitmapSaver;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.FileUriUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

/**
 * 货车认证
 */
public class CarFragment extends BaseFragment {
    /**
     * The view fields are set by ButterKnife in onCreateView and set back to null in
     * onDestroyView. Network callbacks that arrive late therefore check mTvStatus before touching
     * any view.
     */
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.iv_front)
    ImageView mIvFront;
    @Bind(R.id.iv_side)
    ImageView mIvSide;
    @Bind(R.id.iv_license)
    ImageView mIvLicense;

    /**
     * Cast in onCreate, so this fragment only works when it is hosted by
     * AuthenticateManagerActivity; any other host throws ClassCastException.
     */
    private AuthenticateManagerActivity activity;

    /**
     * Kept in fields so that onDestroyView can dismiss any dialog still showing.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog submitDialog;


    /**
     * The string is stored in the arguments under the key "param".
     */
    public static CarFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        CarFragment fragment = new CarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AuthenticateManagerActivity) getActivity();
        // The camera app can cause this fragment to be recreated. The target URI and file are
        // restored here so the capture branches of onActivityResult can still find them.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same keys that onCreate reads back.
        outState.putParcelable("photoUri", photoUri);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, null);
        // The fields are not usable until this bind has run against the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initViews() {

    }

    /**
     * Sends the user's uid to "userauth/getrname". The success callback moves to the UI thread
     * with runOnUiThread because it changes views. Only a response whose code is 1 is turned into
     * a WqAuth. The loading dialog is dismissed on both the success and failure paths.
     */
    @Override
    protected void loadAuthInfo() {
        loadingDialog = DialogUtils.loadingDialog(activity);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable e) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Checking mTvStatus skips the view update when the response arrives after
                        // the view has been unbound.
                        if (responseEntity.getCode() == 1 && mTvStatus != null) {
                            WqAuth wqAuth = JsonUtils.parseObject(responseEntity.getData().toString(), WqAuth.class);
                            showAuthStatus(wqAuth);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(activity, "userauth/getrname", params);
    }

    /**
     * truck_status is parsed as an integer, and at most one branch matches. 0 (pending) and 1
     * (approved) hide the form and show a message. 2 (rejected) shows both the form and a red
     * message. 3 shows only the form. Any other number leaves the views unchanged, and a
     * non-numeric value throws NumberFormatException.
     */
    private void showAuthStatus(WqAuth wqAuth) {
        if(Integer.parseInt(wqAuth.getTruck_status())==0){//待审核
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("资料正在审核中");
        }
        if(Integer.parseInt(wqAuth.getTruck_status())==1){
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("货车认证已通过");
        }

        if(Integer.parseInt(wqAuth.getTruck_status())==2){
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.VISIBLE);
            mTvStatus.setText("货车认证未通过,请重新提交.");
            mTvStatus.setTextColor(getResources().getColor(R.color.md_red_500));
        }
        if(Integer.parseInt(wqAuth.getTruck_status())==3){
            mTvStatus.setVisibility(View.GONE);
            mLlInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each image maps to a fixed pair of codes: front is 1/4, side is 2/5 and licence is 3/6.
     * onActivityResult relies on these exact numbers.
     */
    @OnClick({R.id.iv_front, R.id.iv_side, R.id.iv_license})
    public void toFunction(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                showPickDialog(1, 4);
                break;
            case R.id.iv_side:
                showPickDialog(2, 5);
                break;
            case R.id.iv_license:
                showPickDialog(3, 6);
                break;
        }
    }


    //定义图片存储路径
    private Uri photoUri;
    private File photoFile;
    private File photoDir;
    private String photoName;
    //保存照片文件路径
    private String frontPhotoPath;
    private String sidePhotoPath;
    private String licensePhotoPath;

    /**
     * In the dialog, selection index 0 launches the camera with captureRequestCode and index 1
     * opens the gallery with pickRequestCode. Any other selection only closes the dialog.
     */
    private void showPickDialog(final int captureRequestCode, final int pickRequestCode) {
        final MaterialDialog dialog = DialogUtils.imagePickerDialog(activity);
        MDButton ok = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton neg = dialog.getActionButton(DialogAction.NEGATIVE);

        DialogClickListener positiveListener = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int which = dialog.getSelectedIndex();
                switch (which) {
                    case 0:   //照相
                        // The name has second resolution (14 digits), so two captures in the same
                        // second reuse the same file.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        photoName = dateFormat.format(date);
                        File tmpDir = Environment.getExternalStoragePublicDirectory
                                (Environment.DIRECTORY_DCIM);
                        //创建照片目录
                        photoDir = new File(tmpDir, "WanQiCarAuth");
                        if (!photoDir.exists()) {
                            photoDir.mkdir();
                        }
                        //调用照相机拍摄照片
                        photoFile = new File(photoDir, photoName + ".png");
                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                                    "com.lanlevio.wanqi.fileprovider",
                                    photoFile);
                        } else {
                            photoUri = Uri.fromFile(photoFile);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            // Lets the camera app open the content URI that it is handed.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // With EXTRA_OUTPUT set, the camera writes into photoFile, so the capture
                        // branches read photoUri instead of the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, captureRequestCode);
                        break;
                    case 1: {  //选取照片
                        Intent inte = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(inte, pickRequestCode);
                    }
                    break;
                    default:
                        break;
                }
                DialogUtils.dismissDialog(dialog);
            }
        });

        DialogClickListener negativeListener = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        positiveListener.bindToDialog(dialog);
        negativeListener.bindToDialog(dialog);
        ok.setOnClickListener(positiveListener);
        neg.setOnClickListener(negativeListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture is ignored, so the slot keeps its previous path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // For a capture, saveCapturedImage first rewrites photoFile as a downsampled
                // image, then the image is shown and its local path recorded. An exception before
                // the path assignment leaves the old path in place.
                case 1://保存照相的图片
                    try {
                        saveCapturedImage();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvFront);
                        if (Build.VERSION.SDK_INT >= 24) {
                            frontPhotoPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            frontPhotoPath = photoUri.toString().substring(7); //去除"file://"标志
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: //保存照相的图片
                    try {
                        saveCapturedImage();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvSide);
                        if (Build.VERSION.SDK_INT >= 24) {
                            sidePhotoPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            sidePhotoPath = photoUri.toString().substring(7); //去除"file://"标志
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: //保存照相的图片
                    try {
                        saveCapturedImage();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvLicense);
                        if (Build.VERSION.SDK_INT >= 24) {
                            licensePhotoPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            licensePhotoPath = photoUri.toString().substring(7); //去除"file://"标志
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For a gallery pick, the full bitmap is loaded, and a 120×100 thumbnail is shown
                // in the ImageView. The full image is then written to a copy in the cache
                // directory, and that copy is what gets uploaded.
                case 4: //显示选取的图片
                    try {
                        // Without data there is no URI to read, so the slot is left as it was.
                        if (data != null) {
                            //取得返回的Uri
                            Uri mImageCaptureUri = data.getData();
                            Bitmap image = MediaStore.Images.Media.getBitmap(
                                    activity.getContentResolver(), mImageCaptureUri);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(image, 120, 100);//调整缩略图大小显示到界面上

                            mIvFront.setImageBitmap(bitmap);//显示到ImageView上
                            //在缓存目录生成副本路径，原图不被覆盖：
                            frontPhotoPath = copyPathFor(mImageCaptureUri, "car_front_");
                            //保存图片
                            BitmapSaver.save(image, frontPhotoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5: //显示选取的图片
                    try {
                        if (data != null) {
                            //取得返回的Uri
                            Uri mImageCaptureUri = data.getData();
                            Bitmap image = MediaStore.Images.Media.getBitmap(
                                    activity.getContentResolver(), mImageCaptureUri);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(image, 120, 100);//调整缩略图大小显示到界面上

                            mIvSide.setImageBitmap(bitmap);//显示到ImageView上
                            //在缓存目录生成副本路径，原图不被覆盖：
                            sidePhotoPath = copyPathFor(mImageCaptureUri, "car_side_");
                            //保存图片
                            BitmapSaver.save(image, sidePhotoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6: //显示选取的图片
                    try {
                        if (data != null) {
                            //取得返回的Uri
                            Uri mImageCaptureUri = data.getData();
                            Bitmap image = MediaStore.Images.Media.getBitmap(
                                    activity.getContentResolver(), mImageCaptureUri);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(image, 120, 100);//调整缩略图大小显示到界面上

                            mIvLicense.setImageBitmap(bitmap);//显示到ImageView上
                            //在缓存目录生成副本路径，原图不被覆盖：
                            licensePhotoPath = copyPathFor(mImageCaptureUri, "car_license_");
                            //保存图片
                            BitmapSaver.save(image, licensePhotoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存拍照的图片
     */
    private void saveCapturedImage() {
        BufferedOutputStream bos = null;
        try {
            BitmapLoader loader = new BitmapLoader(getContext());
            Bitmap bitmap = loader.decodeSampledBitmap(photoUri, 1000, 900);
            bos = new BufferedOutputStream
                    (new FileOutputStream(photoFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when decoding or compressing
            // fails.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds only a path; no file is written here. For example, the prefix "car_front_" and a real
     * path ending in "IMG_1.jpg" give "<cacheDir>/car_front_IMG_1.jpg".
     */
    private String copyPathFor(Uri uri, String prefix) {
        return new File(activity.getCacheDir(), prefix + new File(getRealPathFromUri(uri)).getName()).getPath();
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the value in the first row.
     * loadInBackground runs synchronously on the calling thread.
     */
    private String getRealPathFromUri(Uri imageCaptureUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        android.content.CursorLoader loader = new android.content.CursorLoader(getActivity(), imageCaptureUri, filePathColumn, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks the slots in the order front, side, licence, and shows a toast only for the first one
     * that is missing. Once all three are set, it sends the uid and the three files to
     * "userauth/truckAuth".
     */
    @OnClick(R.id.tv_submit)
    public void toSubmit() {
        if (TextUtils.isEmpty(frontPhotoPath)) {
            Toast.makeText(getActivity(), "请选择车辆正面照片", Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(sidePhotoPath)){
            Toast.makeText(getActivity(), "请选择车辆侧面照片", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(licensePhotoPath)){
            Toast.makeText(getActivity(), "请选择驾驶证照片", Toast.LENGTH_SHORT).show();
        }else{
            submitDialog = DialogUtils.submittingDialog(activity);
            RequestParams params = new RequestParams();
            params.put("uid", LoginInfoUtils.getUid());
            try {
                params.put("front_photo",new File(frontPhotoPath));
                params.put("side_photo",new File(sidePhotoPath));
                params.put("license_photo",new File(licensePhotoPath));
            } catch (Exception e) {
                e.printStackTrace();
            }

            new BaseHttpRequest(1,10000,30000,30000) {
                @Override
                protected void onFailure(Throwable e) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(submitDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed before the code is checked, so it closes
                            // whatever the outcome.
                            DialogUtils.dismissDialog(submitDialog);
                            ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if (responseEntity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "信息提交成功");
                                if (mTvStatus != null) {
                                    // Shows the same pending state as status 0 in showAuthStatus.
                                    // The colour is reset as well, because a status of 2 may have
                                    // turned the text red.
                                    mTvStatus.setVisibility(View.VISIBLE);
                                    mLlInfo.setVisibility(View.GONE);
                                    mTvStatus.setText("资料正在审核中");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.item_title));
                                }
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                            }
                        }
                    });
                }
            }.get(activity, "userauth/truckAuth", params);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the view fields to null, which is what the mTvStatus checks in the
        // callbacks look for. The dialogs are closed so they do not outlive the view.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
}
