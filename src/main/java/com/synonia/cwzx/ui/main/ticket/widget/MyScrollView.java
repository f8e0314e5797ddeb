/*
 * Scroll view that forwards every change of its vertical offset to a ScrollListener and stops
 * claiming drags that have moved further sideways than vertically, so children can take them.
 * Horizontal and vertical travel are summed per gesture from the down event onward, and the
 * decision is made again on each move.
 */
package com.synonia.cwzx.ui.main.ticket.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private float lastX;
    private float lastY;
    private float totalDx, totalDy;
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private int lastScrollY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset is cached so the handler below can compare against it; the listener is called
        // without a null check, so setMyScrollListener must run before the view first scrolls.
        lastScrollY = this.getScrollY();
        scrollListener.onScroll(lastScrollY);
    }

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int scrollY = MyScrollView.this.getScrollY();
                    if (scrollY != lastScrollY) {
                        lastScrollY = scrollY;
                        scrollListener.onScroll(lastScrollY);
                        sendMessageDelayed(scrollHandler.obtainMessage(), 5);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts from zero travel and a fresh anchor point.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();

                // Totals add absolute steps, so back-and-forth motion still counts: moves of (+10,
                // +3) then (-8, +4) give totalDx 18 and totalDy 7, and the drag is left to the
                // children.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // mostly horizontal drag: leave it to the children
                if (totalDx > totalDy) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
