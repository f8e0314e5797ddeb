/*
 * Sets and clears CustomerItem's four row views; ButterKnife.bind in CustomerItem.initView reaches
 * it with the row view as source. Each lookup needs its id present with the stated view type.
 * unbind nulls the target reference and then the fields, and throws if called again.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class CustomerItem_ViewBinding implements Unbinder {
    private CustomerItem target;

    /**
     * Only the two-argument form exists, since CustomerItem is not an activity and has no window;
     * source is the row view.
     */
    @UiThread
    public CustomerItem_ViewBinding(CustomerItem target, View source) {
        this.target = target;

        target.hideCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.hide_customer_name_tv, "field 'hideCustomerNameTv'", TextView.class);
        target.hideCustomerPhonenumTv = Utils.findRequiredViewAsType(source, R.id.hide_customer_phonenum_tv, "field 'hideCustomerPhonenumTv'", TextView.class);
        target.hideCustomerDateTv = Utils.findRequiredViewAsType(source, R.id.hide_customer_date_tv, "field 'hideCustomerDateTv'", TextView.class);
        target.hideCustomerStatusIv = Utils.findRequiredViewAsType(source, R.id.hide_customer_status_iv, "field 'hideCustomerStatusIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hideCustomerNameTv = null;
        target.hideCustomerPhonenumTv = null;
        target.hideCustomerDateTv = null;
        target.hideCustomerStatusIv = null;
    }
}
