/*
 * Connects the @BindView fields of BeConfirmListItem to the views of a row, in the form
 * ButterKnife.bind uses. The constructor looks up and casts each view. unbind() clears every field
 * and the held target, so the row's views are no longer referenced.
 */
package com.synonia.cwzx.ui.main.datum.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class BeConfirmListItem_ViewBinding implements Unbinder {
  private BeConfirmListItem target;

  @UiThread
  public BeConfirmListItem_ViewBinding(BeConfirmListItem target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, throws at bind time
    // instead of leaving a null field.
    target.zlName = Utils.findRequiredViewAsType(source, R.id.zl_name, "field 'zlName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.btnToReceive = Utils.findRequiredViewAsType(source, R.id.btn_to_receive, "field 'btnToReceive'", StateButton.class);
    target.tvWaitConfirm = Utils.findRequiredViewAsType(source, R.id.tv_wait_confirm, "field 'tvWaitConfirm'", TextView.class);
    target.gsName = Utils.findRequiredViewAsType(source, R.id.gs_name, "field 'gsName'", TextView.class);
    target.tvDatumTime = Utils.findRequiredViewAsType(source, R.id.tv_datum_time, "field 'tvDatumTime'", TextView.class);
    target.tvQj = Utils.findRequiredViewAsType(source, R.id.tv_qj, "field 'tvQj'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.ivDatumType = Utils.findRequiredViewAsType(source, R.id.iv_datum_type, "field 'ivDatumType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeConfirmListItem target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added to one list must also
    // be added to the other.
    target.zlName = null;
    target.count = null;
    target.btnToReceive = null;
    target.tvWaitConfirm = null;
    target.gsName = null;
    target.tvDatumTime = null;
    target.tvQj = null;
    target.tvBz = null;
    target.ivDatumType = null;
  }
}
