/*
 * Connects ChartManageActivity's annotated fields and its click handler to views in the layout,
 * and undoes this on unbind. The constructor looks up each required view by id and assigns it to
 * the activity; unbind clears the fields and the click listener again. Each binding may be cleared
 * once only.
 */
package com.synonia.cwzx.ui.main.managechart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ChartManageActivity_ViewBinding implements Unbinder {
  private ChartManageActivity target;

  private View viewSelectTime;

  @UiThread
  public ChartManageActivity_ViewBinding(ChartManageActivity target) {
    // Without an explicit root view, lookups run against the window's decor view, so the content
    // view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartManageActivity_ViewBinding(final ChartManageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpManageReport = Utils.findRequiredViewAsType(source, R.id.vp_manage_report, "field 'vpManageReport'", ViewPager.class);
    target.tvSelectTimeYM = Utils.findRequiredViewAsType(source, R.id.tv_select_time_ym, "field 'tvSelectTimeYM'", TextView.class);
    target.tvSelectTimeY = Utils.findRequiredViewAsType(source, R.id.tv_select_time_y, "field 'tvSelectTimeY'", TextView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    // The clickable row is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_select_time, "method 'onClick'");
    viewSelectTime = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, so one burst
    // of taps opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartManageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpManageReport = null;
    target.tvSelectTimeYM = null;
    target.tvSelectTimeY = null;
    target.ivSelectTime = null;

    // Removing the listener also drops its reference to the activity captured in the anonymous
    // class.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
  }
}
