/*
 * Wraps ViewPager's touch interception so an IllegalArgumentException is logged through
 * ErrorLogger and the event is simply not intercepted.
 */
package com.lanlevio.wanqi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ErrorLogger;

/**
 * 图片预览用ViewPager：吞掉缩放手势引起的IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log(e);
            // false leaves the event with the child view, so its gesture carries on instead of the
            // pager taking over.
            return false;
        }
    }
}
