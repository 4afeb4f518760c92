/*
 * Lets the user describe a problem for a task, attach pictures and send both to the server. The
 * pictures live in picPaths, which the grid adapter shows; grid clicks either extend the list
 * through an image picker or shrink it through a delete dialog. Each new selection goes to a
 * single background thread that re-encodes every picture into the cache directory under the name
 * from compressedFile. toSubmit waits for that work, then sends each cached copy, or the original
 * when no copy exists, with the uid, task id and text. initListener reads views bound in initView,
 * so it must run after it, and onResume asks for camera and storage permissions on Android 6.0 and
 * later.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.BaseHttpRequest;
import unnamed.ActivityStack;
import unnamed.BitmapSaver;
import unnamed.DialogUtils;
import unnamed.ImagePicker;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.PicGridAdapter;
import unnamed.ToastUtils;

public class ProblemFeedbackActivity extends BaseActivity{
    @Bind(R.id.et_problem_feedback_content)
    EditText mEtProblemFeedbackContent;
    @Bind(R.id.tv_problem_feedback_title)
    TextView mTvProblemFeedbackTitle;
    @Bind(R.id.gv_problem_feedback_pic)
    GridView mGvProblemFeedback;
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    /**
     * Grid adapter over picPaths; the click listener treats the position one past the last path as
     * the add-picture cell.
     */
    private PicGridAdapter picAdapter;
    /**
     * Current selection in picker order; each picker result replaces it and each confirmed delete
     * shortens it, both on the main thread.
     */
    private ArrayList<String> picPaths;
    private MaterialDialog loadingDialog;
    /**
     * Static, so one thread is shared by every instance of this screen and outlives it;
     * compression tasks run one at a time in the order they are submitted.
     */
    private static ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Task for the latest selection; it is null until the first pick, and toSubmit treats null the
     * same as finished.
     */
    private Future<?> compressFuture;
    /**
     * Dangerous permissions
     */
    protected String permissions[] = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared after a denial so that the following onResume, which runs again once the permission
     * prompt closes, does not show the prompt again in a loop.
     */
    private boolean shouldRequestPermissions = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_problem_feedback);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("问题反馈");
        mTvProblemFeedbackTitle.setText(getIntent().getStringExtra("title"));
        // The list is created here and passed to the adapter by reference; later selections reach
        // the adapter through setData.
        picPaths = new ArrayList<String>();
        picAdapter = new PicGridAdapter(this,picPaths);
        mGvProblemFeedback.setAdapter(picAdapter);
        mGvProblemFeedback.setOnItemClickListener(new PicItemClickListener());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityStack.finishActivities after a successful submit closes this
        // screen along with the others on the stack.
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions only apply when both the device and the target SDK are at Android
        // 6.0 or newer; below that the install-time grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (shouldRequestPermissions)
                requestMissingPermissions(permissions);
        }
    }
    // Permission APIs are called reflectively
    private void requestMissingPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // Only permissions that are missing or flagged for a rationale are requested;
                // request code 0 is the one onRequestPermissionsResult checks.
                List<String> needPermissions = filterDeniedPermissions(permissions);
                if (needPermissions != null && needPermissions.size() > 0) {
                    String[] permissionNeed = needPermissions
                            .toArray(new String[needPermissions.size()]);
                    // getMethod finds the public requestPermissions inherited from Activity; any
                    // lookup or invoke failure is printed and no prompt is shown.
                    Method requestMethod = this.getClass().getMethod("requestPermissions", new Class[]{
                            String[].class, int.class});
                    int requestCode = 0;
                    requestMethod.invoke(this, permissionNeed, requestCode);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * Returns the permissions from the array that are not granted or for which the system wants a
     * rationale. Below Android 6.0 the list is empty, and it is partial if reflection fails
     * midway.
     */
    private List<String> filterDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod(
                            "shouldShowRequestPermissionRationale", new Class[]{String.class});
                    // The reflective results come back boxed, so they are cast and unboxed before
                    // comparing.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return needRequestPermissionList;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // One denied entry is enough to show the dialog; an empty grantResults, as when the
            // request is interrupted, counts as all granted.
            if (!allPermissionsGranted(grantResults)) {
                showPermissionDeniedDialog();
                shouldRequestPermissions = false;
            }
        }
    }

    /**
     * Stops at the first non-granted result: {GRANTED, DENIED, GRANTED} returns false after two
     * checks, and an empty array returns true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        boolean hasPermission = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }
    private void showPermissionDeniedDialog() {
        // The positive button opens this app's system settings page; the negative button closes
        // the screen.
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //exit from current page ,like click the back page
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });

    }
    private void openAppSettings() {
        Intent mIntent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI tells the settings screen which app's details to show.
        mIntent.setData(Uri.parse("package:" + getPackageName()));
        this.startActivity(mIntent);
    }

    class PicItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // A position equal to the path count is the trailing add cell. With 3 pictures,
            // positions 0 to 2 offer deletion and position 3 opens the picker.
            if(position == picPaths.size()){
                ImagePicker imagePicker = ImagePicker.with(ProblemFeedbackActivity.this);
                // From Android 7.0 on, the picker is shown without its camera entry.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    imagePicker.setShowCamera(false);
                }else{
                    imagePicker.setShowCamera(true);
                }
                // The picker starts with the current paths preselected and returns the full
                // selection, up to 5, which replaces picPaths rather than adding to it.
                imagePicker.setMaxCount(5);
                imagePicker.multiSelect();
                imagePicker.setSelectedList(picPaths);
                // Request code 2 is matched in onActivityResult.
                imagePicker.start(ProblemFeedbackActivity.this, 2);
            }else{
                final MaterialDialog dialog = DialogUtils.deleteImageDialog(ProblemFeedbackActivity.this,"警告","确认","取消");
                MDButton mBtnSure = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton mBtnCancel = dialog.getActionButton(DialogAction.NEGATIVE);
                mBtnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the dialog opened. The adapter is refreshed
                        // after removal, and any compressed copy of the removed picture stays in
                        // the cache directory.
                        picPaths.remove(position);
                        picAdapter.setData(picPaths);
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==2&&resultCode==Activity.RESULT_OK){
            // Assigning picPaths before creating the task matters: ImageCompressTask copies
            // picPaths in its field initializer, so it sees this new selection.
            picPaths = data.getStringArrayListExtra("select_result");
            // Submitting replaces compressFuture, so toSubmit waits only on the latest task; any
            // earlier task still queued runs first on the same thread.
            compressFuture = uploadExecutor.submit(new ImageCompressTask());
            picAdapter.setData(picPaths);
        }
    }
    class ImageCompressTask implements Runnable{
        /**
         * Snapshot taken on the main thread so that deletes made while the task runs do not change
         * the list being iterated.
         */
        private final List<String> paths = new ArrayList<String>(picPaths);

        @Override
        public void run() {
            for(String path:paths){
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                try {
                    // Each path is handled on its own: an exception while saving one is printed,
                    // and the loop moves on to the next.
                    BitmapSaver.save(bitmap, compressedFile(path).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * The cache file name is the path's hashCode, an underscore and the original file name, so the
     * task and toSubmit derive the same file from a path. The hash keeps same-named pictures from
     * different folders apart.
     */
    private File compressedFile(String path) {
        return new File(getCacheDir(), path.hashCode() + "_" + new File(path).getName());
    }
    @OnClick(R.id.tv_submit)
    public void toSubmit(){
        // Checks run in order and stop at the first failure: empty text, then fewer than two
        // pictures, then compression still running.
        if(TextUtils.isEmpty(mEtProblemFeedbackContent.getText())){
            ToastUtils.showToastFromContext(App.getContext(),"请输入问题描述");
        }else if(picPaths.size()<=1){
            ToastUtils.showToastFromContext(App.getContext(),"请选择至少两张问题图片");
        }else if(compressFuture != null && !compressFuture.isDone()){
            ToastUtils.showToastFromContext(App.getContext(),"图片处理中，请稍候");
        }else{
            loadingDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.put("uid", LoginInfoUtils.getUid());
            try{
                // Parts are named file1 to fileN in selection order, and a path whose compressed
                // copy is missing falls back to the original. If that file also cannot be added,
                // the dialog is closed and the whole submit is abandoned.
                for(int i=0;i<picPaths.size();i++){
                    File file = compressedFile(picPaths.get(i));
                    if(!file.exists()){
                        file = new File(picPaths.get(i));
                    }
                    params.put("file"+(i+1),file);
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showToastFromContext(App.getContext(),"图片读取失败，请重新选择");
                DialogUtils.dismissDialog(loadingDialog);
                return;
            }
            params.put("taskid",getIntent().getStringExtra("taskId"));
            params.put("question",mEtProblemFeedbackContent.getText().toString().trim());
            // picnum equals the number of fileN parts added above.
            params.put("picnum",picPaths.size());
            new BaseHttpRequest(1,10000,30000,30000) {
                @Override
                protected void onFailure(Throwable e) {
                    ToastUtils.showToastFromContext(App.getContext(), "网络错误，请重试");
                    DialogUtils.dismissDialog(loadingDialog);
                }

                @Override
                protected void onSuccess(final String body) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(loadingDialog);
                            ResponseEntity entity = JsonUtils.parseObject(body, ResponseEntity.class);
                            // Code 1 means accepted: every activity on ActivityStack, this one
                            // included, is finished before ProblemActivity is opened. Any other
                            // code only shows the server message.
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getContext(), entity.getMsg());
                                ActivityStack.finishActivities();
                                startActivity(new Intent(ProblemFeedbackActivity.this,ProblemActivity.class));
                            } else {
                                ToastUtils.showToastFromContext(App.getContext(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this,"order/saveproblemorder",params);
        }
    }
    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Closes a submitting dialog that is still showing when the screen is destroyed
        // mid-request.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
