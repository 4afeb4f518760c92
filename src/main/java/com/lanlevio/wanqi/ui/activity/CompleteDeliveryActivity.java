/*
 * Screen for finishing a delivery: the user picks at least two pictures through a picker limited
 * to five, marks the delivery as normal or unusual, adds a note and submits everything to
 * order/distribution. Picked paths come back in onActivityResult, where a queued background task
 * writes half-size copies into the cache directory and a second queued task then refreshes the
 * grid and closes the progress dialog. toCompleteDelivery uploads those copies, or the original
 * file when a copy is missing. The two check boxes act as one choice that sets deliveryState and
 * unusualFlag together. Camera and storage permissions are requested on every resume until a
 * refusal turns the check off.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.BitmapSaver;
import unnamed.DialogUtils;
import unnamed.ImagePicker;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.PicGridAdapter;
import unnamed.ToastUtils;

public class CompleteDeliveryActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_complete_delivery_time)
    TextView mTvCompleteDeliveryTime;
    @Bind(R.id.gv_complete_delivery_pic)
    GridView mGvCompleteDelivery;
    @Bind(R.id.cb_no)
    CheckBox mCbNo;
    @Bind(R.id.cb_yes)
    CheckBox mCbYes;
    @Bind(R.id.et_complete_delivery_description)
    EditText mEtCompleteDeliveryDescription;
    @Bind(R.id.tv_complete_delivery_unusual)
    TextView mTvCompleteDeliveryUnusual;
    //申请权限
    protected String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //是否需要检测权限，设置为true时，如果用户没有授予权限会弹窗提示
    private boolean needPermissionCheck = true;
    //将要传送过去的图片地址
    private ArrayList<String> picPaths;
    private PicGridAdapter adapter;
    /**
     * Static and single-threaded, so it is shared by every instance of this screen and runs its
     * tasks one after another; onActivityResult relies on that order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    //配送状态
    private String deliveryState;
    /**
     * Sent as is_yc_ps; it always gets the same "0" or "1" as deliveryState.
     */
    private String unusualFlag;
    /**
     * Kept in a field so the failure, success and onDestroy paths can all dismiss it.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complete_delivery);
        // Must run after setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("完成配送");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        mTvCompleteDeliveryTime.setText("完成时间:" + sdf.format(new Date()));
        // The adapter is handed this same list; later replacements of picPaths must be passed on
        // through adapter.setData.
        picPaths = new ArrayList<>();
        adapter = new PicGridAdapter(CompleteDeliveryActivity.this, picPaths);
        mGvCompleteDelivery.setAdapter(adapter);
        mGvCompleteDelivery.setOnItemClickListener(new GridItemClickListener());
        mCbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other; the nested setChecked(false) fires the
                // other listener with isChecked false, which does nothing, so the two listeners do
                // not call each other in a loop.
                if (isChecked) {
                    mTvCompleteDeliveryUnusual.setVisibility(View.GONE);
                    deliveryState = "0";
                    unusualFlag = "0";
                    mCbNo.setChecked(true);
                    mCbYes.setChecked(false);
                }
            }
        });
        mCbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvCompleteDeliveryUnusual.setVisibility(View.VISIBLE);
                    deliveryState = "1";
                    unusualFlag = "1";
                    mCbNo.setChecked(false);
                    mCbYes.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen so that ActivityStack.finishActivities after a successful submit
        // can close it along with the other registered screens.
        ActivityStack.addActivity(this);
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // Turned off after a refused request, so returning from the permission dialog does not
            // ask again.
            if (needPermissionCheck) {
                checkAndRequestPermissions(permissions);
            }
        }
    }

    /**
     * 检测权限申请情况
     */
    private void checkAndRequestPermissions(String... params) {
        // 版本判断。
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> deniedPermissions = getDeniedPermissions(params);
                if (deniedPermissions != null && deniedPermissions.size() > 0) {
                    // 申请权限。
                    String[] deniedPermissionArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
                    // Called through reflection; request code 0 is the one
                    // onRequestPermissionsResult checks for.
                    Method requestPermissions = this.getClass().getMethod("requestPermissions", String[].class, int.class);
                    requestPermissions.invoke(this, (Object) deniedPermissionArray, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return deniedPermissionList;
        }
        try {
            for (String permission : permissions) {
                Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                Method shouldShowRequstPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                // A permission is listed when it is not granted, or when the platform says a
                // rationale should be shown for it.
                if ((Integer) checkSelfMethod.invoke(this, permission) != PackageManager.PERMISSION_GRANTED
                        || (Boolean) shouldShowRequstPermissionRationaleMethod.invoke(this, permission)) {
                    deniedPermissionList.add(permission);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return deniedPermissionList;
    }

    /**
     * 系统请求权限的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && !isAllGranted(grantResults)) {
            //如果用户没有授权权限，则弹窗提示，让用户先开启权限
            showPermissionDialog();
            //不重新获取权限，防止用户处于获取权限弹窗与权限提示弹窗死循环中
            needPermissionCheck = false;
        }
    }

    private boolean isAllGranted(int[] grantResults) {
        // An empty results array returns true, so a request that comes back with no results shows
        // no dialog.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * 没有所需权限的提示弹窗
     */
    private void showPermissionDialog() {
        // The dialog's own button handlers are replaced below, so each button must dismiss it
        // itself.
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        final MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        final MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                //引导用户到应用设置页开启权限
                openAppSettings();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                //直接关闭activity
                finish();
            }
        });
    }

    /**
     * 打开应用设置页
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * GridView的item点击监听类
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        private GridItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
            // An index equal to the list size is the cell after the last picture, which opens the
            // picker; any smaller index is a picture and offers deletion.
            if (position == picPaths.size()) {
                ImagePicker imagePicker = ImagePicker.with(CompleteDeliveryActivity.this);
                // The camera option is hidden on Android 7.0 (N) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imagePicker.setShowCamera(false);
                } else {
                    imagePicker.setShowCamera(true);
                }
                imagePicker.setMaxCount(5);
                imagePicker.multiSelect();
                // The current paths are preselected, so the picker returns the full selection,
                // which then replaces picPaths.
                imagePicker.setSelectedList(picPaths);
                // Request code 2 is the one onActivityResult handles.
                imagePicker.start(CompleteDeliveryActivity.this, 2);
            } else {
                final MaterialDialog dialog = DialogUtils.deleteImageDialog(CompleteDeliveryActivity.this, "警告", "确认", "取消");
                MDButton btnDelete = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton btnCancel = dialog.getActionButton(DialogAction.NEGATIVE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the index captured when the dialog opened, then hands the
                        // shortened list to the adapter.
                        picPaths.remove(position);
                        adapter.setData(picPaths);
                        DialogUtils.dismissDialog(dialog);
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
            }
        }
    }

    /**
     * 创建一个线程来压缩图片
     */
    class BitmapCompressTask implements Runnable {
        /**
         * Copied when the task is created on the UI thread, so later changes to picPaths do not
         * reach a running task.
         */
        private final List<String> paths = new ArrayList<>(picPaths);

        private BitmapCompressTask() {
        }

        @Override
        public void run() {
            // Each picture is saved as a copy in the cache directory at half width and half
            // height, so a 4000x3000 photo is saved as 2000x1500. RGB_565 uses 2 bytes per pixel
            // instead of 4. A failed save is only logged, and the loop moves on to the next path.
            for (String path : paths) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                try {
                    BitmapSaver.save(bitmap, compressedFile(path).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recycling after each save frees the pixel memory, so only one decoded picture is
                // held at a time.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            System.gc();//建议虚拟机收垃圾
        }
    }

    /**
     * Returns the cache file that holds the compressed copy of the picture at the given path.
     */
    private File compressedFile(String path) {
        // For a path ending in a.jpg the copy is named with the path's hashCode, an underscore and
        // a.jpg; the hash keeps same-named files from different folders apart, and the same path
        // always maps to the same name, which toCompleteDelivery relies on.
        return new File(getCacheDir(), path.hashCode() + "_" + new File(path).getName());
    }

    /**
     * 从selector页面获取返回的图片信息
     */
    @Override
    //获取返回来的图片数据
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A cancelled picker leaves picPaths and the grid unchanged.
            if (resultCode == RESULT_OK) {
                //获取到了图片的路径
                picPaths = data.getStringArrayListExtra("select_result");
                // The task is built after the reassignment, so it copies the new selection.
                executor.execute(new BitmapCompressTask());
                //弹窗，密切注意进度条
                final MaterialDialog dialog = DialogUtils.compressingDialog(CompleteDeliveryActivity.this);
                // Created on the UI thread, so runnables posted to it run there.
                final Handler handler = new Handler();
                // The grid refresh and dialog dismissal run once the compression task has
                // finished, since the executor runs its tasks one at a time, in order.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Posted because the adapter and dialog must be touched on the UI thread,
                        // not on the executor thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setData(picPaths);
                                dialog.dismiss();//销毁dialog,将进度条消失
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 完成配送，提交订单到服务器
     */
    @OnClick(R.id.tv_complete_delivery)
    public void toCompleteDelivery() {
        // Fewer than two pictures (zero or one) stops the submit.
        if(picPaths.size()<=1) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择至少两张配送完成图片");
            return;
        }
        if(TextUtils.isEmpty(deliveryState)) {
            ToastUtils.showToastFromContext(App.getInstance(),"请选择是否异常签收");
            return;
        }
        // Created before any work so each early return below can dismiss it.
        loadingDialog = DialogUtils.submittingDialog(CompleteDeliveryActivity.this);
        //序列化图片
        RequestParams params = new RequestParams();
        try {
            // With three pictures the parts are file1, file2 and file3, and picnum is 3.
            for (int i = 0; i < picPaths.size(); i++) {
                File file = compressedFile(picPaths.get(i));
                // Falls back to the original picture when no compressed copy exists, for example
                // when compression failed or has not run.
                if (!file.exists()) {
                    file = new File(picPaths.get(i));
                }
                // RequestParams.put with a File throws FileNotFoundException for a missing file,
                // which lands in the catch below and cancels the submit.
                params.put("file"+(i+1),file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastFromContext(App.getInstance(), "图片读取失败，请重新选择");
            DialogUtils.dismissDialog(loadingDialog);
            return;
        }
        params.add("uid", LoginInfoUtils.getUid());
        // taskId must be supplied by the Intent that started this screen.
        params.add("taskid", getIntent().getStringExtra("taskId"));
        params.add("content", mEtCompleteDeliveryDescription.getText().toString().trim());
        params.put("picnum",picPaths.size());
        params.add("is_yc_ps",unusualFlag);
        new BaseHttpRequest(1,10000,30000,30000) {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(),"网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                // Moved to the UI thread because this touches dialogs and starts an activity.
                CompleteDeliveryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity responseEntity = JsonUtils.parseObject(response,ResponseEntity.class);
                        // Code 1 means success: registered screens are finished and
                        // PendingConstructionActivity is opened; any other code shows the server's
                        // message and keeps this screen open.
                        if(responseEntity.getCode()==1) {
                            ActivityStack.finishActivities();
                            startActivity(new Intent(CompleteDeliveryActivity.this,PendingConstructionActivity.class));
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(),responseEntity.getMsg());
                        }
                    }
                });
            }
        }.get(this,"order/distribution",params);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        // Closes a submit dialog that may still be showing, so it is not left attached to a
        // finished activity.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
