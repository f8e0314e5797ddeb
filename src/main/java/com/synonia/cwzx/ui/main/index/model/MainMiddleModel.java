/*
 * Holds a name, an icon resource id and a target class, all set once in the constructor and never
 * reassigned.
 */
package com.synonia.cwzx.ui.main.index.model;

/**
 * 首页中部的一个功能：名称、图标和打开的页面
 */
public class MainMiddleModel extends BaseMainModel {
    private String name;
    private int iconRes;
    private Class<?> target;

    public MainMiddleModel(String name, int iconRes, Class<?> target) {
        this.name = name;
        this.iconRes = iconRes;
        this.target = target;
    }
}
