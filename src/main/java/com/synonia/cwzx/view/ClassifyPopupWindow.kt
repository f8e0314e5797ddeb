/*
 * A PopupMenuWindow laid out in three columns, anchored to the given parent view. Its listener
 * interface adds nothing to ItemSelectListener.
 */
package com.synonia.cwzx.view

import android.app.Activity
import android.view.View
import com.frame.core.base.components.menu.SelectMenuItem

/**
 * 分类选择弹窗：三列排列的选项
 */
class ClassifyPopupWindow(activity: Activity, parent: View, typeList: List<SelectMenuItem>, listener: ClassifyPopupListener)
    : PopupMenuWindow(activity, typeList, parent, listener, 3) {

    interface ClassifyPopupListener : ItemSelectListener
}
