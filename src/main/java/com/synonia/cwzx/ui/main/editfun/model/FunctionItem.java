/*
 * Menu item or title row whose fields are public and can be changed directly.
 */
package com.synonia.cwzx.ui.main.editfun.model;

/**
 * 功能菜单项：funList.json中的一项，或一个分类标题（isTitle）
 */
public class FunctionItem {
    public String name;
    /** 图标的drawable资源名 */
    public String imageUrl;
    /** 功能类型，角标数量按它对应 */
    public int type;
    /** 点击打开的Activity完整类名 */
    public String className;
    /** 是否在首页显示 */
    public boolean isSelect;
    public boolean isTitle;

    /**
     * Leaves every field at its default: null strings, type 0, and both flags false.
     */
    public FunctionItem() {
    }

    /**
     * Builds a row with only a name and the title flag; the other fields keep their defaults.
     */
    public FunctionItem(String name, boolean isTitle) {
        this.name = name;
        this.isTitle = isTitle;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }
}
