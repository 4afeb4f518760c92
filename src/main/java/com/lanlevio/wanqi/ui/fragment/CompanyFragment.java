/*
 * Lets the user submit two photos for company verification, a licence and a place, and shows the
 * current review state. loadData fetches the state, and showAuthStatus switches between the status
 * text and the upload form. Tapping either photo opens a picker dialog; its camera or gallery
 * choice launches an activity with a request code, and onActivityResult turns the result into a
 * local path in licensePath or placePath. toSubmit uploads both files once both paths are set.
 * photoUri and photoFile are shared by the camera launch, onActivityResult and
 * saveCompressedPhoto, and survive recreation through the saved instance state.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.app.Activity;
import android.content.CursorLoader;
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

public class CompanyFragment extends BaseFragment {

    @Bind(R.id.tv_status)
    TextView mTvStatus;

    @Bind(R.id.iv_license)
    ImageView mIvLicense;

    @Bind(R.id.iv_place)
    ImageView mIvPlace;

    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;

    /**
     * Cast once in onCreate. The rest of the class assumes the host is an
     * AuthenticateManagerActivity; any other host makes this cast throw ClassCastException.
     */
    private AuthenticateManagerActivity activity;

    private MaterialDialog loadingDialog;
    private MaterialDialog submitDialog;

    /**
     * Target of the most recent camera capture. It is set before the camera launches and read back
     * in onActivityResult for request codes 1 and 2; photoFile is the same file as a File.
     */
    private Uri photoUri;
    private File photoFile;
    private String photoName;
    private File photoDir;
    /**
     * Local file paths that toSubmit uploads. Each stays null until a pick or capture succeeds,
     * and toSubmit refuses to send while either is empty.
     */
    private String licensePath;
    private String placePath;

    public static CompanyFragment newInstance(String param) {
        CompanyFragment fragment = new CompanyFragment();

        Bundle args = new Bundle();
        args.putString("param", param);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (AuthenticateManagerActivity) getActivity();
        // Restores the pending camera target, so a result that arrives after the fragment was
        // recreated still finds the file the camera wrote to.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only photoUri and photoFile are saved, since only these two are read after the camera
        // returns.
        outState.putParcelable("photoUri", photoUri);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_company, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    protected void loadData() {
        // The reference is kept so that onFailure, onSuccess and onDestroyView can all dismiss
        // this dialog.
        loadingDialog = DialogUtils.loadingDialog(activity);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());

        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable throwable) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // The response touches views and a dialog, so it is handled on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // mTvStatus is null after ButterKnife.unbind in onDestroyView, so a late
                        // response skips the view update but still dismisses the dialog. A code
                        // other than 1 leaves the layout as inflated.
                        if (entity.getCode() == 1 && mTvStatus != null) {
                            WqAuth wqAuth = JsonUtils.parseObject(entity.getData().toString(), WqAuth.class);
                            showAuthStatus(wqAuth);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(activity, "userauth/getrname", params);
    }

    /**
     * Maps enterprise_status to the layout. Statuses 0 and 1 show only the status text, 2 shows
     * the text in red together with the upload form, and 3 shows only the form. Any other number
     * changes nothing, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private void showAuthStatus(WqAuth wqAuth) {
        if (Integer.parseInt(wqAuth.getEnterprise_status()) == 0) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("资料正在审核中");
        }
        if (Integer.parseInt(wqAuth.getEnterprise_status()) == 1) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("企业认证已通过");
        }
        if (Integer.parseInt(wqAuth.getEnterprise_status()) == 2) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.VISIBLE);
            mTvStatus.setText("企业认证未通过,请重新提交.");
            mTvStatus.setTextColor(getResources().getColor(R.color.md_red_500));
        }
        if (Integer.parseInt(wqAuth.getEnterprise_status()) == 3) {
            mTvStatus.setVisibility(View.GONE);
            mLlInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
    }

    /**
     * Sends both photo taps to one picker. The first argument is the camera request code and the
     * second the gallery code, so the licence uses 1 and 3 and the place uses 2 and 4, matching
     * the cases in onActivityResult.
     */
    @OnClick({R.id.iv_license, R.id.iv_place})
    public void toFunction(View view) {
        switch (view.getId()) {
            case R.id.iv_license:
                showPickDialog(1, 3);
                break;
            case R.id.iv_place:
                showPickDialog(2, 4);
                break;
        }
    }

    /**
     * Shows the image picker and installs listeners on its positive and negative buttons. The
     * camera-or-gallery choice is read from the dialog's selected index only when the positive
     * button is pressed.
     */
    private void showPickDialog(final int cameraRequestCode, final int pickRequestCode) {
        final MaterialDialog dialog = DialogUtils.imagePickerDialog(activity);
        MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);

        DialogClickListener dialogClickListener = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0: take a photo with the camera, 1: pick one from the gallery
                switch (dialog.getSelectedIndex()) {
                    // The file name is the current time as 14 digits (yyyyMMddHHmmss), so two
                    // captures within the same second get the same name in DCIM/WanQiCompanyAuth.
                    case 0:
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        photoName = simpleDateFormat.format(date);
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        photoDir = new File(file, "WanQiCompanyAuth");
                        if (!photoDir.exists()) {
                            photoDir.mkdir();
                        }
                        photoFile = new File(photoDir, photoName + ".png");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.lanlevio.wanqi.fileprovider", photoFile);
                        } else {
                            photoUri = Uri.fromFile(photoFile);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Grants the receiving camera app read access to the content URI
                            // passed as EXTRA_OUTPUT.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // The camera writes the image to photoUri, so cases 1 and 2 of
                        // onActivityResult ignore the returned Intent and read the file instead.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, cameraRequestCode);
                        break;
                    // The picked image's content URI comes back in the result Intent under request
                    // code 3 or 4.
                    case 1:
                        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pick, pickRequestCode);
                        break;
                }

                // An index other than 0 or 1 launches nothing, and the dialog is closed in every
                // case.
                DialogUtils.dismissDialog(dialog);
            }
        });
        DialogClickListener dialogClickListener1 = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });

        dialogClickListener.bindToDialog(dialog);
        dialogClickListener1.bindToDialog(dialog);

        positive.setOnClickListener(dialogClickListener);
        negative.setOnClickListener(dialogClickListener1);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled camera or gallery leaves the previous
     * path and preview in place. Any exception inside the switch is printed and swallowed, keeping
     * whatever path was set before it was thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1:
                        // Compression runs before the preview loads and before the path is
                        // derived, because all three read the same file through photoUri.
                        saveCompressedPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvLicense);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From N on, photoUri is a FileProvider content URI, so it is
                            // converted to a local path rather than cut at a fixed length.
                            licensePath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            licensePath = photoUri.toString().substring(7);
                        }
                        break;
                    case 2:
                        saveCompressedPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvPlace);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            placePath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            placePath = photoUri.toString().substring(7);
                        }
                        break;
                    case 3:
                        // If no data is returned, nothing changes and the earlier path stays.
                        if (data != null) {
                            Uri sourceUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), sourceUri);
                            // The preview shows a 120 by 100 centre crop, while the full-size
                            // bitmap is what gets saved and later uploaded.
                            Bitmap resizeBitmap = ThumbnailUtils.extractThumbnail(bitmap, 120, 100);
                            mIvLicense.setImageBitmap(resizeBitmap);
                            // The bitmap is written to a copy in the cache directory, so the
                            // picked gallery file is left untouched.
                            licensePath = copyPathFor(sourceUri, "company_license_");
                            BitmapSaver.save(bitmap, licensePath);
                        }
                        break;
                    case 4:
                        if (data != null) {
                            Uri sourceUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), sourceUri);
                            Bitmap resizeBitmap = ThumbnailUtils.extractThumbnail(bitmap, 120, 100);
                            mIvPlace.setImageBitmap(resizeBitmap);
                            // Same flow as case 3 but with the place prefix, so picking the same
                            // gallery image for both photos gives two separate cache files.
                            placePath = copyPathFor(sourceUri, "company_place_");
                            BitmapSaver.save(bitmap, placePath);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-encodes the captured photo in place. It decodes photoUri through BitmapLoader at a
     * requested 1000 by 900, then writes it back over photoFile as JPEG at quality 70. The decode
     * must finish before the FileOutputStream opens, because opening the stream truncates the same
     * file. Failures are printed, and the stream is closed in finally whenever it was opened.
     */
    private void saveCompressedPhoto() {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            BitmapLoader bitmapLoader = new BitmapLoader(getContext());
            Bitmap bitmap = bitmapLoader.decodeSampledBitmap(photoUri, 1000, 900);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(photoFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a path in the app cache directory from the prefix and the picked file's name. For
     * example, prefix company_license_ and source IMG_1.jpg give
     * <cache>/company_license_IMG_1.jpg. Only the path is computed here; BitmapSaver writes the
     * file.
     */
    private String copyPathFor(Uri uri, String prefix) {
        return new File(activity.getCacheDir(), prefix + new File(getPathFromUri(uri)).getName()).getPath();
    }

    /**
     * Resolves a content URI to the path stored in the MediaStore DATA column of its first row.
     * The loader is never started, so loadInBackground runs the query on the calling thread. The
     * cursor is closed in finally whether the lookup returns or throws.
     */
    private String getPathFromUri(Uri sourceUri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        @SuppressWarnings("deprecation")
        CursorLoader loader = new CursorLoader(getActivity(), sourceUri, projection, null, null, null);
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
     * Checks the licence path before the place path, so only the first missing one is reported.
     * Nothing is sent until both paths are set.
     */
    @OnClick(R.id.tv_submit)
    public void toSubmit() {
        if (TextUtils.isEmpty(licensePath)) {
            Toast.makeText(getActivity(), "请选择营业执照照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(placePath)) {
            Toast.makeText(getActivity(), "请选择营业场所照片", Toast.LENGTH_SHORT).show();
        } else {
            submitDialog = DialogUtils.submittingDialog(activity);
            RequestParams params = new RequestParams();
            params.put("uid", LoginInfoUtils.getUid());
            // An exception from put is printed, and the request is still sent.
            try {
                params.put("business_license", new File(licensePath));
                params.put("business_place", new File(placePath));
            } catch (Exception e) {
                e.printStackTrace();
            }

            new BaseHttpRequest(1, 10000, 30000, 30000) {

                @Override
                protected void onFailure(Throwable throwable) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(submitDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is closed before the code is checked, so it closes on
                            // success and on a server-side rejection alike.
                            DialogUtils.dismissDialog(submitDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "信息提交成功");
                                // After a successful submit, the layout is set to the same state
                                // as status 0 without fetching again. The null check covers a view
                                // that was destroyed while the upload ran.
                                if (mTvStatus != null) {
                                    mTvStatus.setVisibility(View.VISIBLE);
                                    mLlInfo.setVisibility(View.GONE);
                                    mTvStatus.setText("资料正在审核中");
                                }
                            } else {
                                // A code other than 1 shows the server's own message.
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(activity, "userauth/masterEnterpriseAuth", params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that pending callbacks check. Both dialogs are dismissed
        // here because a response may still arrive after the view is gone.
        ButterKnife.unbind(this);

        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }
}
