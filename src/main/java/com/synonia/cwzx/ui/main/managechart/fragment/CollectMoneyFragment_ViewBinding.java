/*
 * Butter Knife binder for CollectMoneyFragment. The constructor finds four views by id in the
 * inflated layout, assigns them to the fragment's fields and routes clicks on tv_change_state to
 * onClick; unbind undoes all of this. If any required view is missing from the layout, the lookup
 * throws.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.synonia.cwzx.R;

public class CollectMoneyFragment_ViewBinding implements Unbinder {
  private CollectMoneyFragment target;

  /**
   * Kept so that unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View changeStateView;

  @UiThread
  public CollectMoneyFragment_ViewBinding(final CollectMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_char, "field 'mChart'", BarChart.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_state, "field 'tvChangeState' and method 'onClick'");
    target.tvChangeState = Utils.castView(view, R.id.tv_change_state, "field 'tvChangeState'", TextView.class);
    changeStateView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run once, so a
    // rapid double tap toggles the chart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOverMny = Utils.findRequiredViewAsType(source, R.id.tv_over_mny, "field 'tvOverMny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectMoneyFragment target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mChart = null;
    target.scrollView = null;
    target.tvChangeState = null;
    target.tvOverMny = null;

    changeStateView.setOnClickListener(null);
    changeStateView = null;
  }
}
