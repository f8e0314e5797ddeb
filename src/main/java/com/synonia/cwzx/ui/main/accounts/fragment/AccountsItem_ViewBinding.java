/*
 * ButterKnife binding for AccountsItem. The constructor finds each bound view in the row view and
 * assigns it to the holder's fields, throwing if a required view is missing or has the wrong type.
 * It also routes clicks on the remind view to AccountsItem.remind. unbind clears those fields and
 * the listener, and it may be called only once.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class AccountsItem_ViewBinding implements Unbinder {
  private AccountsItem target;

  /**
   * Kept so that unbind can detach the click listener from the remind view.
   */
  private View remindView;

  @UiThread
  public AccountsItem_ViewBinding(final AccountsItem target, View source) {
    this.target = target;

    View view;
    target.company = Utils.findRequiredViewAsType(source, R.id.accounts_list_item_company, "field 'company'", TextView.class);
    target.enterpriseType = Utils.findRequiredViewAsType(source, R.id.accounts_list_enterprise_type, "field 'enterpriseType'", CheckBox.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.accounts_list_item_date, "field 'date'", TextView.class);
    target.ctime = Utils.findRequiredViewAsType(source, R.id.accounts_list_item_ctime, "field 'ctime'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.accounts_list_item_state, "field 'state'", TextView.class);
    // The remind view is both a field and a click target, so it is found once here and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.accounts_list_item_remind, "field 'remind' and method 'remind'");
    target.remind = Utils.castView(view, R.id.accounts_list_item_remind, "field 'remind'", TextView.class);
    remindView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the next frame,
    // so a quick double tap calls remind only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remind(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsItem target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.enterpriseType = null;
    target.date = null;
    target.ctime = null;
    target.state = null;
    target.remind = null;

    // The listener is removed so that the view no longer holds a reference to the holder.
    remindView.setOnClickListener(null);
    remindView = null;
  }
}
