/*
 * Assigns the single image view of FinancialImageAddImageItem from a layout and clears it again on
 * unbind.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialImageAddImageItem_ViewBinding implements Unbinder {
  private FinancialImageAddImageItem target;

  @UiThread
  public FinancialImageAddImageItem_ViewBinding(FinancialImageAddImageItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if source has no financial_detail_image or that view is not an
    // ImageView.
    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialImageAddImageItem target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
  }
}
