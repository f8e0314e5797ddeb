/*
 * Connects a FinancialImageReadItem to its row by finding the image view and the error label by id
 * and storing them in the holder; a missing id throws with the given field description. unbind
 * nulls both fields.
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

public class FinancialImageReadItem_ViewBinding implements Unbinder {
  private FinancialImageReadItem target;

  @UiThread
  public FinancialImageReadItem_ViewBinding(FinancialImageReadItem target, View source) {
    this.target = target;

    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    target.financialDetailImageErrorIv = Utils.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialImageReadItem target = this.target;
    // A null target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
    target.financialDetailImageErrorIv = null;
  }
}
