/*
 * Category with a name and its function items. Both fields have getters only, and the list is
 * returned as stored.
 */
package com.synonia.cwzx.ui.main.editfun.model;

import java.util.List;

/**
 * funList.json中的一个功能分类
 */
public class TabModel {
    private String tabName;
    private List<FunctionItem> functionItems;

    public String getTabName() {
        return tabName;
    }

    public List<FunctionItem> getFunctionItems() {
        return functionItems;
    }
}
