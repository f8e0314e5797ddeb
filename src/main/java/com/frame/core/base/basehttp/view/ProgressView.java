/*
 * Builds a small loading dialog in code: a ProgressWheel 40dp square above one line of text.
 * Touches outside do not close it, but back still cancels it. Instances come only from show(),
 * which creates and shows the dialog at once, and the caller keeps the returned dialog to dismiss
 * it.
 */
package com.frame.core.base.basehttp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Description: 请求时的加载框：进度轮加一行提示
 */
public class ProgressView extends Dialog {

    private ProgressView(Activity activity, String msg) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 40dp in pixels, e.g. 120 px at density 3; the padding on each side is half of that.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(size / 2, size / 2, size / 2, size / 2);
        layout.addView(new ProgressWheel(activity), new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(activity);
        text.setText(msg);
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public static ProgressView show(Activity activity) {
        return show(activity, "加载中...");
    }

    public static ProgressView show(Activity activity, String msg) {
        ProgressView progressView = new ProgressView(activity, msg);
        progressView.show();
        return progressView;
    }
}
