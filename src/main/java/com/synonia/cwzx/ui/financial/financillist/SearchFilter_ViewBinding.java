/*
 * Connects SearchFilter's check box and text field to the views in its layout, and routes clicks
 * on the search button to searchAccounts through a debouncing listener. unbind clears the two
 * fields and removes that listener.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class SearchFilter_ViewBinding implements Unbinder {
  private SearchFilter target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View searchButton;

  @UiThread
  public SearchFilter_ViewBinding(final SearchFilter target, View source) {
    this.target = target;

    View view;
    target.searhFilterKeyCb = Utils.findRequiredViewAsType(source, R.id.financial_filter_key, "field 'searhFilterKeyCb'", CheckBox.class);
    target.searchFilterContent = Utils.findRequiredViewAsType(source, R.id.search_filter_content, "field 'searchFilterContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_filter_search, "method 'searchAccounts'");
    searchButton = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap posts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchAccounts(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilter target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searhFilterKeyCb = null;
    target.searchFilterContent = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
