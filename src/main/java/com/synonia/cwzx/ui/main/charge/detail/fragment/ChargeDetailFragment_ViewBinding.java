/*
 * Connects ChargeDetailFragment's fourteen text-view fields to views in an inflated layout and
 * later releases them. The constructor looks up each view by id inside the source view and assigns
 * it to the matching field. unbind then nulls every one of those fields, and it can do so only
 * once.
 */
package com.synonia.cwzx.ui.main.charge.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ChargeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while the binding is live. unbind sets it to null, and that null is what
     * marks the binding as spent.
     */
    private ChargeDetailFragment target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws an exception naming the quoted
     * field when a view with that id is missing or is not a TextView. A layout that drops one of
     * these ids therefore fails at bind time, not at a later setText.
     */
    @UiThread
    public ChargeDetailFragment_ViewBinding(ChargeDetailFragment target, View source) {
        this.target = target;

        target.chargeDetailKhbm = Utils.findRequiredViewAsType(source, R.id.charge_detail_khbm, "field 'chargeDetailKhbm'", TextView.class);
        target.chargeDetailVbc1 = Utils.findRequiredViewAsType(source, R.id.charge_detail_vbc1, "field 'chargeDetailVbc1'", TextView.class);
        target.chargeDetailKhmc = Utils.findRequiredViewAsType(source, R.id.charge_detail_khmc, "field 'chargeDetailKhmc'", TextView.class);
        target.chargeDetailSfrq = Utils.findRequiredViewAsType(source, R.id.charge_detail_sfrq, "field 'chargeDetailSfrq'", TextView.class);
        target.chargeDetailSjsk = Utils.findRequiredViewAsType(source, R.id.charge_detail_sjsk, "field 'chargeDetailSjsk'", TextView.class);
        target.chargeDetailJbr = Utils.findRequiredViewAsType(source, R.id.charge_detail_jbr, "field 'chargeDetailJbr'", TextView.class);
        target.chargeDetailYfhx = Utils.findRequiredViewAsType(source, R.id.charge_detail_yfhx, "field 'chargeDetailYfhx'", TextView.class);
        target.chargeDetailBcyh = Utils.findRequiredViewAsType(source, R.id.charge_detail_bcyh, "field 'chargeDetailBcyh'", TextView.class);
        target.chargeDetailNyumny = Utils.findRequiredViewAsType(source, R.id.charge_detail_nyumny, "field 'chargeDetailNyumny'", TextView.class);
        target.chargeDetailZjskTv = Utils.findRequiredViewAsType(source, R.id.charge_detail_zjsk, "field 'chargeDetailZjskTv'", TextView.class);
        target.chargeDetailHtsk = Utils.findRequiredViewAsType(source, R.id.charge_detail_htsk, "field 'chargeDetailHtsk'", TextView.class);
        target.chargeDetailDsK = Utils.findRequiredViewAsType(source, R.id.charge_detail_dsk, "field 'chargeDetailDsK'", TextView.class);
        target.chargeDetailDescribe = Utils.findRequiredViewAsType(source, R.id.charge_detail_describe, "field 'chargeDetailDescribe'", TextView.class);
        target.chargeDetailMethod = Utils.findRequiredViewAsType(source, R.id.charge_detail_method, "field 'chargeDetailMethod'", TextView.class);
    }

    /**
     * Overriding methods must call this one. The target is read and cleared before the fields are
     * nulled, so a second call throws the already-cleared exception instead of running again.
     * Afterwards the fragment keeps no references to the detail views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChargeDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chargeDetailKhbm = null;
        target.chargeDetailVbc1 = null;
        target.chargeDetailKhmc = null;
        target.chargeDetailSfrq = null;
        target.chargeDetailSjsk = null;
        target.chargeDetailJbr = null;
        target.chargeDetailYfhx = null;
        target.chargeDetailBcyh = null;
        target.chargeDetailNyumny = null;
        target.chargeDetailZjskTv = null;
        target.chargeDetailHtsk = null;
        target.chargeDetailDsK = null;
        target.chargeDetailDescribe = null;
        target.chargeDetailMethod = null;
    }
}
