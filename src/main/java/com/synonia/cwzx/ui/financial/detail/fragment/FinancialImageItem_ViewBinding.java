/*
 * Assigns the image and delete views of FinancialImageItem and routes clicks on the delete view to
 * its onClickEvent. unbind undoes both and may run only once.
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

public class FinancialImageItem_ViewBinding implements Unbinder {
  private FinancialImageItem target;

  /**
   * Kept so unbind can detach the listener after the item's own field has been nulled.
   */
  private View deleteView;

  @UiThread
  public FinancialImageItem_ViewBinding(final FinancialImageItem target, View source) {
    this.target = target;

    View view;
    target.financialDetailImage = Utils.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete' and method 'onClickEvent'");
    target.financialDetailImageDelete = Utils.castView(view, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    deleteView = view;
    // The listener calls onClickEvent through the captured constructor argument, so it keeps the
    // item reachable until unbind clears it. The debouncing base class drops repeated clicks that
    // arrive before the first has been handled.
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
    FinancialImageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialDetailImage = null;
    target.financialDetailImageDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
