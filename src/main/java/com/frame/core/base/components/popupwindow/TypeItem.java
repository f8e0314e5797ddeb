/*
 * A popup-window type entry that is a SelectMenuItem built from the same text and type-description
 * pair.
 */
package com.frame.core.base.components.popupwindow;

import com.frame.core.base.components.menu.SelectMenuItem;

/**
 * 弹窗里的类型项，与菜单项相同（文字加文字类型）
 */
public class TypeItem extends SelectMenuItem {

    public TypeItem(String text, String typeDes) {
        super(text, typeDes);
    }
}
