/*
 * Wraps ViewPager's touch interception, so an IllegalArgumentException thrown there is caught and
 * the event is simply not intercepted.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片缩放时多指触摸会让ViewPager抛出越界异常，这里吞掉它
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture to the child view, such as a zoomable image.
            return false;
        }
    }
}
