/*
 * Ties ChargeItem's four view fields to the row layout by id and clears them again on unbind.
 */
package com.synonia.cwzx.ui.main.charge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ChargeItem_ViewBinding implements Unbinder {
    private ChargeItem target;

    @UiThread
    public ChargeItem_ViewBinding(ChargeItem target, View source) {
        // Each lookup throws an exception citing the quoted field if the id is absent or the view
        // has another type. The container is checked as a RelativeLayout and the other three as
        // TextView.
        this.target = target;

        target.chargeListItemCompany = Utils.findRequiredViewAsType(source, R.id.charge_list_item_company, "field 'chargeListItemCompany'", TextView.class);
        target.chargeListTime = Utils.findRequiredViewAsType(source, R.id.charge_list_time, "field 'chargeListTime'", TextView.class);
        target.chargeListItemTotal = Utils.findRequiredViewAsType(source, R.id.charge_list_item_total, "field 'chargeListItemTotal'", TextView.class);
        target.chargeListItem = Utils.findRequiredViewAsType(source, R.id.charge_list_item, "field 'chargeListItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any second unbind throw. The four fields are then nulled so
        // the holder drops its views.
        ChargeItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chargeListItemCompany = null;
        target.chargeListTime = null;
        target.chargeListItemTotal = null;
        target.chargeListItem = null;
    }
}
