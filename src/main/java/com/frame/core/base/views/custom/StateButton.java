/*
 * A Button whose background is rebuilt as a pressed/normal color list whenever either color is
 * set, and whose alpha drops to half while disabled.
 */
package com.frame.core.base.views.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按状态换背景色的按钮：设置了常态色和按下色后背景随按下切换；不可用时变淡
 */
public class StateButton extends Button {

    /**
     * Both stay 0, a fully transparent color, until their setter runs.
     */
    private int normalColor;
    private int pressedColor;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalBackgroundColor(int color) {
        normalColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed entry must come first: StateListDrawable uses the first entry that matches,
        // and the empty state set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(normalColor));
        setBackground(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
