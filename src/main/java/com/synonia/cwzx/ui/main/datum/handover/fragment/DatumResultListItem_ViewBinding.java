/*
 * Connects DatumResultListItem's four view fields to the views in a row layout and clears them
 * again later. The constructor looks each view up by id and fails if one is missing or has the
 * wrong type. unbind sets the fields and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.synonia.cwzx.ui.main.datum.handover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DatumResultListItem_ViewBinding implements Unbinder {
    private DatumResultListItem target;

    @UiThread
    public DatumResultListItem_ViewBinding(DatumResultListItem target, View source) {
        this.target = target;

        target.zlName = Utils.findRequiredViewAsType(source, R.id.zl_name, "field 'zlName'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.gsName = Utils.findRequiredViewAsType(source, R.id.gs_name, "field 'gsName'", TextView.class);
        target.tvQj = Utils.findRequiredViewAsType(source,R.id.tv_result_qj,"field 'tvQj'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatumResultListItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call fails the already-cleared check.
        this.target = null;
        target.zlName = null;
        target.count = null;
        target.gsName = null;
        target.tvQj = null;
    }
}
