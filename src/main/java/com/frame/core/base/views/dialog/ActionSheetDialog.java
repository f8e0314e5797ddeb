/*
 * Builds a bottom-anchored list dialog through a chained API: builder inflates the layout, wires
 * the cancel button and creates the window, and it must run before any other call, since the views
 * and dialog are null until then. setTitle reveals the title, addSheetItem appends text rows whose
 * index is fixed when they are added, and show displays the dialog. Subclasses reach dialog and
 * cancelView to change placement.
 */
package com.frame.core.base.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;

/**
 * 从底部弹出的选项表：标题（可无）、选项列表和取消按钮。点选项先关闭对话框，再回调该项的序号（从0起）。
 */
public class ActionSheetDialog {

    protected final Context context;
    protected Dialog dialog;
    protected TextView cancelView;
    private TextView titleView;
    private LinearLayout contentLayout;

    /**
     * Item text colors, kept as hex strings for Color.parseColor.
     */
    public enum SheetItemColor {
        Black("#333333"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.frame_dialog_sheet, null);
        titleView = view.findViewById(ResourceIds.id.dialog_title);
        contentLayout = view.findViewById(ResourceIds.id.dialog_content);
        cancelView = view.findViewById(ResourceIds.id.dialog_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, ResourceIds.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(ResourceIds.style.main_menu_animstyle);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // width at the bottom.
        window.setLayout(-1, -2);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is the child count before adding, so items are numbered 0, 1, 2 in the order
        // added; with two items already present the new one reports 2.
        final int which = contentLayout.getChildCount();
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setTextColor(Color.parseColor(color.color));
        item.setGravity(Gravity.CENTER);
        // At least 48 dp tall, e.g. 144 px at density 3.0.
        item.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with this dialog already dismissed; a
                // null listener only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        contentLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
