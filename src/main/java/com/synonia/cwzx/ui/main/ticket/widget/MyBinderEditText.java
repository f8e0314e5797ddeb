/*
 * Copies text typed into one field into a linked field, using a shared flag object to stop the
 * copy from echoing back. With both fields bound to one EditFlagModel holding true, an edit in A
 * clears the flag and sets B's text; B's watcher then sees false, flips it back to true and copies
 * nothing.
 */
package com.synonia.cwzx.ui.main.ticket.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.synonia.cwzx.ui.main.ticket.model.EditFlagModel;
import com.synonia.cwzx.view.DecimalEditText;

/**
 * 用于绑定的edittext
 */
public class MyBinderEditText extends DecimalEditText implements TextWatcher {
    private MyBinderEditText linkedEditText;
    private EditFlagModel flagModel;

    public MyBinderEditText(Context context) {
        super(context);
    }

    public MyBinderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the watcher, so an instance made with the context-only
        // constructor never mirrors its text.
        addTextChangedListener(this);
    }

    /**
     * 绑定数据
     *
     * @param linkedEditText 互相编辑编辑框
     * @param flagModel      用于标识是否编辑的数据
     */
    public void bind(MyBinderEditText linkedEditText, EditFlagModel flagModel) {
        this.linkedEditText = linkedEditText;
        // The first non-null flag model is kept; later calls replace the linked field but not the
        // flag.
        if (this.flagModel == null) {
            this.flagModel = flagModel;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (flagModel != null) {
            if (flagModel.isFlag()) {
                flagModel.setFlag(false);
                linkedEditText.setText(editable.toString());
            } else {
                flagModel.setFlag(true);
            }
        }
    }
}
