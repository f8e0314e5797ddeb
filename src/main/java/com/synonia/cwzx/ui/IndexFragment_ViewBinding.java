/*
 * Resolves the fragment's bound views from the inflated layout and wires both title-bar containers
 * to the fragment's onClick through debouncing listeners. The right container has no field on the
 * fragment and is kept only here. unbind nulls every field it set, detaches both listeners, and
 * throws if called a second time.
 */
package com.synonia.cwzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept so unbind can remove its click listener; the fragment's own mMainScanning is nulled
   * separately.
   */
  private View titlebarLeftView;

  private View titlebarRightView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left_rl, "field 'mMainScanning' and method 'onClick'");
    target.mMainScanning = Utils.castView(view, R.id.titlebar_left_rl, "field 'mMainScanning'", RelativeLayout.class);
    titlebarLeftView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.gridViewMain = Utils.findRequiredViewAsType(source, R.id.gridView_main, "field 'gridViewMain'", GridView.class);
    target.rvBottomMain = Utils.findRequiredViewAsType(source, R.id.rv_bottom_main, "field 'rvBottomMain'", RecyclerView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tvReceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_received_amount, "field 'tvReceivedAmount'", TextView.class);
    target.tvUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_unreceived_amount, "field 'tvUnreceivedAmount'", TextView.class);
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
    target.tvContractCount = Utils.findRequiredViewAsType(source, R.id.tv_contract_count, "field 'tvContractCount'", TextView.class);
    // The description names only the method, and appears in the exception thrown if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_right_rl, "method 'onClick'");
    titlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Clearing target first makes a repeated call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mMainScanning = null;
    target.tvRightCount = null;
    target.gridViewMain = null;
    target.rvBottomMain = null;
    target.tvReceivableAmount = null;
    target.tvReceivedAmount = null;
    target.tvUnreceivedAmount = null;
    target.tvCustomerCount = null;
    target.tvContractCount = null;

    // Removing the anonymous listeners drops their captured references to the fragment.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;
  }
}
