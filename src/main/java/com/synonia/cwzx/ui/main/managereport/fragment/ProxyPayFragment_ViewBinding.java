/*
 * Binds ProxyPayFragment's recyclerView field to the required recycler_view view under the given
 * root, and nulls it on unbind. The lookup throws when the view is missing or of another type.
 * unbind works only once, because it clears its target and throws when that is already null.
 */
package com.synonia.cwzx.ui.main.managereport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.synonia.cwzx.R;

public class ProxyPayFragment_ViewBinding implements Unbinder {
  private ProxyPayFragment target;

  @UiThread
  public ProxyPayFragment_ViewBinding(ProxyPayFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XwwyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProxyPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
