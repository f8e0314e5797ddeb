package com.frame.core.base.components.recycler.fragment;

import android.view.View;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;

/**
 * AbsBaseRecyclerListFragment的一种列表项：布局、控件初始化和数据绑定。
 * 每个ViewHolder有自己的实例，所以子类可以把控件存在字段里。
 */
public abstract class AbsAdapterRecyclerItem<T> {

    /**
     * 返回列表项的布局
     */
    protected abstract int getItemLayoutId();

    /**
     * 布局创建后调用一次，用来查找控件
     */
    public abstract void init(View contentView);

    /**
     * 每次显示数据时调用
     */
    public abstract void bindData(BaseViewHolder holder, T data, int position);
}
