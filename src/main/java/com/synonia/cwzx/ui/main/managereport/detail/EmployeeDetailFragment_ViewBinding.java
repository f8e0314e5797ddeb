/*
 * Binds the fragment's recycler view field from the inflated layout and clears it on unbind. The
 * lookup fails if recycler_view is missing or is not an XwwyRecyclerView, and a second unbind
 * throws IllegalStateException.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.synonia.cwzx.R;

public class EmployeeDetailFragment_ViewBinding implements Unbinder {
  private EmployeeDetailFragment target;

  @UiThread
  public EmployeeDetailFragment_ViewBinding(EmployeeDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XwwyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment no longer holds the recycler view from the destroyed layout.
    target.recyclerView = null;
  }
}
