/*
 * Binds the three views SelectContactsActivity uses to their layout ids and clears them again on
 * unbind.
 */
package com.synonia.cwzx.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.LPullRefreshListView;

public class SelectContactsActivity_ViewBinding implements Unbinder {
  private SelectContactsActivity target;

  @UiThread
  public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactsActivity_ViewBinding(SelectContactsActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or wrong view class fails here rather
    // than at first use.
    target.titleTextV = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextV'", TextView.class);
    target.selectContactViewAnim = Utils.findRequiredViewAsType(source, R.id.selectContactViewAnim, "field 'selectContactViewAnim'", ViewAnimator.class);
    target.commonCustomerRefreshListview = Utils.findRequiredViewAsType(source, R.id.mRefreshListview, "field 'commonCustomerRefreshListview'", LPullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextV = null;
    target.selectContactViewAnim = null;
    target.commonCustomerRefreshListview = null;
  }
}
