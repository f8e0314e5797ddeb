/*
 * Connects ChangePasswordActivity's twelve fields to views by id and routes clicks on four of them
 * to the activity's onClick. The constructor looks up each view under the source root, stores the
 * clickable ones in fields and gives each a click listener. unbind nulls the activity fields,
 * detaches those listeners and drops the stored views. It may run only once.
 */
package com.synonia.cwzx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Each of these four fields holds one clickable view, so unbind can remove its listener without
   * another lookup.
   */
  private View view2131296603;

  private View view2131296433;

  private View view2131297270;

  private View view2131297317;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // For an activity the decor view is the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarLeftRl = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rl, "field 'titlebarLeftRl'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.oldEyeOpertaImage = Utils.findRequiredViewAsType(source, R.id.old_eyeOpertaImage, "field 'oldEyeOpertaImage'", ImageView.class);
    // A clickable view is first found as a plain View, kept for its listener, then cast to the
    // field's type. A missing view or a wrong type throws with the quoted field description.
    view = Utils.findRequiredView(source, R.id.old_eyeOPertaPanel, "field 'oldEyeOPertaPanel' and method 'onClick'");
    target.oldEyeOPertaPanel = Utils.castView(view, R.id.old_eyeOPertaPanel, "field 'oldEyeOPertaPanel'", RelativeLayout.class);
    view2131297270 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again after the first, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.newEyeOpertaImage = Utils.findRequiredViewAsType(source, R.id.new_eyeOpertaImage, "field 'newEyeOpertaImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_eyeOPertaPanel, "field 'newEyeOPertaPanel' and method 'onClick'");
    target.newEyeOPertaPanel = Utils.castView(view, R.id.new_eyeOPertaPanel, "field 'newEyeOPertaPanel'", RelativeLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    target.confirmEyeOpertaImage = Utils.findRequiredViewAsType(source, R.id.confirm_eyeOpertaImage, "field 'confirmEyeOpertaImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm_eyeOPertaPanel, "field 'confirmEyeOPertaPanel' and method 'onClick'");
    target.confirmEyeOPertaPanel = Utils.castView(view, R.id.confirm_eyeOPertaPanel, "field 'confirmEyeOPertaPanel'", RelativeLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button goes through the same steps, so one tap queues at most one password
    // change.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", StateButton.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeftRl = null;
    target.titleTextView = null;
    target.etOldPwd = null;
    target.oldEyeOpertaImage = null;
    target.oldEyeOPertaPanel = null;
    target.etNewPassword = null;
    target.newEyeOpertaImage = null;
    target.newEyeOPertaPanel = null;
    target.etConfirmPwd = null;
    target.confirmEyeOpertaImage = null;
    target.confirmEyeOPertaPanel = null;
    target.btnCommit = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the activity.
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
