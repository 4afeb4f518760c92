/*
 * setData stores the values and invalidates; onDraw fills from the computed top to the bottom edge
 * with paint, whose color subclasses replace, and draws nothing when max is 0 or less.
 */
package com.lanlevio.wanqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状图的柱子（雇佣）：柱高 = 控件高度 × count / max，自底向上绘制
 */
public class PColumn1 extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int max;

    public PColumn1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
    }

    public void setData(int count, int max) {
        this.count = count;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max <= 0) {
            return;
        }
        // count is capped at max: height 200, count 3, max 4 gives top 50; count 6 gives top 0, a
        // full bar.
        float top = getHeight() * (1 - Math.min(count, max) / (float) max);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
