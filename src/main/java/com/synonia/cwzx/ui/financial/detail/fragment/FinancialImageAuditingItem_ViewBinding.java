/*
 * Binds the image, error label and delete views of FinancialImageAuditingItem by id and releases
 * them on unbind; it attaches no click listeners.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialImageAuditingItem_ViewBinding implements Unbinder {
  private FinancialImageAuditingItem target;

  /**
   * Each lookup throws IllegalStateException when source has no view with that id or the view is
   * of another widget type, so the item layout must provide all three views.
   */
  @UiThread
  public FinancialImageAuditingItem_ViewBinding(FinancialImageAuditingItem target, View source) {
    this.target = target;

    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    target.financialDetailImageErrorIv = Utils.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
    target.financialDetailImageDelete = Utils.findRequiredViewAsType(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialImageAuditingItem target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
    target.financialDetailImageErrorIv = null;
    target.financialDetailImageDelete = null;
  }
}
