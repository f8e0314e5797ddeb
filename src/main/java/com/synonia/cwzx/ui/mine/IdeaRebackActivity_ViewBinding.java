/*
 * Binds IdeaRebackActivity's four fields to views by id and routes the submit button's clicks to
 * its onClick. The button view is kept in a field so unbind can remove its listener. unbind nulls
 * the activity fields and may run only once.
 */
package com.synonia.cwzx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class IdeaRebackActivity_ViewBinding implements Unbinder {
  private IdeaRebackActivity target;

  /**
   * Holds the submit button so unbind can detach its listener.
   */
  private View view2131296442;

  @UiThread
  public IdeaRebackActivity_ViewBinding(IdeaRebackActivity target) {
    // For an activity the decor view is the root that the ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaRebackActivity_ViewBinding(final IdeaRebackActivity target, View source) {
    this.target = target;

    View view;
    target.rebackEditText = Utils.findRequiredViewAsType(source, R.id.rebackEditText, "field 'rebackEditText'", EditText.class);
    target.tvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_num_count, "field 'tvNumCount'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The button is found as a View for its listener, then cast to StateButton. A missing id or a
    // wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.btn_reback_commit, "field 'btnRebackCommit' and method 'onClick'");
    target.btnRebackCommit = Utils.castView(view, R.id.btn_reback_commit, "field 'btnRebackCommit'", StateButton.class);
    view2131296442 = view;
    // Repeat clicks that arrive before the main thread has run again are dropped, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaRebackActivity target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebackEditText = null;
    target.tvNumCount = null;
    target.titleTextView = null;
    target.btnRebackCommit = null;

    // The listener is removed so the button no longer calls the unbound activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
