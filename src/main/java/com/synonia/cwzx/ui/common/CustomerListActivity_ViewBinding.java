/*
 * Binds the three view fields of CustomerListActivity by id and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument form
 * searches any given root. Each lookup is required and typed, so a missing id or a wrong view
 * class makes construction throw.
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

/**
 * 选择公司界面
 */
public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    target.titleTextV = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextV'", TextView.class);
    target.commonListViewAnimator = Utils.findRequiredViewAsType(source, R.id.commonListViewAnimator, "field 'commonListViewAnimator'", ViewAnimator.class);
    target.commonCustomerRefreshListview = Utils.findRequiredViewAsType(source, R.id.mRefreshListview, "field 'commonCustomerRefreshListview'", LPullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextV = null;
    target.commonListViewAnimator = null;
    target.commonCustomerRefreshListview = null;
  }
}
