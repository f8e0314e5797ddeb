/*
 * ButterKnife binding for SearchFilter. The constructor assigns the five bound views from the
 * fragment's layout, throwing if any is missing or has the wrong type. It also routes clicks on
 * the search button through a debouncing listener to searchAccounts. unbind clears those fields
 * and the listener, and a second call throws.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class SearchFilter_ViewBinding implements Unbinder {
  private SearchFilter target;

  /**
   * The search button is not a field of SearchFilter; it is kept here only so that unbind can
   * remove its listener.
   */
  private View searchView;

  @UiThread
  public SearchFilter_ViewBinding(final SearchFilter target, View source) {
    this.target = target;

    View view;
    target.searhFilterKeyCb = Utils.findRequiredViewAsType(source, R.id.search_filter_key, "field 'searhFilterKeyCb'", CheckBox.class);
    target.filterTimeCb = Utils.findRequiredViewAsType(source, R.id.search_filter_time, "field 'filterTimeCb'", CheckBox.class);
    target.enterpriseTypeCb = Utils.findRequiredViewAsType(source, R.id.search_filter_enterprise_type, "field 'enterpriseTypeCb'", CheckBox.class);
    target.searchFilterContent = Utils.findRequiredViewAsType(source, R.id.search_filter_content, "field 'searchFilterContent'", EditText.class);
    target.llEnterpriseTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_type_container, "field 'llEnterpriseTypeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_filter_search, "method 'searchAccounts'");
    searchView = view;
    // Debouncing drops a click that follows another before the next frame, so a double tap sends
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAccounts(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeated unbind fail the check above.
    this.target = null;

    target.searhFilterKeyCb = null;
    target.filterTimeCb = null;
    target.enterpriseTypeCb = null;
    target.searchFilterContent = null;
    target.llEnterpriseTypeContainer = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
