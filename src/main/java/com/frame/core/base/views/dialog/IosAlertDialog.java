/*
 * Builds a centered confirm dialog: builder inflates the layout and creates a dialog sized to 85%
 * of the screen width, and it must come before the setters, which fill in title, message and
 * buttons and return this for chaining. Title and buttons stay hidden unless their setter is
 * called.
 */
package com.frame.core.base.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;

/**
 * 居中的提示框：标题（可无）、内容，加上取消和确定按钮。按钮先回调再关闭对话框，未设置的按钮不显示。
 */
public class IosAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView negButton;
    private TextView posButton;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.frame_dialog_alert, null);
        titleView = view.findViewById(ResourceIds.id.dialog_title);
        msgView = view.findViewById(ResourceIds.id.dialog_msg);
        negButton = view.findViewById(ResourceIds.id.dialog_neg);
        posButton = view.findViewById(ResourceIds.id.dialog_pos);
        dialog = new Dialog(context, ResourceIds.style.transparentFrameWindowStyle);
        // 宽度取屏幕宽的85%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // -2 is WRAP_CONTENT, so the height follows the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, -2));
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public IosAlertDialog setMessage(CharSequence msg) {
        msgView.setText(msg);
        // 内容里的ClickableSpan（如隐私协议链接）可以点击
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(posButton, text, listener);
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negButton, text, listener);
    }

    /**
     * Shared by both buttons; calling a setter again replaces the text and listener instead of
     * adding another.
     */
    private IosAlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still closes the dialog; the listener runs before dismiss, so it
                // sees the dialog still showing.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
