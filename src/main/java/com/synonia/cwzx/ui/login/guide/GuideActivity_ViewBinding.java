/*
 * Connects GuideActivity's three view fields to views in its layout, and sends taps on the next
 * button to its onClick; unbind undoes both. ButterKnife.bind(activity) builds this class, and the
 * one-argument constructor searches the window's decor view.
 */
package com.synonia.cwzx.ui.login.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tonextBtnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View view) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.newinfoViewPager = Utils.findRequiredViewAsType(view, R.id.newinfoViewPager, "field 'newinfoViewPager'", ViewPager.class);
    target.llGuidePoint = Utils.findRequiredViewAsType(view, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
    // One view serves as both the field and the click target, so it is looked up once, then cast,
    // and kept in tonextBtnView so unbind can detach the listener.
    view = Utils.findRequiredView(view, R.id.tonextBtn, "field 'tonextBtn' and method 'onClick'");
    target.tonextBtn = Utils.castView(view, R.id.tonextBtn, "field 'tonextBtn'", TextView.class);
    tonextBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // does not open login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newinfoViewPager = null;
    target.llGuidePoint = null;
    target.tonextBtn = null;

    tonextBtnView.setOnClickListener(null);
    tonextBtnView = null;
  }
}
