/*
 * Reuses the sheet builder, then hides the cancel button, centers the window and turns off its
 * animation.
 */
package com.frame.core.base.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * 居中显示、没有取消按钮的选项表，用法与ActionSheetDialog相同
 */
public class MiddleListDialog extends ActionSheetDialog {

    public MiddleListDialog(Context context) {
        super(context);
    }

    /**
     * The overrides return MiddleListDialog so chains keep the subclass type; addSheetItem and
     * setTitle still return the base type.
     */
    @Override
    public MiddleListDialog builder() {
        super.builder();
        cancelView.setVisibility(View.GONE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(0);
        return this;
    }

    @Override
    public MiddleListDialog setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public MiddleListDialog setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }
}
