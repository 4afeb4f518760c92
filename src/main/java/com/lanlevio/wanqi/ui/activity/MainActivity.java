/*
 * Hosts the main screen: a content frame that switches between five fragments (home, order, find,
 * mine, receive), driven by tab boxes, plus a version check. onCreate adds the home fragment on a
 * fresh start, or re-reads the restored fragments by tag after recreation. Each tab click runs one
 * transaction that hides every fragment the manager holds, then shows or lazily creates the chosen
 * one, so only one is visible. initData asks the server for the latest version and may offer a
 * dialog that downloads and installs the APK. The coordinate service is started in onCreate and
 * stopped in onDestroy.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.module.WqVersion;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.fragment.FindFragment;
import com.lanlevio.wanqi.ui.fragment.HomeFragment;
import com.lanlevio.wanqi.ui.fragment.MineFragment;
import com.lanlevio.wanqi.ui.fragment.OrderFragment;
import com.lanlevio.wanqi.ui.fragment.ReceiveFragment;
import com.lanlevio.wanqi.ui.service.SendCoordinateService;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.AsyncHttpClient;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;

public class MainActivity extends BaseActivity{

    /**
     * Set in onCreate and used by every fragment transaction, so it must be assigned before
     * showHomeFragment or onViewClicked runs.
     */
    private FragmentManager fragmentManager;

    /**
     * Cached tab fragments. Each is null until its tab is first shown, or is re-read by tag after
     * recreation. Once it has been added under its tag (e.g. "FragmentHome"), it is only hidden or
     * shown.
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private ReceiveFragment receiveFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.cb_home)
    CheckBox mCbHome;
    @Bind(R.id.cb_order)
    CheckBox mCbOrder;
    @Bind(R.id.cb_find)
    CheckBox mCbFind;
    @Bind(R.id.cb_mine)
    CheckBox mCbMine;

    /**
     * Latest version parsed from the server reply; its download URL is read again when the update
     * button is pressed.
     */
    private WqVersion appVersion;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        checkVersion();
    }

    /**
     * Sends uid and source=3 to public/getversion. On a reply with code 1, it parses the data into
     * WqVersion and compares that versionCode with the installed one. Example: installed 5 and
     * server "6" gives 5 < 6, so the update dialog appears; server "5" shows nothing. A
     * non-numeric versionCode makes parseInt throw. Request failures are ignored.
     */
    private void checkVersion() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("source", "3");
        new BaseHttpRequest() {
            @Override
            protected void onSuccess(final String response) {
                // runOnUiThread makes sure the parsing and dialog work runs on the UI thread,
                // whichever thread onSuccess is called on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ResponseEntity responseEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if(responseEntity.getCode()==1){
                            // The data field is turned back into a string and parsed a second time
                            // into the version object.
                            appVersion=JsonUtils.parseObject(responseEntity.getData().toString(),WqVersion.class);
                            if (new AppUtils(MainActivity.this).getVersionCode()<Integer.parseInt(appVersion.getVersionCode())){
                                final MaterialDialog dialog = DialogUtils.updateDialog(MainActivity.this, appVersion.getVersionName(), "1.优化部分页面\n2.新增部分功能");
                                // The dialog's buttons get their own listeners here, so each
                                // listener has to dismiss the dialog itself.
                                MDButton mdButtonPositive = dialog.getActionButton(DialogAction.POSITIVE);
                                mdButtonPositive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.dismissDialog(dialog);
                                        //下载新版本
                                        downloadApk(appVersion.getDownlandUrl());
                                    }
                                });
                                MDButton mdButtonNegative = dialog.getActionButton(DialogAction.NEGATIVE);
                                mdButtonNegative.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.dismissDialog(dialog);
                                    }
                                });

                            }
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {

            }
        }.get(this, "public/getversion", params);
    }

    /**
     * Shows a progress dialog and streams downlandUrl into the file from AppUtils.getApkFile. On
     * success it closes the dialog and starts installing that file. On failure it shows a toast
     * and closes the dialog. The dialog's positive button cancels every request on this client and
     * closes the dialog.
     */
    private void downloadApk(String downlandUrl) {
        final MaterialDialog progressDialog = DialogUtils.downloadingDialog(MainActivity.this);
        final File file = AppUtils.getApkFile(MainActivity.this);
        final AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(MainActivity.this, downlandUrl, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                //下载文件完成
                DialogUtils.dismissDialog(progressDialog);
                AppUtils.installApk(MainActivity.this,response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
                Toast.makeText(MainActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The bar is updated on each progress callback; e.g. 2,000,000 of 8,000,000 bytes
                // fills a quarter. Both long values are narrowed to int for the dialog.
                progressDialog.setMaxProgress((int) totalSize);
                progressDialog.setProgress((int) bytesWritten);
            }
        });
        MDButton mdButtonPositive = progressDialog.getActionButton(DialogAction.POSITIVE);
        mdButtonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true allows running requests to be interrupted, which stops the download
                // in progress.
                httpClient.cancelAllRequests(true);
                DialogUtils.dismissDialog(progressDialog);
            }
        });
    }

    @Override
    protected void initListener() {
        // Marks home as the selected tab, to match the home fragment shown at start.
        mCbHome.setChecked(true);
        mCbOrder.setChecked(false);
        mCbFind.setChecked(false);
        mCbMine.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the branch because both showHomeFragment and later tab clicks use it.
        fragmentManager = getSupportFragmentManager();
        // A null bundle means a fresh start, so home is added. Otherwise the manager has already
        // restored the fragments, and the fields are re-read by tag so later clicks show them
        // instead of adding duplicates.
        if (savedInstanceState == null) {
            showHomeFragment();
        } else {
            //通过 tag 获取缓存中 fragment 集合
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("FragmentHome");
            orderFragment = (OrderFragment) fragmentManager.findFragmentByTag("FragmentOrder");
            receiveFragment = (ReceiveFragment) fragmentManager.findFragmentByTag("FragmentReceive");
            findFragment = (FindFragment) fragmentManager.findFragmentByTag("FragmentFind");
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag("FragmentMine");
        }
        // The same intent is used in onDestroy to stop the service, so it runs for the activity's
        // lifetime.
        Intent intentServer = new Intent(this, SendCoordinateService.class);
        startService(intentServer);
        ActivityStack.addActivity(this);
    }

    /**
     * Looks the fragment up by tag first, so that one already held by the manager is shown rather
     * than added twice.
     */
    private void showHomeFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("FragmentHome");
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance("");
            fragmentTransaction.add(R.id.fl_content, homeFragment, "FragmentHome");
        } else {
            fragmentTransaction.show(homeFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Hides every fragment the manager holds, including ones not kept in the fields; a null list
     * is skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Example: a first tap on order hides home, adds OrderFragment as "FragmentOrder" and checks
     * only the order box; a later tap on order just shows it again. Everything happens in one
     * transaction committed at the end.
     */
    @OnClick({R.id.cb_home, R.id.cb_receive, R.id.cb_find, R.id.cb_order, R.id.cb_mine})
    public void onViewClicked(View view) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (view.getId()) {
            case R.id.cb_home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("");
                    fragmentTransaction.add(R.id.fl_content, homeFragment, "FragmentHome");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                setTabChecked(true, false, false, false);
                break;
            case R.id.cb_order:
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance("");
                    fragmentTransaction.add(R.id.fl_content, orderFragment, "FragmentOrder");
                } else {
                    fragmentTransaction.show(orderFragment);
                }
                setTabChecked(false, true, false, false);
                break;
            case R.id.cb_find:
                if (findFragment == null) {
                    findFragment = FindFragment.newInstance("");
                    fragmentTransaction.add(R.id.fl_content, findFragment, "FragmentFind");
                } else {
                    fragmentTransaction.show(findFragment);
                }
                setTabChecked(false, false, true, false);
                break;
            case R.id.cb_mine:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance("");
                    fragmentTransaction.add(R.id.fl_content, mineFragment, "FragmentMine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                setTabChecked(false, false, false, true);
                break;
            case R.id.cb_receive:
                if (receiveFragment == null) {
                    receiveFragment = ReceiveFragment.newInstance("");
                    fragmentTransaction.add(R.id.fl_content, receiveFragment, "FragmentReceive");
                } else {
                    fragmentTransaction.show(receiveFragment);
                }
                // Receive has no tab box among the four, so all of them are cleared.
                setTabChecked(false, false, false, false);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * A click toggles the tapped box by itself, so all four are set together to leave exactly the
     * given pattern checked.
     */
    public void setTabChecked(boolean home, boolean order, boolean find, boolean mine){
        mCbHome.setChecked(home);
        mCbOrder.setChecked(order);
        mCbFind.setChecked(find);
        mCbMine.setChecked(mine);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation. Its positive button finishes the activity and ends the
        // process; its negative button only closes the dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                final MaterialDialog dialog= DialogUtils.confirmDialog(MainActivity.this, "退出", "确定退出示例应用?");
                MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
                MDButton btnNegative = dialog.getActionButton(DialogAction.NEGATIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        System.exit(0);
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
                break;
            default:
                break;

        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and the coordinate service started in onCreate is
        // stopped here.
        ButterKnife.unbind(this);
        Intent intentServer = new Intent(this, SendCoordinateService.class);
        stopService(intentServer);
    }
}
