/*
 * Binds the activity's title, pager and tab views, plus the click handler on the search container,
 * to a root view, and releases them in unbind. Required lookups fail if a view id is missing from
 * the layout, so binding must run after the content view is set. Clicks on the container are
 * forwarded to the activity's onClick.
 */
package com.synonia.cwzx.ui.main.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TicketMainActivity_ViewBinding implements Unbinder {
  private TicketMainActivity target;

  private View viewSearchContainer;

  @UiThread
  public TicketMainActivity_ViewBinding(TicketMainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketMainActivity_ViewBinding(final TicketMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_common_tosearch_container, "method 'onClick'");
    viewSearchContainer = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // does not open search twice.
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
    TicketMainActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removes the listener so the container view no longer holds a reference back to the activity.
    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
  }
}
