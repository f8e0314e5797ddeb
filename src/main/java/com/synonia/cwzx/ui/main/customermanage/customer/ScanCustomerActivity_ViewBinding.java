/*
 * Binds the search container into ScanCustomerActivity and releases it. The constructor finds the
 * view under a root and stores it in the activity's field, and unbind sets that field back to
 * null.
 */
package com.synonia.cwzx.ui.main.customermanage.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ScanCustomerActivity_ViewBinding implements Unbinder {
  private ScanCustomerActivity target;

  @UiThread
  public ScanCustomerActivity_ViewBinding(ScanCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCustomerActivity_ViewBinding(ScanCustomerActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if the view is not a LinearLayout.
    target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_common_tosearch_container, "field 'llSearchContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCustomerActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchContainer = null;
  }
}
