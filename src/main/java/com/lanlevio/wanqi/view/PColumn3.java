/*
 * Replaces the inherited paint color once PColumn1's constructor has run; sizing and drawing stay
 * unchanged.
 */
package com.lanlevio.wanqi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 柱状图的柱子（报价）：与PColumn1相同，颜色不同
 */
public class PColumn3 extends PColumn1 {

    public PColumn3(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF43A047);
    }
}
