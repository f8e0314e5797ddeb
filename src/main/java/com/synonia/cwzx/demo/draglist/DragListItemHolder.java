/*
 * Binds one DragListItem to a row inflated from item_drag_list_demo. initView must run first to
 * find the TextView, which bindData then fills with the item's text.
 */
package com.synonia.cwzx.demo.draglist;

import android.view.View;
import android.widget.TextView;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;

public class DragListItemHolder extends ItemHolder<DragListItem> {

    TextView itemText;



    @Override
    public void initView(View view) {
        itemText = view.findViewById(R.id.tv_drag_list_item);
    }

    @Override
    public void bindData(DragListItem data) {
        itemText.setText(data.getText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_drag_list_demo;
    }

}
