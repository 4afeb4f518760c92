/*
 * Hosts four authentication fragments in fl_content. Tapping a tab row switches the fragment and
 * recolours the indicator views to mark the active tab. onCreate reuses or adds the name fragment,
 * tagged with its class name, and hides any other tab fragment the manager already holds, so a
 * recreated activity opens on the name tab. On API 23+ with target 23+, onResume requests camera
 * and storage permissions until a result contains a denial. The dialog shown after a denial then
 * offers the app settings screen or closes the activity. Leaving through the back arrow or back
 * key posts AuthenticateFinishEvent on the default EventBus.
 */
package com.lanlevio.wanqi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.ui.fragment.CarFragment;
import com.lanlevio.wanqi.ui.fragment.CompanyFragment;
import com.lanlevio.wanqi.ui.fragment.NameFragment;
import com.lanlevio.wanqi.ui.fragment.QualifyFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentTransaction;
import unnamed.AuthenticateFinishEvent;
import unnamed.DialogUtils;

public class AuthenticateManagerActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.view_auth_name)
    View mViewAuthName;
    @Bind(R.id.view_auth_qualify)
    View mViewAuthQualify;
    @Bind(R.id.view_auth_car)
    View mViewAuthCar;
    @Bind(R.id.view_auth_company)
    View mViewAuthCompany;
    private FragmentManager fragmentManager;
    /**
     * The fragment currently shown; switchFragment hides it before showing the next one, so it has
     * to stay in step with what is visible.
     */
    private Fragment currentFragment;
    /**
     * Requested together with request code 0, which is the only code onRequestPermissionsResult
     * acts on.
     */
    protected String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to false after a result with a denial, so onResume stops asking on later resumes, for
     * example when returning from the settings screen. The shown code never sets it back to true.
     */
    private boolean shouldRequestPermission = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_authenticate_manager);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("认证管理");
        // The initial highlight matches onCreate showing the name fragment first.
        mViewAuthName.setBackgroundColor(getResources().getColor(R.color.main_over_all));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tags are class names, so after recreation the manager returns the existing fragment
        // instead of a duplicate being added.
        currentFragment = fragmentManager.findFragmentByTag(NameFragment.class.getName());
        if (currentFragment == null) {
            currentFragment = NameFragment.newInstance("");
            transaction.add(R.id.fl_content, currentFragment, NameFragment.class.getName());
        }
        // Fragments restored from a previous instance would otherwise stay visible alongside the
        // name fragment.
        hideIfAdded(transaction, QualifyFragment.class);
        hideIfAdded(transaction, CarFragment.class);
        hideIfAdded(transaction, CompanyFragment.class);
        transaction.show(currentFragment).commit();
    }

    private void hideIfAdded(FragmentTransaction transaction, Class<?> cls) {
        Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // Runs on every resume while the flag is set. getDeniedPermissions returns an empty
            // list when nothing needs asking, and then no request is made.
            if (shouldRequestPermission)
                requestPermissions(permissions);
        }
    }

    private void requestPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> permissionStrings = getDeniedPermissions(permissions);
                if (permissionStrings != null && permissionStrings.size() > 0) {
                    String[] ps = permissionStrings.toArray(new String[permissionStrings.size()]);
                    // Looks up the public requestPermissions(String[], int) by reflection and
                    // calls it with request code 0. Any exception, including a missing method, is
                    // printed and no request is made.
                    getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class}).invoke(this, ps, 0);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    //获取权限集中被拒绝的权限
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> requestList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                // A permission is listed when it is not granted or when a rationale should be
                // shown. Example: CAMERA granted with no rationale and storage denied yields only
                // the storage permission.
                for (String permission : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, permission) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, permission)) {
                        requestList.add(permission);
                    }
                }
            } catch (Throwable e) {
                // An exception stops the loop, but the permissions collected before it are still
                // returned.
                e.printStackTrace();
            }
        }
        return requestList;
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults passes allGranted, so no dialog appears and the request is
            // repeated on the next resume.
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                shouldRequestPermission = false;
            }
        }
    }

    //是否授予权限
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //提示跳转应用详情
    private void showPermissionDialog() {
        // Only the button handlers are replaced here. Each button first dismisses the dialog;
        // positive opens app settings and negative closes the activity.
        final MaterialDialog dialog = DialogUtils.storagePermissionDialog(this);
        MDButton positiveBtn = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeBtn = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                openAppSettings();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                finish();
            }
        });

    }

    //应用详情
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @OnClick({R.id.ll_auth_name, R.id.ll_auth_qualify, R.id.ll_auth_car, R.id.ll_auth_company})
    public void toFunction(View view) {
        // Each tap reuses the tab's fragment if already added, otherwise creates it and
        // switchFragment adds it. Earlier fragments remain in fl_content, hidden.
        switch (view.getId()) {
            case R.id.ll_auth_name:
                // Arguments are per tab in the order name, qualify, car, company; 1 marks the
                // active tab and 2 an inactive one.
                updateTabColors(1, 2, 2, 2);
                Fragment nameFragment = fragmentManager.findFragmentByTag(NameFragment.class.getName());
                if (nameFragment == null) nameFragment = NameFragment.newInstance("");
                switchFragment(currentFragment, nameFragment);
                break;
            case R.id.ll_auth_qualify:
                updateTabColors(2, 1, 2, 2);
                Fragment qualifyFragment = fragmentManager.findFragmentByTag(QualifyFragment.class.getName());
                if (qualifyFragment == null) qualifyFragment = QualifyFragment.newInstance("");
                switchFragment(currentFragment, qualifyFragment);
                break;
            case R.id.ll_auth_car:
                updateTabColors(2, 2, 1, 2);
                Fragment carFragment = fragmentManager.findFragmentByTag(CarFragment.class.getName());
                if (carFragment == null) carFragment = CarFragment.newInstance("");
                switchFragment(currentFragment, carFragment);
                break;
            case R.id.ll_auth_company:
                updateTabColors(2, 2, 2, 1);
                Fragment companyFragment = fragmentManager.findFragmentByTag(CompanyFragment.class.getName());
                if (companyFragment == null) companyFragment = CompanyFragment.newInstance("");
                switchFragment(currentFragment, companyFragment);
                break;
            default:
                break;
        }
    }

    /**
     * A fragment not yet added gets its class name as tag, so later findFragmentByTag calls in
     * toFunction and onCreate find it. One transaction hides the previous fragment and adds or
     * shows the new one, and currentFragment is updated after the commit.
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fl_content, to, to.getClass().getName()).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
        currentFragment = to;
    }

    /**
     * A value of 1 paints an indicator with main_over_all and 2 with main_tab_line; any other
     * value leaves that indicator's colour as it was. Example: (2, 1, 2, 2) highlights only the
     * qualify indicator.
     */
    private void updateTabColors(int nameTab, int qualifyTab, int carTab, int companyTab) {
        if (nameTab == 1) {
            mViewAuthName.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (nameTab == 2) {
            mViewAuthName.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
        if (qualifyTab == 1) {
            mViewAuthQualify.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (qualifyTab == 2) {
            mViewAuthQualify.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
        if (carTab == 1) {
            mViewAuthCar.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (carTab == 2) {
            mViewAuthCar.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
        if (companyTab == 1) {
            mViewAuthCompany.setBackgroundColor(getResources().getColor(R.color.main_over_all));
        } else if (companyTab == 2) {
            mViewAuthCompany.setBackgroundColor(getResources().getColor(R.color.main_tab_line));
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Posted before finish, so subscribers learn the screen is closing. onBackPressed posts
        // the same event for the system back key.
        EventBus.getDefault().post(new AuthenticateFinishEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as toBack, but after the default back handling has run.
        EventBus.getDefault().post(new AuthenticateFinishEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
