/*
 * Looks up the list view of the message list page when binding and clears it on unbind. Unbind can
 * run only once: a second call finds the target already cleared and throws.
 */
package com.synonia.cwzx.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ChatMsgListFragment_ViewBinding implements Unbinder {
  private ChatMsgListFragment target;

  @UiThread
  public ChatMsgListFragment_ViewBinding(ChatMsgListFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no mListview or that view is not a ListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.mListview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
