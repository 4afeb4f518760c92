/*
 * Lets the user draw a signature on a LinePathView and save it as a PNG at a fixed
 * external-storage path. Pen and background settings are applied once in initListener and again
 * after each clear.
 */
package com.lanlevio.wanqi.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.view.LinePathView;

import java.io.IOException;

public class TestActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.lpv)
    LinePathView mLpv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("测试");
        mLpv.setBackColor(Color.WHITE);
        mLpv.setPaintWidth(20);
        mLpv.setPenColor(Color.BLACK);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_clear)
    public void toClear(){
        // Clearing is followed by reapplying the same white background, width 20 and black pen
        // that initListener sets, so the pad looks the same after a reset.
        mLpv.clear();
        mLpv.setBackColor(Color.WHITE);
        mLpv.setPaintWidth(20);
        mLpv.setPenColor(Color.BLACK);
    }

    @OnClick(R.id.btn_save)
    @SuppressLint("SdCardPath")
    public void toSave(){
        // An untouched pad is never written; the user gets a toast instead.
        if (mLpv.getTouched()) {
            try {
                mLpv.save("/sdcard/WqSign.png", true, 10);
                // Result code 100 is set only when save returns without an IOException, and the
                // activity stays open afterwards.
                setResult(100);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "签名保存失败~", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
