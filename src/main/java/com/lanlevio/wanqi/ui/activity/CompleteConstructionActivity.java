/*
 * Runs the screen that reports a construction task as finished. The user picks pictures in a grid,
 * answers a yes/no checkbox pair about a second visit, picks reasons from a tag list when the
 * answer is yes, types a description and submits. Picked pictures are shrunk on one shared
 * background thread into the cache directory. toCompleteConstruction validates the form, then
 * uploads those copies (or the originals when a copy is missing) together with the form fields
 * through BaseHttpRequest. The checkbox listeners and TagSelectListener keep twiceFlag, ecsmFlag
 * and reasonText current for that step, and on API 23 and later onResume asks for camera and
 * storage permissions until a request is denied.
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
import android.view.LayoutInflater;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.zhy.view.flowlayout.TagAdapter;
import unnamed.ImagePicker;
import unnamed.JsonUtils;
import unnamed.PicGridAdapter;
import unnamed.BaseHttpRequest;
import unnamed.ActivityStack;
import unnamed.DialogUtils;
import unnamed.BitmapSaver;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

public class CompleteConstructionActivity extends BaseActivity {

    /**
     * Static, so every instance of this screen shares it. The single thread runs jobs one at a
     * time in submission order, and onActivityResult relies on that order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_complete_construction_time)
    TextView mTvCompleteConstructionTime;
    @Bind(R.id.gv_complete_construction_pic)
    GridView mGvCompleteConstruction;
    @Bind(R.id.cb_no)
    CheckBox mCbNo;
    @Bind(R.id.cb_yes)
    CheckBox mCbYes;
    @Bind(R.id.et_complete_construction_description)
    EditText mEtCompleteConstructionDescription;
    @Bind(R.id.tv_complete_construction_unusual)
    TextView mTvCompleteConstructionUnusual;
    @Bind(R.id.tfl_content)
    TagFlowLayout mTflContent;
    /**
     * Paths of the chosen pictures in display order. The list is created in initListener, replaced
     * by the picker result in onActivityResult, and shrunk by deletions in the grid. Its size is
     * also the grid position of the cell after the last picture.
     */
    private ArrayList<String> picPaths;
    private PicGridAdapter picAdapter;
    /**
     * Selected reasons joined with "|" by TagSelectListener. An empty value means none is
     * selected, which submission rejects when twiceFlag is "1".
     */
    private String reasonText = "";
    /**
     * Holds "0" when the answer is no, "1" when it is yes, and null when neither box is checked.
     * ecsmFlag is set to the same value at each of these points, and ecsmFlag is the one sent as
     * is_ecsm.
     */
    private String twiceFlag;
    private String ecsmFlag;
    private List<String> reasons;
    private TagAdapter reasonAdapter;
    /**
     * The submitting dialog, kept as a field so the request callbacks and onDestroy can dismiss
     * it.
     */
    private MaterialDialog dialog;
    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Cleared once a request comes back with a denial, so later onResume calls stop prompting.
     */
    private boolean permissionPending = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complete_construction);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // This must run before initListener, which hands this list to the tag adapter and which
        // TagSelectListener indexes by selected position.
        reasons = Arrays.asList(getResources().getStringArray(R.array.item_twice));
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("完成施工");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        mTvCompleteConstructionTime.setText("完成时间:" + sdf.format(new Date()));
        picPaths = new ArrayList<>();
        picAdapter = new PicGridAdapter(this, picPaths);
        mGvCompleteConstruction.setAdapter(picAdapter);
        mGvCompleteConstruction.setOnItemClickListener(new GridItemClickListener());

        mCbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The two checkboxes act as a radio pair. Unchecking the other box fires its
                // listener with false, which only clears the choice when neither box is checked,
                // so there is no loop.
                if (isChecked) {
                    mTvCompleteConstructionUnusual.setVisibility(View.GONE);
                    mTflContent.setVisibility(View.GONE);
                    twiceFlag = "0";
                    ecsmFlag = "0";
                    // Setting a box to the state it already has does not fire its listener again,
                    // so this call does not recurse.
                    mCbNo.setChecked(true);
                    mCbYes.setChecked(false);
                } else if (!mCbYes.isChecked()) {
                    twiceFlag = null;
                    ecsmFlag = null;
                }
            }
        });
        mCbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mTvCompleteConstructionUnusual.setVisibility(View.VISIBLE);
                    mTflContent.setVisibility(View.VISIBLE);
                    twiceFlag = "1";
                    ecsmFlag = "1";
                    // Trace: with No checked, tapping Yes runs this branch and sets both flags to
                    // "1", then unchecks No. No's listener sees false while Yes is checked, so it
                    // leaves the "1" flags in place.
                    mCbNo.setChecked(false);
                    mCbYes.setChecked(true);
                } else if (!mCbNo.isChecked()) {
                    twiceFlag = null;
                    ecsmFlag = null;
                }
            }
        });

        reasonAdapter = new TagAdapter<String>(reasons) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // Each reason is rendered with the item_twice layout; passing the parent without
                // attaching gives the inflated view its layout parameters.
                TextView tv = (TextView) LayoutInflater.from(CompleteConstructionActivity.this)
                        .inflate(R.layout.item_twice, mTflContent, false);
                tv.setText(data);
                return tv;
            }
        };
        mTflContent.setAdapter(reasonAdapter);

        mTflContent.setOnSelectListener(new TagSelectListener());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only on API 23 and later, and only when the app also targets
        // 23 or later.
        if ((android.os.Build.VERSION.SDK_INT >= 23) && getApplicationInfo().targetSdkVersion >= 23) {

            if (permissionPending) {
                requestMissingPermissions(permissions);
            }
        }
    }

    /**
     * Requests the permissions that still need a prompt, using request code 0, which
     * onRequestPermissionsResult matches. requestPermissions is looked up by reflection on the
     * runtime class; any failure is printed and no request is made.
     */
    private void requestMissingPermissions(String... permissions) {
        try {
            if ((android.os.Build.VERSION.SDK_INT >= 23) && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> permissionsToRequest = getPermissionsToRequest(permissions);

                if (permissionsToRequest != null && permissionsToRequest.size() > 0) {
                    String[] array = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class,
                            Integer.TYPE});
                    method.invoke(this, new Object[]{array, 0});
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A permission is listed when it is not granted, or when the system reports that a rationale
     * should be shown. A reflection error ends the loop and returns what was collected so far;
     * below API 23 the list is empty.
     */
    private List<String> getPermissionsToRequest(String[] permissions) {
        List<String> list = new ArrayList<>();
        if ((android.os.Build.VERSION.SDK_INT >= 23) && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String permission : permissions) {
                    Method checkPermissionMethod = getClass().getMethod("checkSelfPermission",
                            new Class[]{String.class});
                    Method shouldShowMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new
                            Class[]{String.class});
                    int result = (Integer) checkPermissionMethod.invoke(this, permission);

                    if (result != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowMethod.invoke(this, permission)) {
                        list.add(permission);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty result array, which the system returns when the request is interrupted,
            // counts as all granted here, so no dialog appears.
            if (!allGranted(grantResults)) {
                showPermissionDeniedDialog();
                permissionPending = false;
            }
        }
    }

    /**
     * Returns false at the first entry that is not granted, and true for an empty array.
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

    /**
     * These listeners replace the dialog's own button handling. Positive opens this app's system
     * settings page; negative closes this screen.
     */
    private void showPermissionDeniedDialog() {
        final MaterialDialog permissionDialog = DialogUtils.storagePermissionDialog(this);
        MDButton positiveAction = permissionDialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeAction = permissionDialog.getActionButton(DialogAction.NEGATIVE);

        positiveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(permissionDialog);
                openAppSettings();
            }
        });

        negativeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(permissionDialog);
                finish();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name selects its details page in system
        // settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the one GridItemClickListener passes to the picker. A cancelled picker returns
        // another result code and leaves the list untouched.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //选中的数据
            picPaths = data.getStringArrayListExtra("select_result");
            //传一个数据到子线程
            executor.execute(new CompressPicturesTask());
            // The grid is refreshed and the dialog closed by a job queued behind the compression
            // on the same single thread, so it runs only once compression has finished.
            final MaterialDialog progressDialog = DialogUtils.compressingDialog(this);
            //延迟触发
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setData hands over the new list, because the adapter still holds the
                            // list created in initListener.
                            picAdapter.setData(picPaths);
                            progressDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    //点击事件
    @OnClick(R.id.tv_complete_construction)
    public void toCompleteConstruction() {
        // The checks run in this order and only the first failure is shown. For example, one
        // picture gives the first toast; two pictures with no box checked give the second; Yes
        // with no tag selected gives the third.
        if (picPaths.size() <= 1) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择至少两张施工完成图片");
        } else if (TextUtils.isEmpty(twiceFlag)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择是否二次上门");
        } else if ("1".equals(twiceFlag) && TextUtils.isEmpty(reasonText)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择二次上门原因");
        } else {
            dialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            try {
                // Pictures are keyed file1 to fileN in list order. For example, three pictures
                // become file1, file2 and file3, with picnum 3.
                for (int i = 0; i < picPaths.size(); i++) {
                    File file = compressedFile(picPaths.get(i));
                    // The cache copy is missing when compression has not finished or failed for
                    // that picture, so the original file is uploaded instead.
                    if (!file.exists()) {
                        file = new File(picPaths.get(i));
                    }
                    params.put("file" + (i + 1), file);
                }
            } catch (Exception e) {
                // RequestParams.put with a File throws when the file does not exist, and the whole
                // submission is abandoned.
                e.printStackTrace();
                ToastUtils.showToastFromContext(App.getInstance(), "图片读取失败，请重新选择");
                DialogUtils.dismissDialog(dialog);
                return;
            }
            params.add("uid", LoginInfoUtils.getUid());
            params.add("taskid",getIntent().getStringExtra("taskId"));
            params.add("content", mEtCompleteConstructionDescription.getText().toString().trim());
            params.put("picnum", picPaths.size());
            // Here ecsmFlag is "0" or "1", because twiceFlag, which is set alongside it, passed
            // the empty check above.
            params.add("is_ecsm", ecsmFlag);
            // Sent as it stands, and empty when no reasons are selected.
            params.put("ecsm_mark", reasonText);

            new BaseHttpRequest(1, 10000, 30000, 30000) {
                @Override
                protected void onFailure(Throwable e) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(dialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    // The response is handled on the UI thread because it dismisses a dialog and
                    // may start an activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(dialog);
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            // On code 1, every activity in ActivityStack is finished (this one
                            // too, since onCreate added it), and the pending-accept screen opens.
                            // Any other code shows the server's message and leaves the form for
                            // another try.
                            if (entity.getCode() == 1) {
                                ActivityStack.finishActivities();
                                startActivity(new Intent(CompleteConstructionActivity.this, PendingAcceptActivity.class));
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "order/construct", params);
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
        // Closes the submitting dialog if the screen goes away while a request is still running.
        DialogUtils.dismissDialog(dialog);
    }

    /**
     * Turns a grid tap into either opening the picker or confirming a deletion, depending on the
     * tapped position.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            //选中的为加号，则跳转到选择图片界面
            if (position == picPaths.size()) {
                // Position equal to the list size selects the cell after the last picture. For
                // example, with three pictures, positions 0 to 2 ask to delete and position 3
                // opens the picker.
                ImagePicker imagePicker = ImagePicker.with(CompleteConstructionActivity.this);
                // The picker offers its camera only below API 24.
                if (Build.VERSION.SDK_INT >= 24) {
                    imagePicker.setShowCamera(false);
                } else {
                    imagePicker.setShowCamera(true);
                }
                //选择上限5张
                imagePicker.setMaxCount(5);
                imagePicker.multiSelect();
                //已选择的图片集合
                imagePicker.setSelectedList(picPaths);
                //打开选择面板
                imagePicker.start(CompleteConstructionActivity.this, 2);
            } else { //否则监听点击事件，是否删除当前图片
                final MaterialDialog dialog = DialogUtils.deleteImageDialog(CompleteConstructionActivity.this,
                        "警告", "确认", "取消");
                MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);

                positiveAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The int overload removes by index. position is captured when the dialog
                        // opens, and the grid is refreshed from the shortened list.
                        picPaths.remove(position);
                        picAdapter.setData(picPaths);
                        DialogUtils.dismissDialog(dialog);
                    }
                });

                negativeAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
            }
        }
    }

    /**
     * Builds the same path for the same input, so CompressPicturesTask and submission agree on
     * where each copy lives. For example, ".../IMG_1.jpg" maps to cacheDir/<hex of the path's
     * hash>_IMG_1.jpg. The hash keeps same-named files from different folders apart unless two
     * paths hash alike.
     */
    private File compressedFile(String path) {
        return new File(getCacheDir(), Integer.toHexString(path.hashCode()) + "_" + new File(path).getName());
    }

    /**
     * Writes a smaller copy of each picked file into the cache directory, leaving the original
     * untouched. inSampleSize 2 halves each side
     * and RGB_565 uses 2 bytes per pixel, so a 4000x3000 photo decodes to 2000x1500, about
     * 6,000,000 bytes instead of 48,000,000.
     */
    class CompressPicturesTask implements Runnable {
        @Override
        public void run() {
            // Reads the picPaths field when the task runs. decodeFile returns null for a file it
            // cannot read.
            for (String newPath : picPaths) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = 2;
                option.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(newPath, option);
                try {
                    // A failed save is printed and the loop moves on, so that picture is later
                    // uploaded from its original.
                    BitmapSaver.save(bitmap, compressedFile(newPath).getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recycling frees each bitmap's pixels before the next picture is decoded.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Asks the runtime to collect the memory released by the recycled bitmaps.
            System.gc();
        }
    }

    /**
     * Rebuilds reasonText from scratch whenever the tag selection changes.
     */
    class TagSelectListener implements TagFlowLayout.OnSelectListener {
        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            reasonText = "";
            for (Integer pos : selectPosSet) {
                // For example, positions {0, 2} over reasons A, B, C give "A|C|", which is trimmed
                // below to "A|C". Reasons appear in the set's iteration order.
                reasonText = reasonText + reasons.get(pos) + "|";
            }
            // An empty selection leaves "", and this guard keeps substring from being called with
            // an end of -1.
            if (!TextUtils.isEmpty(reasonText)) {
                reasonText = reasonText.substring(0, reasonText.length() - 1);
            }
        }
    }
}
