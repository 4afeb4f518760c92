/*
 * Sets up process-wide state when the app starts: a static handle to itself, the database
 * provider, a default settings row and push registration, in that order.
 */
package com.lanlevio.wanqi.common;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lanlevio.wanqi.module.WqSetInfo;

import unnamed.DaoProvider;

/**
 * 全局Application
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getInstance and getContext return null only before this point.
        instance = this;
        DaoProvider.init(this);
        // SetActivity expects one settings row; push is on by default
        if (DaoProvider.getSetInfoService().queryBuilder().unique() == null) {
            DaoProvider.getSetInfoService().insert(new WqSetInfo(null, WqSetInfo.YES));
        }
        JPushInterface.init(this);
    }
}
