/*
 * Restricts input by building the text an edit would produce and rejecting the edit unless that
 * text matches the decimal pattern.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 金额输入框：只能输入数字，最多两位小数
 */
public class DecimalEditText extends AppCompatEditText {

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // setFilters replaces any filters set in XML, such as a maxLength limit.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // The candidate text is the kept prefix, then the inserted characters, then the kept
            // suffix.
            String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            // '12.3', '12.' and '.5' pass. '12.345' and '1.2.3' fail, so returning an empty string
            // drops the insertion. Returning null keeps the input as typed.
            return text.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
    }
}
