/*
 * A row's contract: give its layout id, look up child views once, then bind each item.
 */
package com.frame.core.base.views.listview;

import android.view.View;

/**
 * 列表项：布局、查找控件、绑定数据
 */
public abstract class ItemHolder<T> {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void bindData(T data);
}
