/*
 * Links the eight view fields of a TicketNoReceiveListItem to the views inside one row, in the
 * form ButterKnife uses for its bindings. The constructor looks up each id under source and throws
 * if a view is missing or has the wrong type. unbind clears the same fields so the item no longer
 * holds the row's views. The quoted field names appear only in the error messages.
 */
package com.synonia.cwzx.ui.main.ticket.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TicketNoReceiveListItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; after that, null marks the bindings as
   * cleared.
   */
  private TicketNoReceiveListItem target;

  @UiThread
  public TicketNoReceiveListItem_ViewBinding(TicketNoReceiveListItem target, View source) {
    this.target = target;

    // Lookup order does not matter, since each field is set independently from its own id.
    target.tvCollstate = Utils.findRequiredViewAsType(source, R.id.tv_collstate, "field 'tvCollstate'", TextView.class);
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvUcode = Utils.findRequiredViewAsType(source, R.id.tv_ucode, "field 'tvUcode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvColldate = Utils.findRequiredViewAsType(source, R.id.tv_colldate, "field 'tvColldate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llColldateContainer = Utils.findRequiredViewAsType(source, R.id.ll_colldate_container, "field 'llColldateContainer'", LinearLayout.class);
    target.llAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'llAddressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketNoReceiveListItem target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call fails at the check
    // above.
    this.target = null;

    target.tvCollstate = null;
    target.tvUname = null;
    target.tvUcode = null;
    target.tvPhone = null;
    target.tvColldate = null;
    target.tvAddress = null;
    target.llColldateContainer = null;
    target.llAddressLayout = null;
  }
}
