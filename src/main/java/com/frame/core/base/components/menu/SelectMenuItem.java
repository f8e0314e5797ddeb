/*
 * Holds one menu entry's label plus a type code. Each constructor fills only one of typeId and
 * typeDes, so the other stays 0 or null. toString returns the label because SelectPopupMenu's
 * ArrayAdapter shows each item by its toString.
 */
package com.frame.core.base.components.menu;

/**
 * 菜单项：显示文字，加上一个数字类型（typeId）或文字类型（typeDes）
 */
public class SelectMenuItem {

    private final String text;
    private int typeId;
    private String typeDes;

    public SelectMenuItem(String text, int typeId) {
        this.text = text;
        this.typeId = typeId;
    }

    public SelectMenuItem(String text, String typeDes) {
        this.text = text;
        this.typeDes = typeDes;
    }

    public String getText() {
        return text;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeDes() {
        return typeDes;
    }

    /**
     * 菜单格子显示的文字
     */
    @Override
    public String toString() {
        return text;
    }
}
