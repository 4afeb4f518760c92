/*
 * Runs the first-launch guide: a banner of four images with a skip label on the early pages and an
 * enter button on the last, both leading to LoginActivity. initData marks the guide as seen in
 * preferences. initListener fills the banner and wires its page listener and its enter/skip
 * delegate.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;

import unnamed.SpUtils;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {

    @Bind(R.id.banner_guide)
    BGABanner mBannerGuide;
    @Bind(R.id.tv_guide_skip)
    TextView mTvGuideSkip;
    @Bind(R.id.btn_guide_enter)
    Button mBtnGuideEnter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    /**
     * Stores "1" under "isGuided" as soon as data is initialized, so the flag is set even if the
     * user leaves before the last page.
     */
    @Override
    protected void initData() {
        //修改已引导状态
        SpUtils.putPreference(this, "isGuided", "1");
    }

    @Override
    protected void initListener() {
        mBannerGuide.setData(R.mipmap.ic_guide_one, R.mipmap.ic_guide_two,
                R.mipmap.ic_guide_three, R.mipmap.ic_guide_four);
        mBannerGuide.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last index is the item count minus one. With the four images above, page 3
                // swaps the skip label for the enter button, and any other page swaps them back.
                if (position == mBannerGuide.getItemCount() - 1) {
                    mTvGuideSkip.setVisibility(View.INVISIBLE);
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                } else {
                    mTvGuideSkip.setVisibility(View.VISIBLE);
                    mBtnGuideEnter.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both ids share one delegate, so enter and skip alike open login and finish this
        // activity, taking the guide off the back stack.
        mBannerGuide.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
