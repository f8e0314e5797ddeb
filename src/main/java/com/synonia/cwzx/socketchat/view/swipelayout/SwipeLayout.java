/*
 * Turns a row into a swipe-to-reveal control. Child 0 stays visible, and child 1 is set to GONE
 * after inflation until open() shows it. Interception takes over a gesture once horizontal travel
 * from the DOWN point passes the system touch slop. onTouchEvent then opens on a leftward drag or
 * closes on a rightward one. The open flag makes open() and close() no-ops when nothing changes,
 * so the listener hears only real transitions.
 */
package com.synonia.cwzx.socketchat.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出菜单的行：第一个子视图是内容，第二个是菜单（如删除），左滑打开、右滑关闭
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Scaled touch slop from the platform, in pixels. It is the minimum horizontal travel that
     * counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    /**
     * Current state. It is changed only by open() and close().
     */
    private boolean open;
    private OnSwipeListener listener;

    public interface OnSwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the layout to supply at least two children, with index 1 as the menu.
        getChildAt(1).setVisibility(View.GONE);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (open) return;
        open = true;
        getChildAt(1).setVisibility(View.VISIBLE);
        if (listener != null) listener.onOpen(this);
    }

    public void close() {
        if (!open) return;
        open = false;
        getChildAt(1).setVisibility(View.GONE);
        if (listener != null) listener.onClose(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        // Only the x distance is compared, and only on MOVE. With a slop of 24, a move of dx -30
        // is taken from the children, while dx -10 or a vertical drag is left to them.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN arrives here when no child consumes it, so the start point is recorded here too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // dx is measured from DOWN, not from the previous event. With downX 100 and slop 24: x
            // 70 gives dx -30 and opens, x 130 gives dx 30 and closes, and x 110 changes nothing.
            if (dx < -touchSlop) open();
            else if (dx > touchSlop) close();
        }
        // Returning true claims the gesture from DOWN on, so later MOVE and UP events reach this
        // method.
        return true;
    }
}
