/*
 * Connects a DatumItem to its row view. The constructor finds the four TextViews by id in the
 * source view and stores them in the item's fields, and unbind sets those fields back to null.
 */
package com.synonia.cwzx.ui.main.datum.notice.details.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DatumItem_ViewBinding implements Unbinder {
    private DatumItem target;

    @UiThread
    public DatumItem_ViewBinding(DatumItem target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing or the view is not a TextView, so the row
        // layout must contain all four ids.
        target.zlName = Utils.findRequiredViewAsType(source, R.id.zl_name, "field 'zlName'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.gsName = Utils.findRequiredViewAsType(source, R.id.gs_name, "field 'gsName'", TextView.class);
        target.tvQj = Utils.findRequiredViewAsType(source, R.id.tv_result_qj, "field 'tvQj'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DatumItem target = this.target;
        // Clearing the target before the fields means a second unbind call hits this check and
        // throws, instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zlName = null;
        target.count = null;
        target.gsName = null;
        target.tvQj = null;
    }
}
