/*
 * Binds the main detail fragment's tabs and view pager from its root view, and nulls both on
 * unbind; a second unbind throws because the target is already null.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.widget.TabTopLayout;

public class TicketDetailMainFragment_ViewBinding implements Unbinder {
  private TicketDetailMainFragment target;

  @UiThread
  public TicketDetailMainFragment_ViewBinding(TicketDetailMainFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another class throws here with the
    // field named.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabTopLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
