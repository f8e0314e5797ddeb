/*
 * Adds no behaviour of its own; the given callback drives all drag handling.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DragItemTouchHelper extends ItemTouchHelper {
    public DragItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
