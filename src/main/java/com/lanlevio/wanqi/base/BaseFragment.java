/*
 * Calls eight empty hooks in one fixed order from onActivityCreated, so a subclass overrides only
 * the steps it needs while the sequence stays the same for every fragment.
 */
package com.lanlevio.wanqi.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：视图创建后先运行数据钩子，再运行视图钩子；子类只覆写其中用到的
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        initData();
        loadAuthInfo();
        initView();
        initViews();
        initTitle();
        // Runs immediately in this same pass, not when the fragment later becomes visible.
        onLazyLoad();
        onDataLoaded();
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void loadAuthInfo() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTitle() {
    }

    protected void onLazyLoad() {
    }

    protected void onDataLoaded() {
    }
}
