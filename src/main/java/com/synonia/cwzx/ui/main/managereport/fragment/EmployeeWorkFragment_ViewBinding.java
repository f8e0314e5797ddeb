/*
 * Binds EmployeeWorkFragment's recyclerView field to the required recycler_view view under the
 * given root. unbind nulls both that field and the binding's own target. The lookup throws if the
 * view is missing or not an XwwyRecyclerView, and a second unbind throws too.
 */
package com.synonia.cwzx.ui.main.managereport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.synonia.cwzx.R;

public class EmployeeWorkFragment_ViewBinding implements Unbinder {
  private EmployeeWorkFragment target;

  @UiThread
  public EmployeeWorkFragment_ViewBinding(EmployeeWorkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XwwyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
