/*
 * Binds the activity's title TextView and nulls it on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set, or the required
 * lookup throws.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ReportCommonDetailActivity_ViewBinding implements Unbinder {
  private ReportCommonDetailActivity target;

  @UiThread
  public ReportCommonDetailActivity_ViewBinding(ReportCommonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCommonDetailActivity_ViewBinding(ReportCommonDetailActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCommonDetailActivity target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
