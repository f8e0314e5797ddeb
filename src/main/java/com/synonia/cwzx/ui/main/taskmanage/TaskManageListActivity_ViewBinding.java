/*
 * Finds the tab bar, the pager and the search row of TaskManageListActivity by id in an inflated
 * tree and stores them on the activity; unbind sets them back to null, once.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TaskManageListActivity_ViewBinding implements Unbinder {
  private TaskManageListActivity target;

  @UiThread
  public TaskManageListActivity_ViewBinding(TaskManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageListActivity_ViewBinding(TaskManageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // contain all three.
    target.taskTabLayout = Utils.findRequiredViewAsType(source, R.id.taskTabLayout, "field 'taskTabLayout'", TabLayout.class);
    target.taskViewPager = Utils.findRequiredViewAsType(source, R.id.taskViewPager, "field 'taskViewPager'", ViewPager.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw at the check above.
    this.target = null;

    target.taskTabLayout = null;
    target.taskViewPager = null;
    target.searchLayout = null;
  }
}
