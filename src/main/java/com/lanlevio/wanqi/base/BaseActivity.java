/*
 * Runs three abstract setup hooks in a fixed order every time an activity is created; subclasses
 * supply the steps, and this class only sequences them.
 */
package com.lanlevio.wanqi.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类：initView(setContentView+绑定) -> initData(请求) -> initListener(适配器、监听)
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Platform creation completes before any hook runs.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
