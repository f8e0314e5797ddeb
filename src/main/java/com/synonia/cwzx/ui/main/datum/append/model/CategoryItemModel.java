/*
 * Picker item that changes little: id, name and type have only getters, so after it is built, the
 * check mark is the only thing this class's methods can change.
 */
package com.synonia.cwzx.ui.main.datum.append.model;

/**
 * 底部分类选择框的一项：checkStatus为1表示选中
 */
public class CategoryItemModel {
    private String id;
    private String name;
    private int type;
    private int checkStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
