/*
 * Builds a drop-down PopupWindow whose content is a GridView of the given items, each drawn by
 * ArrayAdapter's one-line layout from the item's toString. A click passes the position and item to
 * the listener and then dismisses the window. The dismiss listener then calls onDismissed, so a
 * selection gives onItemSelected followed by onDismissed. Creating the object is what shows it,
 * below parent.
 */
package com.synonia.cwzx.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.PopupWindow
import com.frame.core.base.components.menu.SelectMenuItem

/**
 * 搜索条件弹窗：在parent下方按columns列列出各项，创建即显示；选中一项后关闭
 */
open class PopupMenuWindow(
        activity: Activity,
        itemData: List<SelectMenuItem>,
        parent: View,
        onItemSelectListener: ItemSelectListener,
        columns: Int = 1
) : PopupWindow(activity) {

    /**
     * onItemSelected fires only for a click, while onDismissed fires for every dismissal,
     * including an outside touch with nothing chosen.
     */
    interface ItemSelectListener {
        fun onItemSelected(position: Int, typeItem: SelectMenuItem)

        fun onDismissed()
    }

    init {
        val grid = GridView(activity)
        grid.numColumns = columns
        grid.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, itemData)
        // The position indexes itemData directly, which matches because the adapter shows the same
        // list in the same order.
        grid.setOnItemClickListener { _, _, position, _ ->
            onItemSelectListener.onItemSelected(position, itemData[position])
            // The window is dismissed after the callback, so the listener sees the selection
            // before onDismissed.
            dismiss()
        }
        contentView = grid
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the window take key events such as back, which dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setOnDismissListener { onItemSelectListener.onDismissed() }
        showAsDropDown(parent)
    }
}
