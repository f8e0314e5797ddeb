/*
 * Binds TransferActivity's title and receiver text views and sends clicks on the confirm button
 * and the receiver row to the activity's single OnClick, which tells them apart by view id. Both
 * buttons are kept in fields so unbind can remove their listeners. unbind also nulls the
 * activity's view fields and throws if it is called twice.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View confirmTransferView;

  private View receiverSelectView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    // Each click view is fetched without a type check; a missing id fails at once, and the error
    // names the OnClick method.
    confirmTransferView = Utils.findRequiredView(source, R.id.btn_confirm_transfer, "method 'OnClick'");
    confirmTransferView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    receiverSelectView = Utils.findRequiredView(source, R.id.ll_receiver_select, "method 'OnClick'");
    receiverSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the check above.
    this.target = null;

    target.titleTextView = null;
    target.tvReceiver = null;

    // Removing each listener drops the reference to the activity held by that anonymous listener.
    confirmTransferView.setOnClickListener(null);
    confirmTransferView = null;
    receiverSelectView.setOnClickListener(null);
    receiverSelectView = null;
  }
}
