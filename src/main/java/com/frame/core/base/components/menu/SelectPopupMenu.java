/*
 * Shows SelectMenuItems in a white grid inside a focusable PopupWindow below an anchor view. A tap
 * on an item calls the listener and closes the popup. The listener also hears visibility: true
 * right after show, and false from the dismiss listener on every close, whatever closed it.
 */
package com.frame.core.base.components.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹出菜单：菜单项按numColumns列排成格子，显示在锚点视图下方，点选一项后关闭
 */
public class SelectPopupMenu {

    private final List<SelectMenuItem> items = new ArrayList<>();
    private final PopupWindow popupWindow;
    private SelectListener listener;

    public SelectPopupMenu(Activity activity, int numColumns) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(numColumns);
        grid.setBackgroundColor(Color.WHITE);
        // ArrayAdapter keeps this same items list, so items added through addItem before the first
        // show appear without any adapter call.
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // For ArrayAdapter the row id equals the position.
                    listener.onItemSelected(view, id, items.get(position));
                }
                // Dismissing after the callback also triggers onVisibilityChanged(false) through
                // the dismiss listener below.
                popupWindow.dismiss();
            }
        });
        // The final true makes the popup focusable, so back and outside taps dismiss it. The
        // transparent background set next keeps outside-touch dismissal working on older platform
        // versions.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
            }
        });
    }

    public void addItem(String text, int typeId) {
        items.add(new SelectMenuItem(text, typeId));
    }

    public void addItem(String text, String typeDes) {
        items.add(new SelectMenuItem(text, typeDes));
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
        if (listener != null) {
            // true is reported after showAsDropDown returns; a listener set later is not told of a
            // popup already showing.
            listener.onVisibilityChanged(true);
        }
    }

    public interface SelectListener {
        void onItemSelected(View view, long id, SelectMenuItem item);

        void onVisibilityChanged(boolean isShowing);
    }
}
