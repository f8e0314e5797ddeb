/*
 * Assigns the image and delete views of FinancialImageReUploadLocalItem and forwards delete clicks
 * to its onClickEvent. unbind nulls the fields, detaches the listener and may be called only once.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialImageReUploadLocalItem_ViewBinding implements Unbinder {
  private FinancialImageReUploadLocalItem target;

  private View deleteView;

  @UiThread
  public FinancialImageReUploadLocalItem_ViewBinding(final FinancialImageReUploadLocalItem target, View source) {
    this.target = target;

    View view;
    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // The delete view is looked up untyped so the same object can be cast for the field, kept in
    // deleteView and given a listener. A missing id or a view that is not an ImageView throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete' and method 'onClickEvent'");
    target.financialDetailImageDelete = Utils.castView(view, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialImageReUploadLocalItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
    target.financialDetailImageDelete = null;

    // Removing the listener drops its reference to the item. deleteView is used here because the
    // item's field is already null.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
