// Stand-in for ImmersionBar (com.gyf.barlibrary, not served by a registry): only the keyboard
// watch the app uses. init() watches the window's visible height and tells the listener when the
// soft keyboard (taken as more than a quarter of the window) comes up or goes away.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;
    private boolean keyboardEnable;
    private OnKeyboardListener listener;
    private boolean popup;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public void init() {
        if (!keyboardEnable || listener == null) return;
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = root.getHeight() - r.bottom;
            boolean now = height > root.getHeight() / 4;
            if (now != popup) listener.onKeyboardChange(popup = now, now ? height : 0);
        });
    }
}
