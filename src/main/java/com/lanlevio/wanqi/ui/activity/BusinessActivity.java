/*
 * Hosts two fragments in one container and lets a pair of radio buttons switch between them,
 * starting on the invite fragment. A switch hides the current fragment, then adds the target on
 * its first visit or shows it again on later ones. Leaving by the back image or by the system back
 * key posts a BusinessExitEvent on the default EventBus.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.ui.fragment.ApplyFragment;
import com.lanlevio.wanqi.ui.fragment.InviteFragment;

import unnamed.BusinessExitEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 商家邀请/申请页面
 */

public class BusinessActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.fl_business_container)
    FrameLayout mFlContainer;

    /**
     * Holds the fragment now visible in the container; switchFragment reads it to know which
     * fragment to hide, so it must be updated after every switch.
     */
    private Fragment currentFragment;
    private InviteFragment inviteFragment;
    private ApplyFragment applyFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both fragments are created once and reused on every switch, so each keeps its state.
        // Only the invite fragment goes into the container here, replacing any restored ones.
        inviteFragment = InviteFragment.newInstance("");
        applyFragment = ApplyFragment.newInstance("");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_business_container, inviteFragment)
                .commit();
        currentFragment = inviteFragment;
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("我的商家");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnCheckedChanged({R.id.rb_one, R.id.rb_two})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {
        // A button that loses its check also reports here with checked false, and that call is
        // ignored; only the button becoming checked switches.
        if(checked) {
            switch (button.getId()) {
                case R.id.rb_one:
                    switchFragment(inviteFragment);
                    break;
                case R.id.rb_two:
                    switchFragment(applyFragment);
                    break;
            }
        }
    }

    /**
     * Example: from the start state, checking rb_two finds applyFragment not yet added, so invite
     * is hidden and apply is added. Checking rb_one then finds invite already added, so apply is
     * hidden and invite is shown. No fragment is ever removed, and picking the fragment already
     * shown does nothing.
     */
    private void switchFragment(Fragment fragment) {
        if(currentFragment != fragment) {
            if(!fragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction().hide(currentFragment).add(R.id.fl_business_container, fragment).commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction().hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        EventBus.getDefault().post(new BusinessExitEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This posts after the default back handling, while toBack posts before finishing; both
        // exits send the same event.
        EventBus.getDefault().post(new BusinessExitEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);
    }
}
