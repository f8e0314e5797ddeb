/*
 * Binds the four TextView fields of NoticeMsgDetailActivity to their views by id and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root it is given.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class NoticeMsgDetailActivity_ViewBinding implements Unbinder {
  private NoticeMsgDetailActivity target;

  @UiThread
  public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, so a layout without
    // these views fails at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.smallTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'smallTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMsgDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleTv = null;
    target.smallTv = null;
    target.dateTv = null;
    target.contentTv = null;
  }
}
