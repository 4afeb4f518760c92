/*
 * Collects a portrait, name, post, age and introduction for a new team entry and uploads them to
 * "shop/teamadd". On resume it asks at runtime for camera and storage permission; a denial offers
 * the app settings screen or closes the activity. The portrait row opens a dialog that either
 * starts the camera, which writes to a timestamped file, or opens the gallery. onActivityResult
 * then shows the image and records portraitPath, which addTeam uploads as a file together with the
 * text fields. A successful reply posts a TeamAddedEvent and finishes the activity.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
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
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import org.greenrobot.eventbus.EventBus;
import cn.qqtheme.framework.picker.SinglePicker;
import unnamed.JsonUtils;
import unnamed.TeamAddedEvent;
import unnamed.DialogClickListener;
import unnamed.BaseHttpRequest;
import unnamed.BitmapLoader;
import unnamed.DialogUtils;
import unnamed.ImageLoadUtils;
import unnamed.FileUriUtils;
import unnamed.ShopUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * 添加班组
 */
public class AddTeamActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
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
	 * Created only in addTeam, so it stays null until the first submission.
	 */
	private MaterialDialog loadingDialog;

    /**
     * imageUri, imageDir, imageFile and imageName are set when the camera is launched and read
     * again in onActivityResult and saveCompressedImage, so they must keep their values between
     * the launch and its result.
     */
    private Uri imageUri;  //头像文件链接
    private File imageDir;
    private File imageFile;
    private String imageName;
    /**
     * The launch code sets these fields to 1 and 2, and onActivityResult matches those same
     * literals, so changing one place alone breaks result handling.
     */
    private int captureRequestCode;
    private int pickRequestCode;

    /**
     * Local file path of the captured or picked image. addTeam refuses to submit while it is empty
     * and otherwise uploads the file it names.
     */
    private String portraitPath;
	/**
	 * The picked post text, shown in mTvTeamPost and mapped to team_type on submit.
	 */
	private String teamPost;

	// 动态获取权限
	protected String[] permissions = {
			Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * Cleared after a denial, so the next onResume, which follows the system permission dialog
	 * closing, does not ask again in a loop.
	 */
	private boolean shouldRequestPermission = true; // 是否需要向用户请求权限

	@Override
    protected void initView() {
        setContentView(R.layout.activity_add_team);
        // Binding must happen before initListener, which writes to mTvPublicTitle.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("添加");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runtime permissions apply only on API 23 or later when the app also targets 23 or later;
		// in other combinations nothing is requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			if (shouldRequestPermission) {
				// 为6.0及以上系统设置权限
				requestPermissions(permissions);
			}
		}
	}

	private void requestPermissions(String... permissions) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				// Only the permissions kept by the filter are requested; an empty list means there
				// is nothing to ask for. Example: with CAMERA granted and storage not, the array
				// holds only WRITE_EXTERNAL_STORAGE.
				List<String> needRequestPermissionList = filterDeniedPermissions(permissions);
				if (null != needRequestPermissionList
						&& needRequestPermissionList.size() > 0) {
					String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
					// requestPermissions(String[], int) is looked up reflectively on this
					// activity. Request code 0 is the value onRequestPermissionsResult checks. Any
					// reflection failure is printed and swallowed, which leaves the permissions
					// unrequested.
					Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

					method.invoke(this, array, 0);
				}
			}
		} catch (Throwable error) {
			error.printStackTrace();
		}
	}

	/**
	 * 对所有的传入的权限进行判断是否没有被允许
	 */
	private List<String> filterDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissionList = new ArrayList<>();
		if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
			try {
				for (String permission : permissions) {
					Method method = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
					Method method2 = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
					int permissionCode = ((Integer) method.invoke(this, permission)).intValue();
					// A permission is kept when it is not granted, or when the rationale check
					// returns true for it.
					if (permissionCode != PackageManager.PERMISSION_GRANTED || ((boolean) ((Boolean) method2.invoke(this, permission)).booleanValue())) {
						needRequestPermissionList.add(permission);
					}
				}
			} catch (Throwable error) {
				// If a reflective call fails partway through the loop, the permissions collected
				// so far are still returned.
				error.printStackTrace();
			}
		}
		return needRequestPermissionList;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array counts as all granted in allGranted, so the denial dialog
		// does not appear in that case.
		if (requestCode == 0 && !allGranted(grantResults)) {
			showPermissionDeniedDialog();
			shouldRequestPermission = false;
		}
	}

	/**
	 * 检测是否所有的权限都已经授权
	 */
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
		// Each button dismisses the dialog first. The positive button then opens this app's
		// settings page, and the negative button closes the activity.
		final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);

		MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.dismissDialog(dialog);
				openAppSettings();
			}
		});

		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.dismissDialog(dialog);
				AddTeamActivity.this.finish();
			}
		});
	}

	/**
	 * 打开应用设置界面
	 */
	private void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package:" scheme points the details screen at this app.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	/**
     * 点击选择头像或职位
     */
    @OnClick({R.id.rl_team_portrait, R.id.rl_team_post})
    public void toFunctionPage(View v){
        // Both rows share this handler; the view id chooses between the image source dialog and
        // the post picker.
        switch (v.getId()) {
            case R.id.rl_team_portrait:
                final MaterialDialog dialog = DialogUtils.imagePickerDialog(this);
	            MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
	            MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

	            DialogClickListener dialogClickListener = DialogClickListener.of(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
			            // Selection index 0 starts the camera and index 1 opens the gallery; any
			            // other index only dismisses the dialog.
			            switch (dialog.getSelectedIndex()) {
				            case 0:
					            // The file name is a timestamp to the second, so two captures
					            // within the same second write to the same file.
					            SimpleDateFormat imageNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					            Date date = new Date(System.currentTimeMillis());
					            imageName = imageNameFormat.format(date);

					            File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					            imageDir = new File(externalDirectory, "WanQiTeam");
					            captureRequestCode =1;

					            if(!imageDir.exists()){
						            // mkdir creates only the last directory level and its result
						            // is not checked here, so a failure shows up later, when the
						            // file is written.
						            imageDir.mkdir();
					            }
					            imageFile = new File(imageDir, imageName +".png");
					            // From API 24 a file Uri cannot be handed to another app, so a
					            // FileProvider content Uri is used, and its authority must match
					            // the provider the app declares. Older releases use the plain file
					            // Uri.
					            if(Build.VERSION.SDK_INT >= 24){
						            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.lanlevio.wanqi.fileprovider", imageFile);
					            }else{
						            imageUri = Uri.fromFile(imageFile);
					            }
					            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					            if(Build.VERSION.SDK_INT >= 24){
						            // Grants the receiving camera app read access to the content
						            // Uri.
						            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					            }
					            // The camera writes the full image to imageFile through this Uri,
					            // so the result for code 1 is handled through imageUri rather than
					            // the returned Intent.
					            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					            startActivityForResult(captureIntent, captureRequestCode);

					            break;
				            case 1:
					            pickRequestCode = 2;
					            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					            startActivityForResult(pickIntent, pickRequestCode);
					            break;
			            }
			            DialogUtils.dismissDialog(dialog);
		            }
	            });

	            DialogClickListener dialogOtherListener = DialogClickListener.of(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
			            DialogUtils.dismissDialog(dialog);
		            }
	            });

	            dialogClickListener.bindToDialog(dialog);
	            dialogOtherListener.bindToDialog(dialog);

	            positiveButton.setOnClickListener(dialogClickListener);
	            negativeButton.setOnClickListener(dialogOtherListener);
                break;
            case R.id.rl_team_post:
                // Items come from R.array.team_post with index 1 preselected. The picked string is
                // what addTeam maps to team_type, so the array entries must match those literals.
                final SinglePicker<String> teamPostDialog = new SinglePicker<String>(AddTeamActivity.this, getResources().getStringArray(R.array.team_post));
                teamPostDialog.setCancelable(true);
                teamPostDialog.setSelectedIndex(1);
                teamPostDialog.setCanceledOnTouchOutside(true);
                teamPostDialog.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int pos, String item) {
                        teamPost = item;
                        mTvTeamPost.setText(teamPost);
                    }
                });
                teamPostDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int RequestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, which leaves any earlier portrait in place. An exception
        // is printed and skips the rest of that case.
        if (resultCode == RESULT_OK) {
            try{
                switch (RequestCode) {
                    case 1:  //拍摄图片后处理
                        // Compression runs first, so both the preview and the uploaded file are
                        // the shrunk version.
                        saveCompressedImage();

                        ImageLoadUtils.loadPortraitImage(this, imageUri.toString(), mIvTeamPortrait);
                        if(Build.VERSION.SDK_INT >= 24){
                            portraitPath = FileUriUtils.toLocalPath(imageUri.toString());
                        }else{
                            portraitPath = imageUri.toString().substring(7);
                        }

                        break;
                    case 2:  //选择图片后处理
                        if (data != null) {
                            Uri uri = data.getData();
                        	Bitmap loadedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

							// The 120 by 100 thumbnail is used only for the preview; the upload
							// uses the file path returned by getRealPathFromUri.
							Bitmap bitmap = ThumbnailUtils.extractThumbnail(loadedBitmap, 120, 100);
							mIvTeamPortrait.setImageBitmap(bitmap);

                            portraitPath = getRealPathFromUri(uri);
                        }
                        break;
                    default:
                        break;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存压缩后的图片
     */
    private void saveCompressedImage(){
        try {
            BitmapLoader bitmapLoader = new BitmapLoader(this);
            // The image is decoded at a requested 500 by 500 and re-encoded as JPEG at quality 90
            // over the captured file, replacing it in place. On any failure the error is printed
            // and the original capture remains.
            Bitmap loadedBitmap = bitmapLoader.decodeSampledBitmap(imageUri, 500, 500);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            try {
                loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even if compress throws.
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从Uri获取绝对路径
     */
    private String getRealPathFromUri(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, projection, null, null,null);
        // Calling loadInBackground directly runs the query on the calling thread, here the main
        // thread during onActivityResult.
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read, and the DATA column holds the picked image's file path.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     *添加班组
     */
    @OnClick(R.id.tv_add)
    public void addTeam(){
        // The checks run in order, and only the first missing input is reported. For example, with
        // a portrait and a name but no post, only the post prompt shows.
        if(TextUtils.isEmpty(portraitPath)){
            ToastUtils.showToastFromContext(App.getInstance(), "请选择头像");
        }else if(TextUtils.isEmpty(mEtTeamName.getText().toString().trim())){
            Toast.makeText(AddTeamActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(teamPost)){
            Toast.makeText(AddTeamActivity.this, "请选择职位", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mEtTeamAge.getText().toString().trim())){
            Toast.makeText(AddTeamActivity.this, "请输入工龄", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mEtTeamIntroduce.getText().toString().trim())){
            Toast.makeText(AddTeamActivity.this, "请输入团队介绍", Toast.LENGTH_SHORT).show();
        }else {
	        // Dismissed in onFailure, in onSuccess, when building the request fails and in onDestroy.
	        loadingDialog = DialogUtils.submittingDialog(this);
            try {
                RequestParams params = new RequestParams();
	            params.add("uid", LoginInfoUtils.getUid());
	            params.put("shopid", ShopUtils.getShopId());
                params.put("id_pic", new File(portraitPath));
                params.put("team_name", mEtTeamName.getText().toString().trim());
                // For example, "中工" sends team_type "3"; a post outside these four sends no
                // team_type at all.
                if("项目经理".equals(teamPost)){
                    params.put("team_type", "1");
                }else if("大工".equals(teamPost)){
                    params.put("team_type", "2");
                }else if("中工".equals(teamPost)){
                    params.put("team_type", "3");
                }else if("小工".equals(teamPost)){
                    params.put("team_type", "4");
                }
                // indus_id is filled from the mEtTeamAge field.
                params.put("indus_id", mEtTeamAge.getText().toString().trim());
                params.put("team_desc", mEtTeamIntroduce.getText().toString().trim());

                new BaseHttpRequest(1, 10000, 30000, 30000){
	                @Override
	                protected void onFailure(Throwable error) {
		                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
		                DialogUtils.dismissDialog(loadingDialog);
	                }

                    @Override
                    protected void onSuccess(final String json)
                    {
                        // onSuccess moves to the UI thread before dismissing the dialog and
                        // touching views.
                        AddTeamActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                DialogUtils.dismissDialog(loadingDialog);

                                ResponseEntity responseEntity = JsonUtils.parseObject(json,
                                        ResponseEntity.class);
                                // Code 1 means the entry was added: the activity posts
                                // TeamAddedEvent for subscribers, then finishes. Any other code
                                // shows the server's message and keeps the form open.
                                if (responseEntity.getCode() == 1)
                                {
	                                ToastUtils.showToastFromContext(App.getInstance(), "添加成功");

                                    EventBus.getDefault().post(new TeamAddedEvent());
                                    AddTeamActivity.this.finish();
                                }
                                else
                                {
	                                ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                                }

                            }
                        });
                    }
                }.get(AddTeamActivity.this, "shop/teamadd",params);

            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog(loadingDialog);
            }
        }
    }

    /**
     * 返回上个页面
     */
    @OnClick(R.id.iv_back)
    public void toBack(){
        this.finish();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, and the dismissal covers a submission still in flight
		// when the activity closes.
		ButterKnife.unbind(this);
		DialogUtils.dismissDialog(loadingDialog);
	}

}
