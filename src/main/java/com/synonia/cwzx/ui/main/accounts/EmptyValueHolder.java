package com.synonia.cwzx.ui.main.accounts;

import com.frame.core.base.event.DataHolder;

/**
 * Implements DataHolder with no storage: getValue always returns null and setValue drops its
 * argument, though a non-String value fails the cast first.
 */
public class EmptyValueHolder implements DataHolder {

    @Override
    public Object getValue() {
        return getText();
    }

    @Override
    public void setValue(Object object) {
        setText((String)object);
    }

    public void setText(String text) {

    }

    public String getText() {
        return null;
    }
}
