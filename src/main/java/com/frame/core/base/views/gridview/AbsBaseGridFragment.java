/*
 * Provides an abstract fragment that shows a grid of items backed by an inner adapter holding an
 * untyped list. initViews takes the content view as the GridView, attaches the adapter and the
 * click listener, then calls initData, so subclasses load data once the adapter exists. setData
 * replaces the list and addItems appends to it, and both then run updateEmptyState, which adjusts
 * the page state from whether the list is empty and notifies the grid. Cell views come from
 * ItemHolder objects made by subclass hooks and are kept on each view's tag for reuse.
 */
package com.frame.core.base.views.gridview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.log.Logger;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.frame.core.base.views.listview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * AbsBaseGridFragment实现了GridView的常用功能，继承自AbsBaseFragment
 * 可以通过addItems和setData实现加载分页，刷新功能.
 */
public abstract class AbsBaseGridFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener{
    /**
     * Set only in initViews, and only when the content view is itself a GridView.
     */
    private GridView gridView = null;
    protected GridView getGridView(){
        return gridView;
    }

    /**
     * 返回该GridFragment对应的layoutId
     */
    @Override
    protected int getLayoutId() {
        // The root of this layout is expected to be the GridView, since initViews uses the content
        // view directly.
        return ResourceIds.layout.a_grid;
    }


    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        if(contentView instanceof GridView){
            gridView = (GridView) contentView;
        }
        gridView.setOnItemClickListener(this);
        // Until this runs, setData, addItems and getItems log an error and do nothing, with
        // getItems returning null.
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        // Runs last so any data set inside initData reaches an adapter already attached to the
        // grid.
        initData(savedInstanceState);
    }

    /**
     * 初始化一些数据
     */
    protected abstract void initData(Bundle savedInstanceState);


    /**
     * GridView的适配器，list数据类型不限，子类可以在bindData方法里面采用强制类型转换
     */
    private class GridAdapter extends BaseAdapter {
        //内部维持一个数据列表
        private List items = new ArrayList();

        /**
         * Keeps the caller's list object itself, so getItems afterwards returns that same list.
         */
        private void replaceItems(List items) {
            this.items = null;
            this.items = items;
        }

        /**
         * A null list, for example after setData(null), is recreated empty before the new items
         * are added.
         */
        private void appendItems(List list) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.addAll(list);
        }

        private void insertItems(int position, List list) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.add(position, list);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null rather than throwing; with 3 items, position 3
            // returns null.
            if (position > getCount() - 1) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow positions rather than items.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getItemTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            View view = convertView;
            if (view == null) {
                // With more than one type, holders come from createHolderForType, which subclasses
                // must then override; otherwise they come from createHolder.
                if (getViewTypeCount() != 1) {
                    int viewType = getItemViewType(position);
                    holder = createHolderForType(viewType);
                } else {
                    holder = createHolder();
                }
                view = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), null, false);
                holder.initView(view);
                // Storing the holder in the tag lets recycled views skip inflation and view
                // lookup.
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }
            // The raw element is passed on, and the holder casts it to its own type.
            holder.bindData(items.get(position));
            return view;
        }
    }

    /**
     * 通知数据失效
     */
    public void invalidateData() {
        if (isAdapterReady()) {
            adapter.notifyDataSetInvalidated();
        }
    }


    /**
     * 更新数据的状态
     */
    public void updateEmptyState() {
        if (isAdapterReady()) {
            // In state 3 with an empty list the page moves to state 2; outside state 3 with items
            // it moves to 3. For example, state 2 plus addItems of 5 items gives state 3.
            int currentState = getPageState();
            // 根据数据是否为空切换显示状态
            if (currentState == 3 && getItems().isEmpty()) {
                setPageState(2);
            } else if (currentState != 3 && !getItems().isEmpty()) {
                setPageState(3);
            }
            //更新数据
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isAdapterReady() {
        if (adapter == null) {
            Logger.e("mListAdapter is null!");
            return false;
        }
        return true;
    }

    /**
     * 替换掉所有的数据列表里面的数据
     */
    public void setData(List data) {
        if (isAdapterReady()) {
            adapter.replaceItems(data);
            updateEmptyState();
        }
    }


    /**
     * 增加数据列表
     */
    public void addItems(List data) {
        if (isAdapterReady()) {
            adapter.appendItems(data);
            updateEmptyState();
        }
    }


    /**
     * 返回所有的数据
     */
    public List getItems() {
        if (isAdapterReady()) {
            // Returns the adapter's live list, so direct edits show only after updateEmptyState
            // notifies the grid.
            return adapter.items;
        }
        return null;
    }

    private GridAdapter adapter;

    /**
     * Does nothing by default; subclasses override it and can read the clicked element with
     * getItems().get(position).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 返回item类型的数量,默认是单类型
     */
    protected int getItemTypeCount() {
        // getItemType must return values from 0 up to this count minus 1, as BaseAdapter requires.
        return 1;
    }

    /**
     * 多类型列表需要重写这个方法返回对应位置的item类型
     *
     * @param position item的index
     */
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * 创建单类型的holder，里面封装了一些holder的操作
     */
    protected abstract ItemHolder createHolder();

    /**
     * 如果是多列表，需要根据itemType来创建item，然后层级复用
     *
     * @param itemType 目标item类型
     */
    protected ItemHolder createHolderForType(int itemType) {
        return null;
    }
}
