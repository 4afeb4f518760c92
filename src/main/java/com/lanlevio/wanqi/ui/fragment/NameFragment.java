/*
 * Runs the real-name verification screen. loadData fetches the user's current verification state
 * and shows or hides the input form based on it. Tapping one of four photo slots opens a
 * camera-or-gallery dialog; the chosen request code comes back to onActivityResult, which turns
 * the photo into a file on disk, previews it, and records its path. toSubmit checks the name, the
 * ID number and all four paths, then uploads them. photoUri and photoFile carry state from the
 * camera launch to its result, so they are saved and restored across recreation.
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
import android.widget.EditText;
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
import com.lanlevio.wanqi.ui.activity.ServiceInfoActivity;
import com.loopj.android.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BitmapLoader;
import unnamed.BitmapSaver;
import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.FileUriUtils;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class NameFragment extends BaseFragment {

    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.iv_front)
    ImageView mIvFront;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_hand)
    ImageView mIvHand;
    @Bind(R.id.iv_person)
    ImageView mIvPerson;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_identity)
    EditText mEtIdentity;


    /**
     * The host activity is taken from getActivity in onCreate. It is used for dialogs, for running
     * on the UI thread, and as the request context.
     */
    private AuthenticateManagerActivity activity;

    /**
     * Both dialogs are kept in fields so that network callbacks and onDestroyView can dismiss
     * them.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog submitDialog;

    public static NameFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        NameFragment fragment = new NameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the fragment is always hosted by AuthenticateManagerActivity; any other
        // host throws ClassCastException here.
        activity = (AuthenticateManagerActivity) getActivity();
        // The camera result uses photoUri and photoFile, which are set just before the camera
        // starts. Restoring them lets a fragment recreated while the camera was open still find
        // the captured file.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera target is saved here. The four chosen photo paths are not put into
        // outState.
        outState.putParcelable("photoUri", photoUri);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent and then bound by ButterKnife, which fills the
        // @Bind fields above.
        View view = inflater.inflate(R.layout.fragment_name, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // A loading dialog stays open until either callback dismisses it. The request sends only
        // the logged-in uid.
        loadingDialog = DialogUtils.loadingDialog(activity);

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String content) {
                // The parsing and the view updates are posted to the activity's UI thread, because
                // they touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity respEntity = JsonUtils.parseObject(content, ResponseEntity.class);
                        // mTvStatus is null once onDestroyView has unbound the views. If the
                        // response arrives after that, the status display is skipped, but the
                        // dialog is still dismissed.
                        if (respEntity.getCode() == 1 && mTvStatus != null) {
                            WqAuth auth = JsonUtils.parseObject(respEntity.getData().toString(), WqAuth.class);
                            showAuthStatus(auth);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(activity, "userauth/getrname", params);
    }

    @Override
    protected void initData() {
    }

    /**
     * Each photo slot passes a camera request code (1–4) and a gallery request code (5–8), where
     * gallery = camera + 4. onActivityResult uses these numbers to know which slot and which
     * source a result belongs to.
     */
    @OnClick({R.id.iv_front, R.id.iv_back, R.id.iv_hand, R.id.iv_person})
    public void toFunction(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                showPickDialog(1, 5);
                break;
            case R.id.iv_back:
                showPickDialog(2, 6);
                break;
            case R.id.iv_hand:
                showPickDialog(3, 7);
                break;
            case R.id.iv_person:
                showPickDialog(4, 8);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_submit)
    public void toSubmit() {
        // The checks run in order and stop at the first failure, showing one toast. The name is
        // trimmed before the empty check, so spaces alone count as empty. The ID is checked for
        // empty untrimmed, then validated trimmed.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtIdentity.getText().toString())) {
            Toast.makeText(getActivity(), "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (!CheckUtils.isIdCardNumber(mEtIdentity.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入合法身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(frontPath)) {
            Toast.makeText(getActivity(), "请选择身份证正面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(backPath)) {
            Toast.makeText(getActivity(), "请选择身份证反面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(handPath)) {
            Toast.makeText(getActivity(), "请选择手持身份证照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(personPath)) {
            Toast.makeText(getActivity(), "请选择上半身生活照", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog opens before the file parameters are added, so the catch below must
            // dismiss it on its own path.
            submitDialog = DialogUtils.submittingDialog(activity);
            //提交实名信息
            RequestParams params = new RequestParams();
            params.put("uid", LoginInfoUtils.getUid());
            params.put("realname", mEtName.getText().toString().trim());
            params.put("id_card", mEtIdentity.getText().toString().trim());
            // RequestParams.put(String, File) throws FileNotFoundException for a missing file.
            // Puts after it are skipped, and the request is not sent.
            try {
                params.put("id_pic", new File(frontPath));
                params.put("id_pic2", new File(backPath));
                params.put("id_card_hand", new File(handPath));
                params.put("u_photo", new File(personPath));
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog(submitDialog);
                Toast.makeText(getActivity(), "照片文件不存在，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            new BaseHttpRequest(1, 10 * 1000, 30 * 1000, 30 * 1000) {
                @Override
                protected void onFailure(Throwable error) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(submitDialog);
                }

                @Override
                protected void onSuccess(final String content) {
                    // The submit dialog is dismissed before the response code is checked, so it
                    // closes on both success and server-side rejection.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(submitDialog);
                            ResponseEntity respEntity = JsonUtils.parseObject(content, ResponseEntity.class);
                            if (respEntity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "信息提交成功");
                                // On success, the fragment opens ServiceInfoActivity and finishes
                                // the host activity. Pressing back then does not return to this
                                // form.
                                startActivity(new Intent(activity, ServiceInfoActivity.class));
                                activity.finish();
                            } else {
                                // A non-1 code shows the server's own message and leaves the form
                                // filled in, so the user can retry.
                                ToastUtils.showToastFromContext(App.getInstance(), respEntity.getMsg());
                            }
                        }
                    });
                }
            }.get(activity, "userauth/savername", params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields. Any late callback must check them, as loadData's does.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(submitDialog);
    }

    /**
     * These fields are written when the camera is launched and read back in onActivityResult and
     * compressPhoto. A second camera launch replaces them, so only the most recent capture can be
     * processed.
     */
    private String timeStamp;
    private File photoDir;
    private File photoFile;
    private Uri photoUri;

    /**
     * Each slot's local file path. A path stays null until a result for that slot succeeds, and
     * toSubmit refuses to upload until all four are non-empty.
     */
    private String frontPath;
    private String backPath;
    private String handPath;
    private String personPath;


    /**
     * The positive button acts on the dialog's selected index: 0 launches the camera with
     * cameraRequestCode, 1 launches the gallery with galleryRequestCode, and any other value only
     * closes the dialog.
     */
    private void showPickDialog(final int cameraRequestCode, final int galleryRequestCode) {
        final MaterialDialog dialog = DialogUtils.imagePickerDialog(activity);
        MDButton posiButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negaButton = dialog.getActionButton(DialogAction.NEGATIVE);
        DialogClickListener posiListener = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (dialog.getSelectedIndex()) {
                    case 0:
                        //照相获取
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        timeStamp = format.format(date);
                        File sdcardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        photoDir = new File(sdcardDir, "DemoNameAuth");
                        if (!photoDir.exists()) {
                            photoDir.mkdir();
                        }
                        photoFile = new File(photoDir, timeStamp + ".png");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                                    "com.lanlevio.wanqi.fileprovider",
                                    photoFile);
                        } else {
                            photoUri = Uri.fromFile(photoFile);
                        }
                        Intent callCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The read grant lets the camera app access the content URI. Before N,
                            // the plain file URI needs no grant.
                            callCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // With EXTRA_OUTPUT set, the camera writes the full image to photoUri and
                        // the result intent may carry no data. This is why the camera cases below
                        // read photoUri rather than the returned intent.
                        callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(callCameraIntent, cameraRequestCode);
                        break;
                    case 1:
                        //从相册选择
                        Intent localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(localIntent, galleryRequestCode);
                        break;
                    default:
                        break;
                }
                DialogUtils.dismissDialog(dialog);
            }
        });
        DialogClickListener negaListener = DialogClickListener.of(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        posiListener.bindToDialog(dialog);
        negaListener.bindToDialog(dialog);
        posiButton.setOnClickListener(posiListener);
        negaButton.setOnClickListener(negaListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Any exception in a case is printed and
        // swallowed, which leaves that slot's path unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    // For camera results, the captured file is first recompressed in place, then
                    // previewed from photoUri, then turned into a local path. If compressPhoto
                    // throws, the preview and the path are both skipped.
                    case 1:
                        compressPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvFront);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            frontPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            frontPath = photoUri.toString().substring(7);
                        }
                        break;
                    case 2:
                        compressPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvBack);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            backPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            backPath = photoUri.toString().substring(7);
                        }
                        break;
                    case 3:
                        compressPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvHand);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            handPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            handPath = photoUri.toString().substring(7);
                        }
                        break;
                    case 4:
                        compressPhoto();
                        ImageLoadUtils.loadMultiImage(activity, photoUri.toString(), mIvPerson);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            personPath = FileUriUtils.toLocalPath(photoUri.toString());
                        } else {
                            personPath = photoUri.toString().substring(7);
                        }
                        break;
                    // For gallery results, the full bitmap is decoded and a 120x100 thumbnail is
                    // previewed. The bitmap is then written to a cache file, and that copy's path,
                    // not the gallery original, is what gets uploaded.
                    case 5:
                        if (data != null) {
                            Uri selectUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectUri);
                            mIvFront.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 120, 100));
                            // copyPathFor names the copy after the gallery file, so each slot gets
                            // its own prefixed file in the cache directory.
                            frontPath = copyPathFor(selectUri, "front_");
                            BitmapSaver.save(bitmap, frontPath);
                        }
                        break;
                    case 6:
                        if (data != null) {
                            Uri selectUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectUri);
                            mIvBack.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 120, 100));
                            backPath = copyPathFor(selectUri, "back_");
                            BitmapSaver.save(bitmap, backPath);
                        }
                        break;
                    case 7:
                        if (data != null) {
                            Uri selectUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectUri);
                            mIvHand.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 120, 100));
                            handPath = copyPathFor(selectUri, "hand_");
                            BitmapSaver.save(bitmap, handPath);
                        }
                        break;
                    case 8:
                        if (data != null) {
                            Uri selectUri = data.getData();
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectUri);
                            mIvPerson.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 120, 100));
                            personPath = copyPathFor(selectUri, "person_");
                            BitmapSaver.save(bitmap, personPath);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 压缩照片
     */
    private void compressPhoto() {
        // Decodes photoUri with BitmapLoader at the sampled target of 1000 by 900. The result is
        // written back over photoFile as a JPEG at quality 70, shrinking the file before upload.
        BufferedOutputStream bos = null;
        try {
            BitmapLoader loader = new BitmapLoader(getContext());
            Bitmap bitmap = loader.decodeSampledBitmap(photoUri, 1000, 900);
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            // compress reports failure by returning false rather than throwing, so the false
            // return is turned into an exception here.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos)) {
                throw new IOException("compress failed");
            }
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing as RuntimeException aborts the caller's switch case. onActivityResult
            // then catches it before the slot's path is recorded.
            throw new RuntimeException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private String copyPathFor(Uri uri, String prefix) {
        // For example, with prefix "back_" and a gallery file at ".../Camera/img1.jpg", the result
        // is "<cacheDir>/back_img1.jpg".
        return new File(activity.getCacheDir(), prefix + new File(getPathFromUri(uri)).getName()).getPath();
    }

    /**
     * 获取uri对应的图片路径
     */
    private String getPathFromUri(Uri uri) {
        // Queries the media store's DATA column for the URI and returns the first row's file path.
        // loadInBackground runs the query on the calling thread.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getActivity(), uri, proj, null, null, null);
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
     * 显示认证状态
     */
    private void showAuthStatus(WqAuth auth) {
        // Status 0 means under review and status 1 means approved; both hide the form. Status 2
        // means rejected; it shows the form with red text. Status 3 hides the status text and
        // shows only the form. Other numbers change nothing, and non-numeric text throws
        // NumberFormatException.
        if (Integer.parseInt(auth.getRealname_status()) == 0) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("资料正在审核中");
        }
        if (Integer.parseInt(auth.getRealname_status()) == 1) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.GONE);
            mTvStatus.setText("实名认证已通过");
        }
        if (Integer.parseInt(auth.getRealname_status()) == 2) {
            mTvStatus.setVisibility(View.VISIBLE);
            mLlInfo.setVisibility(View.VISIBLE);
            mTvStatus.setText("实名认证未通过,请重新提交.");
            mTvStatus.setTextColor(getResources().getColor(R.color.md_red_500));
        }
        if (Integer.parseInt(auth.getRealname_status()) == 3) {
            mTvStatus.setVisibility(View.GONE);
            mLlInfo.setVisibility(View.VISIBLE);
        }
    }
}
