package com.frame.core.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 不可用时变淡的按钮
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
