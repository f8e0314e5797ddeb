/*
 * Pairs a function type with its pending count, read through getters only.
 */
package com.synonia.cwzx.ui.main.index.model;

/**
 * 某一类功能的待办数量（功能角标）
 */
public class WorkFunctionNumModel {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
