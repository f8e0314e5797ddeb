/*
 * Adds pull-to-refresh and load-more detection to RecyclerView without any header view.
 * dispatchTouchEvent measures the raw vertical distance from down to up and calls onRefresh.
 * onScrollStateChanged calls onLoadMore when scrolling stops at the bottom. The refreshing,
 * loadingMore and noMore flags block repeat triggers, and only refreshComplete, loadMoreComplete
 * and setNoMore clear them.
 */
package com.frame.core.base.components.recycler.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带下拉刷新和上拉加载更多的RecyclerView：停在顶部时向下拖动超过60dp松手即刷新，
 * 滚动停在底部时加载更多。刷新或加载期间不会再次触发，直到调用refreshComplete或loadMoreComplete。
 */
public class XwwyRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * -1 means no down event has been recorded for the current gesture.
     */
    private float downY = -1;

    public XwwyRecyclerView(Context context) {
        super(context);
    }

    public XwwyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * 刷新结束，同时允许重新加载更多
     */
    public void refreshComplete() {
        refreshing = false;
        // A refresh replaces the list, so the no-more state is cleared and load more can fire
        // again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * 为true时滚到底部不再加载更多，直到下次刷新
     */
    public void setNoMore(boolean noMore) {
        // This also ends any running load more, so reaching the end of the data does not need a
        // separate loadMoreComplete call.
        loadingMore = false;
        this.noMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The list handles the event first, so normal scrolling and clicks work whatever happens
        // below.
        boolean handled = super.dispatchTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used so the distance is not changed by the list's own
            // scrolling.
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // 只有在顶部（不能再向上滚动）往下拖足够距离才刷新
            float pulled = e.getRawY() - downY;
            // A refresh needs a recorded down, refresh enabled, no refresh running, a listener,
            // the list at its top, and a drag past the threshold (for example 120px at density 2).
            if (downY >= 0 && refreshEnabled && !refreshing && loadingListener != null
                    && !canScrollVertically(-1) && pulled > 60 * getResources().getDisplayMetrics().density) {
                refreshing = true;
                loadingListener.onRefresh();
            }
            // Resetting downY means an up event without a matching down cannot trigger a refresh.
            downY = -1;
        }
        return handled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // canScrollVertically(1) is false at the bottom. The item-count check keeps an empty list,
        // which is always at its bottom, from loading more.
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !loadingMore && !refreshing && !noMore
                && loadingListener != null && getAdapter() != null && getAdapter().getItemCount() > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
