/*
 * Links the five text view fields of a TicketReceivedListItem to the views in one row, in the form
 * ButterKnife uses. The constructor looks up each id under source and throws if a view is missing
 * or has the wrong type. unbind nulls the same fields and may be called only once.
 */
package com.synonia.cwzx.ui.main.ticket.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TicketReceivedListItem_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards signals that the bindings are
   * cleared.
   */
  private TicketReceivedListItem target;

  @UiThread
  public TicketReceivedListItem_ViewBinding(TicketReceivedListItem target, View source) {
    this.target = target;

    target.tvReceivedCollstate = Utils.findRequiredViewAsType(source, R.id.tv_received_collstate, "field 'tvReceivedCollstate'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
    target.tvReceivedUname = Utils.findRequiredViewAsType(source, R.id.tv_received_uname, "field 'tvReceivedUname'", TextView.class);
    target.tvReceivedUcode = Utils.findRequiredViewAsType(source, R.id.tv_received_ucode, "field 'tvReceivedUcode'", TextView.class);
    target.tvReceivedColldate = Utils.findRequiredViewAsType(source, R.id.tv_received_colldate, "field 'tvReceivedColldate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketReceivedListItem target = this.target;
    // A repeated unbind throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceivedCollstate = null;
    target.tvReceivedNum = null;
    target.tvReceivedUname = null;
    target.tvReceivedUcode = null;
    target.tvReceivedColldate = null;
  }
}
