/*
 * Binds the activity's title text and right button and sends a debounced click on that button to
 * the activity's onClick. unbind nulls both fields and removes the listener, and may run only
 * once.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TicketReceiveDetailActivity_ViewBinding implements Unbinder {
  private TicketReceiveDetailActivity target;

  private View rightBtnView;

  @UiThread
  public TicketReceiveDetailActivity_ViewBinding(TicketReceiveDetailActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketReceiveDetailActivity_ViewBinding(final TicketReceiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The view is found first and cast separately because the same instance also gets the click
    // listener; a missing id or wrong class throws with this description.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    // Kept so unbind can remove the listener after the target's field is cleared.
    rightBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // reset posted by the first one, so a fast double tap posts one save event.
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
    TicketReceiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.rightBtn = null;

    // Removing the listener drops the anonymous class's hold on the final target, so the view no
    // longer keeps the activity reachable.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
