/*
 * Binds the views of a FinancialImageReUploadItem from its row: the constructor finds the image,
 * the delete icon and the error label by id, stores them in the holder's fields, and routes taps
 * on the delete icon to the holder's onClickEvent. unbind reverses this and may run only once per
 * binding.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialImageReUploadItem_ViewBinding implements Unbinder {
  private FinancialImageReUploadItem target;

  /**
   * Kept so unbind can detach the click listener from the delete icon after the holder's fields
   * are cleared.
   */
  private View deleteView;

  @UiThread
  public FinancialImageReUploadItem_ViewBinding(final FinancialImageReUploadItem target,
      View source) {
    this.target = target;

    View view;
    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // Fetched untyped first because the same view serves as both the typed field and the click
    // source; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete' and method 'onClickEvent'");
    target.financialDetailImageDelete = Utils.castView(view, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener forwards only the first of rapid repeated taps to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    target.financialDetailImageErrorIv = Utils.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialImageReUploadItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
    target.financialDetailImageDelete = null;
    target.financialDetailImageErrorIv = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
