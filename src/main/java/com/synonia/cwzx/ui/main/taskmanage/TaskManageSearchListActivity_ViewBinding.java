/*
 * Looks up the edit field, the search button and the title of TaskManageSearchListActivity by id
 * in an inflated tree, assigns them to the activity, and nulls them in unbind.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TaskManageSearchListActivity_ViewBinding implements Unbinder {
  private TaskManageSearchListActivity target;

  @UiThread
  public TaskManageSearchListActivity_ViewBinding(TaskManageSearchListActivity target) {
    // Uses the decor view as the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageSearchListActivity_ViewBinding(TaskManageSearchListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'searchEditText'", EditText.class);
    target.searchFilterSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_filter_search, "field 'searchFilterSearchBtn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageSearchListActivity target = this.target;
    // unbind works only once: the target is cleared next, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchFilterSearchBtn = null;
    target.titleTv = null;
  }
}
