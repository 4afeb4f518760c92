/*
 * Shows a full-screen splash for two seconds with the back key disabled, then sends the user on
 * and closes itself. LaunchTask, scheduled on launchTimer from initListener, opens the guide
 * screen when the isGuided preference is "0" or unset. Otherwise it opens the main screen if a
 * login record is stored, or the login screen if not. onDestroy cancels the timer so a pending
 * task does not run after the activity is gone.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DaoProvider;
import unnamed.SpUtils;

/**
 * 闪屏欢迎界面
 *
 */

public class SplashActivity extends BaseActivity{

    private Timer launchTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //延时2秒执行跳转操作
        launchTimer = new Timer();
        launchTimer.schedule(new LaunchTask(), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当系统版本为5.0及以上时，设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the layout extends under a status bar made transparent on the next line.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    //禁用手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored, so the splash cannot be left before routing; other keys
        // get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //欢迎页面跳转任务
    class LaunchTask extends TimerTask {
        @Override
        public void run() {
            // The preference defaults to "0", so a first launch with nothing saved goes to the
            // guide.
            if("0".equals(SpUtils.getPreference(SplashActivity.this,"isGuided","0"))){
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            } else {
                if(DaoProvider.getLoginInfoService().queryBuilder().unique() != null){
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                }
            }
            // Called on the timer thread right after the next screen is started, taking the splash
            // off the back stack.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launchTimer != null) {
            launchTimer.cancel();
        }
        ButterKnife.unbind(this);
    }
}
