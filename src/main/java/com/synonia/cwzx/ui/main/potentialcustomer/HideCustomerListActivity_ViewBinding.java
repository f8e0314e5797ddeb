/*
 * Butter Knife binding that looks up three views by id in the source view and assigns them to the
 * activity's fields, failing at construction if any is missing or of the wrong type; unbind nulls
 * those fields and drops the target, so it can run only once.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class HideCustomerListActivity_ViewBinding implements Unbinder {
  private HideCustomerListActivity target;

  @UiThread
  public HideCustomerListActivity_ViewBinding(HideCustomerListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set by
    // the time this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HideCustomerListActivity_ViewBinding(HideCustomerListActivity target, View source) {
    this.target = target;

    target.addCustomerImageV = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'addCustomerImageV'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ll_common_tosearch_container, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HideCustomerListActivity target = this.target;
    // The first call nulls target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCustomerImageV = null;
    target.titleTv = null;
    target.searchLayout = null;
  }
}
