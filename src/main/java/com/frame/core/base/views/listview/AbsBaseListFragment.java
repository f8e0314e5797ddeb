/*
 * Runs a ListView screen from the list layout: initViews binds the list and adapter, then calls
 * initView, initListener and initData in that order. Data lives in one list that the adapter reads
 * directly; setData replaces it, addData appends to it, and both end in notifyDataSetChanged,
 * which also switches the page between empty and content. Rows are built by ItemHolder objects
 * kept on their views.
 */
package com.frame.core.base.views.listview;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.fragment.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView列表：子类用createItemHolder创建列表项，用setData/addData设置数据，
 * 数据为空时显示空页面。多种类型的列表重写getItemTypeCount、getItemType和getAbsAdapterItem。
 */
public abstract class AbsBaseListFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ListAdapter adapter;
    /**
     * Raw list shared with the adapter; setData stores the caller's list object itself, so later
     * addData calls append into that same object.
     */
    private List dataList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.frame_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        initListView();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    /**
     * 初始化ListView，在initView之前已经调用过，重复调用不起作用
     */
    protected void initListView() {
        // Returns early once the adapter exists for the current list view, so a second call keeps
        // the adapter and data.
        if (adapter != null && listView == getContentView().findViewById(ResourceIds.id.frame_list_view)) {
            return;
        }
        listView = getContentView().findViewById(ResourceIds.id.frame_list_view);
        refreshLayout = getContentView().findViewById(ResourceIds.id.frame_refresh_layout);
        // Off by default; the drag subclass turns it on according to its refresh mode.
        refreshLayout.setEnabled(false);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    protected abstract ItemHolder createItemHolder();

    /**
     * Receives the view type from getItemType; the default ignores it and builds the single holder
     * type.
     */
    protected ItemHolder getAbsAdapterItem(int viewType) {
        return createItemHolder();
    }

    protected int getItemTypeCount() {
        return 1;
    }

    /**
     * Must return a value from 0 to getItemTypeCount() - 1, because ListView sorts recycled rows
     * by this type.
     */
    protected int getItemType(int position) {
        return 0;
    }

    protected ListView getListView() {
        return listView;
    }

    protected SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * 替换全部数据，为空时显示空页面
     */
    public void setData(List data) {
        // null becomes an empty list, which shows the empty page.
        dataList = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addData(List data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // Empty data shows state 2, anything else 3; this runs on every update and so replaces a
        // loading or error state.
        setPageState(dataList.isEmpty() ? 2 : 3);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return getItemTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A new row takes its holder from the row's view type and keeps it in a tag; a
            // recycled row comes with the same view type, so its stored holder fits.
            if (convertView == null) {
                holder = getAbsAdapterItem(getItemViewType(position));
                convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
                holder.initView(convertView);
                convertView.setTag(ResourceIds.id.frame_list_item, holder);
            } else {
                holder = (ItemHolder) convertView.getTag(ResourceIds.id.frame_list_item);
            }
            // Runs for new and recycled rows alike, so bindData has to set every field it uses.
            holder.bindData(dataList.get(position));
            return convertView;
        }
    }
}
