/*
 * Sets CustomerInfoActivity's fourteen bound view fields from views found by id, and clears them
 * again. Each field is looked up as a required view of a stated type, so the layout must contain
 * every id. unbind releases the activity and nulls each field, so a second unbind fails.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
    private CustomerInfoActivity target;

    @UiThread
    public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
        // When only the activity is given, the window's decor view is the search root, so ids
        // anywhere in the activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so layout changes must keep each of these ids and types.
        target.hideCustomerVanimation = Utils.findRequiredViewAsType(source, R.id.hide_customer_Vanimation, "field 'hideCustomerVanimation'", ViewAnimator.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.customerMobileEditText = Utils.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
        target.customerNameEditText = Utils.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
        target.customerEmailEditText = Utils.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
        target.customerRequireEditText = Utils.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
        target.nextFollowDateLayout = Utils.findRequiredViewAsType(source, R.id.next_follow_data_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
        target.nextFollowDataTv = Utils.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
        target.customerCreateDateTv = Utils.findRequiredViewAsType(source, R.id.customer_create_date_tv, "field 'customerCreateDateTv'", TextView.class);
        target.customerStatusTv = Utils.findRequiredViewAsType(source, R.id.customer_status_tv, "field 'customerStatusTv'", TextView.class);
        target.endModifyerTv = Utils.findRequiredViewAsType(source, R.id.end_modifyer_tv, "field 'endModifyerTv'", TextView.class);
        target.customerFollowHisLayout = Utils.findRequiredViewAsType(source, R.id.customer_follow_his_layout, "field 'customerFollowHisLayout'", LinearLayout.class);
        target.customerInfoSaveBtn = Utils.findRequiredViewAsType(source, R.id.customer_info_save_btn, "field 'customerInfoSaveBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerInfoActivity target = this.target;
        // The target is cleared before the fields. A second call then finds it null and throws, so
        // unbind can succeed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.hideCustomerVanimation = null;
        target.titleTv = null;
        target.rightBtn = null;
        target.customerMobileEditText = null;
        target.customerNameEditText = null;
        target.customerEmailEditText = null;
        target.customerRequireEditText = null;
        target.nextFollowDateLayout = null;
        target.nextFollowDataTv = null;
        target.customerCreateDateTv = null;
        target.customerStatusTv = null;
        target.endModifyerTv = null;
        target.customerFollowHisLayout = null;
        target.customerInfoSaveBtn = null;
    }
}
