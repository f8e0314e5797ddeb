/*
 * Binds the title, view animator and pull-refresh list fields of NoticeMsgListActivity by id and
 * clears them on unbind. The one-argument constructor searches the activity's decor view; the
 * other searches any root it is given.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.LPullRefreshListView;

public class NoticeMsgListActivity_ViewBinding implements Unbinder {
  private NoticeMsgListActivity target;

  @UiThread
  public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, so layout changes show up as
    // errors when binding.
    target.titleTextV = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextV'", TextView.class);
    target.noticeListViewAnimator = Utils.findRequiredViewAsType(source, R.id.noticeListViewAnimator, "field 'noticeListViewAnimator'", ViewAnimator.class);
    target.mNoticeRefreshListview = Utils.findRequiredViewAsType(source, R.id.mRefreshListview, "field 'mNoticeRefreshListview'", LPullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMsgListActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references the views.
    target.titleTextV = null;
    target.noticeListViewAnimator = null;
    target.mNoticeRefreshListview = null;
  }
}
