/*
 * Finds each view that CustomerFollowActivity marks with @BindView under a root view, stores it in
 * the matching field, and sets all those fields back to null on unbind. Lookups are required and
 * type-checked. A layout that lacks an id such as turn_customer_dis_layout, or holds a different
 * widget class there, fails at binding with a message naming the field. The one-argument
 * constructor takes the window's decor view as the root, so the layout must already be set on the
 * activity. Only one unbind is allowed per binding.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class CustomerFollowActivity_ViewBinding implements Unbinder {
  private CustomerFollowActivity target;

  @UiThread
  public CustomerFollowActivity_ViewBinding(CustomerFollowActivity target) {
    // The decor view spans both the title bar and the content, so every id is reachable from one
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFollowActivity_ViewBinding(CustomerFollowActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so the activity's bound fields must not be private for this
    // class in the same package to reach them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.followReBackEditTv = Utils.findRequiredViewAsType(source, R.id.follow_reback_edit, "field 'followReBackEditTv'", EditText.class);
    target.nextFollowDateLayout = Utils.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.next_follow_data_tv = Utils.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'next_follow_data_tv'", TextView.class);
    target.nextFollowerLayout = Utils.findRequiredViewAsType(source, R.id.next_follower_layout, "field 'nextFollowerLayout'", LinearLayout.class);
    target.next_follower_tv = Utils.findRequiredViewAsType(source, R.id.next_follower_tv, "field 'next_follower_tv'", TextView.class);
    target.turn_customer_layout = Utils.findRequiredViewAsType(source, R.id.turn_customer_layout, "field 'turn_customer_layout'", LinearLayout.class);
    target.turn_customer_imageV = Utils.findRequiredViewAsType(source, R.id.turn_customer_imageV, "field 'turn_customer_imageV'", ImageView.class);
    target.turnCustomerTv = Utils.findRequiredViewAsType(source, R.id.turn_customer_tv, "field 'turnCustomerTv'", TextView.class);
    target.customer_codenum_edit = Utils.findRequiredViewAsType(source, R.id.customer_codenum_edit, "field 'customer_codenum_edit'", EditText.class);
    target.rg_company_native_ = Utils.findRequiredViewAsType(source, R.id.rg_company_native_, "field 'rg_company_native_'", RadioGroup.class);
    target.overBtn = Utils.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", TextView.class);
    target.saveCustomerInfoBtn = Utils.findRequiredViewAsType(source, R.id.save_customerinfo_btn, "field 'saveCustomerInfoBtn'", TextView.class);
    target.turn_customer_dis_layout = Utils.findRequiredViewAsType(source, R.id.turn_customer_dis_layout, "field 'turn_customer_dis_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject a second unbind with an
    // IllegalStateException.
    this.target = null;

    // After unbind, the activity's view fields are null, so any code that still uses them
    // afterwards would fail.
    target.titleTv = null;
    target.followReBackEditTv = null;
    target.nextFollowDateLayout = null;
    target.next_follow_data_tv = null;
    target.nextFollowerLayout = null;
    target.next_follower_tv = null;
    target.turn_customer_layout = null;
    target.turn_customer_imageV = null;
    target.turnCustomerTv = null;
    target.customer_codenum_edit = null;
    target.rg_company_native_ = null;
    target.overBtn = null;
    target.saveCustomerInfoBtn = null;
    target.turn_customer_dis_layout = null;
  }
}
