/*
 * Finds the pager and tab layout in the inflated view and stores them on the fragment; unbind
 * nulls them and clears target, so a second unbind throws.
 */
package com.synonia.cwzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ContactsMainFragment_ViewBinding implements Unbinder {
  private ContactsMainFragment target;

  @UiThread
  public ContactsMainFragment_ViewBinding(ContactsMainFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.vpContacts = Utils.findRequiredViewAsType(source, R.id.vp_contacts, "field 'vpContacts'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContacts = null;
    target.tabLayout = null;
  }
}
