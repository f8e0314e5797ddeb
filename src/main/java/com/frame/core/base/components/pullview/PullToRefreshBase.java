/*
 * Wraps a view created by the subclass in a vertical LinearLayout with a LoadingLayout header, and
 * turns vertical drags into refresh requests. onInterceptTouchEvent records where the finger went
 * down. It takes over the gesture only when the drag goes in the mode's pull direction and the
 * subclass reports the view is at that edge. onTouchEvent then switches the header between pull
 * and release text as the distance crosses 60dp. On up or cancel it either starts a refresh or
 * hides the header. The refreshing flag blocks both interception and touch handling until
 * refreshComplete() clears it.
 */
package com.frame.core.base.components.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.frame.core.base.components.pullview.internal.LoadingLayout;

/**
 * Pull-to-refresh container: the subclass creates the refreshable view, and a LoadingLayout header
 * shows while pulling. Mode 1 (the default) pulls down from the start, mode 2 pulls up from the end.
 * Releasing after a pull of more than 60dp starts a refresh, which lasts until refreshComplete().
 */
public abstract class PullToRefreshBase extends LinearLayout {

    protected View refreshableView;
    private final int mode;
    private LoadingLayout header;
    private OnRefreshListener refreshListener;
    private float startY;
    private boolean pulledEnough;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, 1);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = 1;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The labels are picked by mode so that mode 2 shows the pull-up wording; every other mode
        // gets the pull-down wording.
        header = new LoadingLayout(context, mode, "松开刷新", mode == 2 ? "上拉刷新" : "下拉刷新", "正在刷新…");
        // The header starts in its reset state and stays hidden until the first move event of a
        // pull.
        header.showResetState();
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        // -1 is MATCH_PARENT; a height of 0 with weight 1 makes the view take all the height the
        // header leaves.
        addView(refreshableView, new LayoutParams(-1, 0, 1f));
        // The header sits above the view when pulling down and below it when pulling up.
        addView(header, mode == 2 ? 1 : 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is kept for both methods, because a drag measured in onTouchEvent
            // is taken from this same startY.
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            // dy is positive when the finger has moved down since ACTION_DOWN.
            float dy = ev.getY() - startY;
            // Returning true sends the rest of the gesture to onTouchEvent: in mode 2 only upward
            // drags at the end, otherwise only downward drags at the start.
            return mode == 2 ? dy < 0 && isReadyForPullEnd() : dy > 0 && isReadyForPullStart();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        // The threshold is in pixels, for example 60 × 3.0 = 180px on a density-3 screen; the
        // absolute value means direction is not checked here.
        boolean enough = Math.abs(ev.getY() - startY) > 60 * getResources().getDisplayMetrics().density;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            header.setVisibility(VISIBLE);
            // The header text changes only when the drag crosses the threshold in either
            // direction, not on every move.
            if (enough != pulledEnough) {
                if (enough) {
                    header.showReleaseState();
                } else {
                    header.showPullState();
                }
            }
            pulledEnough = enough;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A refresh starts only if the last move was past the threshold. pulledEnough is
            // cleared afterwards so the next gesture starts from the pull state.
            if (pulledEnough) {
                refreshing = true;
                header.showRefreshingState();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else {
                header.setVisibility(GONE);
            }
            pulledEnough = false;
        }
        // Every event is consumed while not refreshing, so the child does not see the rest of an
        // intercepted pull.
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Ends a refresh: hides the header and tells the listener.
     */
    public void refreshComplete() {
        // Clearing the flag lets onInterceptTouchEvent and onTouchEvent react to pulls again.
        refreshing = false;
        header.showResetState();
        header.setVisibility(GONE);
        if (refreshListener != null) {
            refreshListener.onRefreshComplete();
        }
    }

    /**
     * Asked on downward drags when the mode is not 2; return true only when the view cannot scroll
     * further toward its start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Asked on upward drags in mode 2; return true only when the view is at its end.
     */
    protected abstract boolean isReadyForPullEnd();

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public interface OnRefreshListener {
        void onRefresh();

        void onRefreshComplete();
    }
}
