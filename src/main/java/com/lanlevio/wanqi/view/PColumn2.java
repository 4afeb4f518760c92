/*
 * Sets paint's color after PColumn1's constructor does, so its own color replaces the default.
 */
package com.lanlevio.wanqi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 柱状图的柱子（推送）：与PColumn1相同，颜色不同
 */
public class PColumn2 extends PColumn1 {

    public PColumn2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF7043);
    }
}
