/*
 * Full-screen confirmation popup that shows a selected count and name with cancel and confirm
 * buttons. The constructor inflates popup_task_confirm, binds the two text views and both click
 * handlers, then sizes the window to match its parent and sets a translucent black backdrop.
 * Callers chain the setters to fill in the text and a listener, then call showAtCenter.
 */
package com.synonia.cwzx.ui.main.legwork.taskprocess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class TaskConfirmPopup extends PopupWindow {
    private Activity activity;
    private TextView selectedCountText;
    private TextView selectedNameText;
    private OnConfirmListener confirmListener;

    /**
     * The activity is kept so its window attributes can be changed later; the inflater assert only
     * fires when assertions are enabled.
     */
    public TaskConfirmPopup(Activity activity) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.popup_task_confirm, null);
        bindViews(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // ARGB color: a partly transparent black drawn behind the content across the whole screen.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    private void bindViews(View contentView) {
        selectedCountText = contentView.findViewById(R.id.tvSelectedCount);
        selectedNameText = contentView.findViewById(R.id.tvSelectedName);
        StateButton btnCancel = contentView.findViewById(R.id.btn_cancel);
        StateButton btnSure = contentView.findViewById(R.id.btn_sure);
        btnCancel.setOnClickListener(this::onCancelClick);
        btnSure.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view){
        dismiss();
    }

    /**
     * Confirm does not dismiss the popup, so the listener must call dismiss if it should close;
     * with no listener set, the tap does nothing.
     */
    private void onSureClick(View view){
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public TaskConfirmPopup setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The text views are bound in the constructor, so these setters work before the popup is
     * shown; each returns this for chaining.
     */
    public TaskConfirmPopup setSelectedCount(int count) {
        selectedCountText.setText(String.valueOf(count));
        return this;
    }

    public TaskConfirmPopup setSelectedName(String secondName) {
        selectedNameText.setText(secondName);
        return this;
    }
}
