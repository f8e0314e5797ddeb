/*
 * Connects DetailActivity's titleTv and rightBtn fields to views found by id. Right-button clicks
 * go to onRightButton through a debouncing listener. unbind nulls those fields, removes the
 * listener, and can run only once.
 */
package com.synonia.cwzx.ui.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View rightBtnView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches the whole activity window, starting from its decor view, for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // This is a required lookup, so a missing view makes binding fail here instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onRightButton'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    // The view is kept so that unbind can detach the listener after the field on the target has
    // been cleared.
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
