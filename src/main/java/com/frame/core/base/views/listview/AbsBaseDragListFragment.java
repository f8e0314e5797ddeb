/*
 * Adds pull-down refresh and scroll-to-end loading to the list fragment, gated by getRefreshMode.
 * A loadingMore flag blocks repeated load-more calls until setData, addData or stopRefresh clears
 * it together with the refresh spinner.
 */
package com.frame.core.base.views.listview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import com.frame.core.base.ResourceIds;

import java.util.List;

/**
 * 可下拉刷新、上拉加载更多的ListView列表：下拉调用onPullDownRefresh，滚到底部调用onPullUpRefresh，
 * 数据回来后调用setData或addData，或者stopRefresh结束刷新。
 * getRefreshMode：1只能下拉，2只能上拉，3都可以，4都不可以。
 */
public abstract class AbsBaseDragListFragment extends AbsBaseListFragment {
    private boolean loadingMore;

    @Override
    protected void initListView() {
        // Skips setup once the list view is bound, so listeners are not added twice; the check
        // must run before super, which does the binding.
        if (getListView() != null && getListView() == getContentView().findViewById(ResourceIds.id.frame_list_view)) {
            return;
        }
        super.initListView();
        final int mode = getRefreshMode();
        // Mode 1 or 3 enables pulling; 2 and 4 leave the swipe layout disabled as the base class
        // set it.
        getRefreshLayout().setEnabled(mode == 1 || mode == 3);
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullDownRefresh();
            }
        });
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 停在最后一行时加载更多
                if (scrollState == SCROLL_STATE_IDLE && (mode == 2 || mode == 3) && !loadingMore
                        && !getRefreshLayout().isRefreshing() && !getDataList().isEmpty()
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    // Requires a non-empty list and no pull refresh in progress; the flag stays
                    // true until new data or stopRefresh, so later scrolls to the end do nothing
                    // meanwhile.
                    loadingMore = true;
                    onPullUpRefresh();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    protected int getRefreshMode() {
        return 3;
    }

    protected void onPullDownRefresh() {
    }

    protected void onPullUpRefresh() {
    }

    /**
     * 结束下拉刷新和加载更多
     */
    public void stopRefresh() {
        loadingMore = false;
        getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void setData(List data) {
        stopRefresh();
        super.setData(data);
    }

    @Override
    public void addData(List data) {
        stopRefresh();
        super.addData(data);
    }
}
