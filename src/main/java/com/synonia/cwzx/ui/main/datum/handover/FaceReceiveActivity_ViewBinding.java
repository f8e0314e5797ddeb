/*
 * Binds FaceReceiveActivity's six view fields by id, wires the confirm-receive button to its
 * OnClick method, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the search root. The button is kept in its own field because unbind must still reach it
 * to remove the listener after the activity's references are cleared.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.view.DzfScanView;

public class FaceReceiveActivity_ViewBinding implements Unbinder {
  private FaceReceiveActivity target;

  private View confirmReceiveView;

  @UiThread
  public FaceReceiveActivity_ViewBinding(FaceReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceReceiveActivity_ViewBinding(final FaceReceiveActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleView'", TextView.class);
    target.flDatumResultContainer = Utils.findRequiredViewAsType(source, R.id.fl_datum_result_container, "field 'flDatumResultContainer'", FrameLayout.class);
    target.llDatumReceiveResult = Utils.findRequiredViewAsType(source, R.id.ll_datum_receive_result, "field 'llDatumReceiveResult'", LinearLayout.class);
    target.dzfScanView = Utils.findRequiredViewAsType(source, R.id.dzfScanView, "field 'dzfScanView'", DzfScanView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    // The button is looked up without a type check, since only its click is needed; a missing id
    // still fails at once.
    confirmReceiveView = Utils.findRequiredView(source, R.id.btn_confirm_receive, "method 'OnClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not reach OnClick twice.
    confirmReceiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceReceiveActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.flDatumResultContainer = null;
    target.llDatumReceiveResult = null;
    target.dzfScanView = null;
    target.tvReceiver = null;
    target.tvTransfer = null;

    // Removing the listener stops the view from holding the activity through the target captured
    // by the anonymous listener.
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
  }
}
