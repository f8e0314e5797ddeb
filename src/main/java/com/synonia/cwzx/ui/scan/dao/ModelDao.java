/*
 * Mutable pair of a drawable resource id and a display name. ZyPopupWindow reads both to fill each
 * grid cell and sends the name when a cell is tapped.
 */
package com.synonia.cwzx.ui.scan.dao;

/**
 * 摘要选择弹框中的一项：图标和名称
 */
public class ModelDao {
    private int imageId;
    private String name;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
