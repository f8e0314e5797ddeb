/*
 * Assigns the group-name text view from the row layout and clears it on unbind. A second unbind
 * throws, because the target has already been dropped.
 */
package com.synonia.cwzx.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class GroupContactItem_ViewBinding implements Unbinder {
  private GroupContactItem target;

  @UiThread
  public GroupContactItem_ViewBinding(GroupContactItem target, View source) {
    this.target = target;

    // Fails at bind time if groupNameTv is missing or is not a TextView.
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.groupNameTv, "field 'groupNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupContactItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameTv = null;
  }
}
