/*
 * Looks up each view that CustomerAddActivity declares with @BindView under a root view and
 * assigns it to the matching field, then clears those fields on unbind. The one-argument
 * constructor uses the activity window's decor view as the root, so it must run after the layout
 * has been set. Each lookup is required and typed: a missing id, or a view of another class, fails
 * with an exception naming the field. unbind may be called only once; a second call throws because
 * the target reference is already null.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  private CustomerAddActivity target;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    // The decor view covers the whole window, so ids in both the title bar and the content layout
    // are found from this one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.customerMobileEditText = Utils.findRequiredViewAsType(source, R.id.customer_mobile_editText, "field 'customerMobileEditText'", EditText.class);
    target.customerNameEditText = Utils.findRequiredViewAsType(source, R.id.customer_name_editText, "field 'customerNameEditText'", EditText.class);
    target.customerEmailEditText = Utils.findRequiredViewAsType(source, R.id.customer_email_editText, "field 'customerEmailEditText'", EditText.class);
    target.customerRequireEditText = Utils.findRequiredViewAsType(source, R.id.customer_require_editText, "field 'customerRequireEditText'", EditText.class);
    target.nextFollowDateLayout = Utils.findRequiredViewAsType(source, R.id.next_follow_date_layout, "field 'nextFollowDateLayout'", LinearLayout.class);
    target.nextFollowDataTv = Utils.findRequiredViewAsType(source, R.id.next_follow_data_tv, "field 'nextFollowDataTv'", TextView.class);
    target.followerLayout = Utils.findRequiredViewAsType(source, R.id.follower_layout, "field 'followerLayout'", LinearLayout.class);
    target.followerTv = Utils.findRequiredViewAsType(source, R.id.follower_tv, "field 'followerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which is what makes a
    // repeated unbind hit the exception above.
    this.target = null;

    target.titleTv = null;
    target.rightBtn = null;
    target.customerMobileEditText = null;
    target.customerNameEditText = null;
    target.customerEmailEditText = null;
    target.customerRequireEditText = null;
    target.nextFollowDateLayout = null;
    target.nextFollowDataTv = null;
    target.followerLayout = null;
    target.followerTv = null;
  }
}
