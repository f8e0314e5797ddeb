/*
 * EditText used for chat input; it adds nothing beyond the platform widget's behaviour.
 */
package com.synonia.cwzx.socketchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框
 */
public class MyEditText extends EditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
