/*
 * Builds a popup from an inflated layout and adds one CheckBox per item to its list container, in
 * item order. The boxes array keeps that order, so getCheckedStates returns flags indexed like the
 * items. Cancel only dismisses. Confirm runs the optional listener before dismissing, so the
 * listener can still read the current boxes.
 */
package com.synonia.cwzx.ui.main.accounts.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synonia.cwzx.R;

import java.util.List;

/**
 * 多选弹窗：每项一个勾选框，初始勾选状态由checkedStates给出；点确定时调用确认监听并关闭
 */
public class MultiChoicePopup {
    private final PopupWindow window;
    private final View anchor;
    private final TextView title;
    private final CheckBox[] boxes;
    private View.OnClickListener confirmListener;

    public MultiChoicePopup(Context context, View anchor, List<String> items, boolean[] checkedStates) {
        this.anchor = anchor;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_multi_choice, null);
        title = content.findViewById(R.id.multi_choice_title);
        LinearLayout list = content.findViewById(R.id.multi_choice_list);
        // Sized to the items. An empty list gives no boxes and an empty states array.
        boxes = new CheckBox[items.size()];
        for (int i = 0; i < items.size(); i++) {
            boxes[i] = new CheckBox(context);
            boxes[i].setText(items.get(i));
            // A missing or short states array leaves the remaining boxes unchecked. For example,
            // three items with states {true} gives checked, unchecked, unchecked.
            boxes[i].setChecked(checkedStates != null && i < checkedStates.length && checkedStates[i]);
            list.addView(boxes[i]);
        }
        // Created before the button listeners because both of them dismiss it.
        window = new PopupWindow(context);
        content.findViewById(R.id.multi_choice_cancel).setOnClickListener(v -> window.dismiss());
        content.findViewById(R.id.multi_choice_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            window.dismiss();
        });
        window.setContentView(content);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Reads the live boxes on each call and returns a new array every time.
     */
    public boolean[] getCheckedStates() {
        boolean[] states = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            states[i] = boxes[i].isChecked();
        }
        return states;
    }

    public void setShowing(boolean showing) {
        if (showing) {
            // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that
            // holds the anchor.
            window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            window.dismiss();
        }
    }
}
