/*
 * Builds a paged list screen on an XwwyRecyclerView with a private adapter whose rows the subclass
 * supplies through getAbsAdapterItem. The loadingMore flag is set by the recycler's refresh and
 * load-more callbacks. showList reads it to decide whether a result replaces the list or is
 * appended to it. init runs from initViews unless isLazy() returns true, in which case it runs
 * from onViewCreated and from onLazyLoad. Page state 2 or 3 is set after a result, and 4 or 5
 * after a failure while the list is empty.
 */
package com.frame.core.base.components.recycler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.frame.core.base.utils.NetworkUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;

import java.util.List;

/**
 * 分页列表：下拉刷新调用refresh，滚到底部调用loadMore，子类在里面发请求，
 * 请求成功把数据交给showList（刷新时替换，加载更多时追加，不满一页就没有更多了），失败调用showErrorData。
 * getMode：1234只能下拉刷新，1236可以刷新和加载更多，其他值两者都不可以。
 */
public abstract class AbsBaseRecyclerListFragment extends AbsBaseFragment {
    private XwwyRecyclerView recyclerView;
    private ListAdapter adapter;
    /**
     * Used only to detect the last page: a result shorter than this means there are no more pages.
     */
    private int pageSize = 10;
    /**
     * Stored for subclasses to track the page they request; nothing in this class changes it.
     */
    private int pageIndex = 1;
    /**
     * True from the load-more callback until the next showList or showErrorData, which read it and
     * then reset it.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.frame_recycler_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        recyclerView = contentView.findViewById(ResourceIds.id.recycler_view);
        initRecyclerView();
        // Without lazy loading, the first request is sent as soon as the views exist, with the
        // saved state passed through.
        if (!isLazy()) {
            init(savedInstanceState);
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isLazy()) {
            init(null);
        }
    }

    @Override
    protected void onLazyLoad(View view) {
        super.onLazyLoad(view);
        if (isLazy()) {
            init(null);
        }
    }

    /**
     * 初始化列表，在init之前已经调用过，对同一个列表重复调用不起作用；
     * 视图重建后（ViewPager里切回来）新的列表装上已有的adapter和数据
     */
    protected void initRecyclerView() {
        // A recycler that already has an adapter was set up by an earlier call, so nothing is done
        // again.
        if (recyclerView.getAdapter() != null) {
            return;
        }
        // The adapter outlives the view, so a rebuilt view gets the data that was already loaded.
        if (adapter == null) adapter = new ListAdapter(getContext());
        // Row clicks are forwarded to the overridable onItemClick of this fragment.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                AbsBaseRecyclerListFragment.this.onItemClick(view, item, position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // 1234 enables refresh only, 1236 enables refresh and load more, and the default 1237
        // enables neither.
        recyclerView.setRefreshEnabled(getMode() == 1234 || getMode() == 1236);
        recyclerView.setLoadMoreEnabled(getMode() == 1236);
        recyclerView.setLoadingListener(new XwwyRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The flag records which callback fired, so that showList later replaces the data
                // on refresh and appends on load more.
                loadingMore = false;
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                loadMore();
            }
        });
    }

    /**
     * 列表顶部留出间隔
     */
    protected void setTopGap() {
        // The top padding with clipToPadding off leaves a gap above the first row, and rows can
        // still scroll through it.
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(ResourceIds.dimen.frame_list_top_gap), 0, 0);
        recyclerView.setClipToPadding(false);
    }

    /**
     * 初始化数据，子类在这里发第一页的请求
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 根据数据位置创建列表项
     */
    protected abstract AbsAdapterRecyclerItem<?> getAbsAdapterItem(int position);

    protected int getMode() {
        // 1237 matches neither 1234 nor 1236, so by default the list can neither refresh nor load
        // more.
        return 1237;
    }

    /**
     * 返回true时，在ViewPager中的fragment等到第一次显示时才init
     */
    protected boolean isLazy() {
        return false;
    }

    /**
     * 下拉刷新时调用，子类在这里请求第一页
     */
    protected void refresh() {
    }

    /**
     * 滚到底部时调用，子类在这里请求下一页
     */
    protected void loadMore() {
    }

    /**
     * 请求成功：刷新时替换数据，加载更多时追加；不满一页说明没有更多了
     */
    public void showList(List data) {
        if (loadingMore) {
            // Ending load more keeps the current rows, so the new page is appended below them.
            recyclerView.loadMoreComplete();
        } else {
            // On refresh, or on the first request, the old rows are cleared and the result
            // replaces them.
            recyclerView.refreshComplete();
            adapter.data.clear();
        }
        if (data != null) {
            adapter.data.addAll(data);
        }
        // With pageSize 10, a result of 7 rows sets noMore and a result of exactly 10 allows
        // another load; a null result also counts as the last page.
        recyclerView.setNoMore(data == null || data.size() < pageSize);
        loadingMore = false;
        adapter.notifyDataSetChanged();
        // State 2 is set when the list ends up empty and 3 when it has rows.
        setPageState(adapter.data.isEmpty() ? 2 : 3);
    }

    /**
     * 请求失败：列表为空时显示错误页，没有网络时显示无网络页
     */
    public void showErrorData() {
        // hideLoading also ends the recycler's refreshing and loading-more states, so the user can
        // trigger them again.
        hideLoading();
        loadingMore = false;
        if (adapter.data.isEmpty()) {
            // A failure while rows are already shown keeps them on screen. An empty list gets
            // state 4 when a network is available and 5 when none is.
            setPageState(NetworkUtils.isNetworkAvailable() ? 4 : 5);
        }
    }

    /**
     * 结束刷新和加载更多的状态
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // recyclerView is null until initViews has run.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    public void onItemClick(View view, Object item, int position) {
    }

    public List getDataList() {
        // This is the adapter's live list; after changing it, call notifyDataSetChanged.
        return adapter.data;
    }

    public SuperBaseAdapter<Object> getAdapter() {
        return adapter;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 每个ViewHolder在第一次绑定时创建自己的列表项，用它的布局作为viewType
     */
    private class ListAdapter extends SuperBaseAdapter<Object> {
        /**
         * Gets rows from the fragment's getAbsAdapterItem, uses each row's layout as its view
         * type, and keeps one row object on each ViewHolder.
         */
        ListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemViewLayoutId(int dataPos, Object item) {
            // A row object is created just to read its layout, so each distinct layout becomes its
            // own view type.
            return getAbsAdapterItem(dataPos).getItemLayoutId();
        }

        @Override
        protected void convert(BaseViewHolder holder, Object data, int position) {
            // The row object is cached in the item view's tag, so init runs once per ViewHolder
            // and later binds reuse it. Holders are reused only for the same layout, because the
            // layout is the view type.
            AbsAdapterRecyclerItem item = (AbsAdapterRecyclerItem) holder.itemView.getTag(ResourceIds.id.frame_list_item);
            if (item == null) {
                item = getAbsAdapterItem(position);
                item.init(holder.itemView);
                holder.itemView.setTag(ResourceIds.id.frame_list_item, item);
            }
            item.bindData(holder, data, position);
        }
    }
}
