/*
 * Binds the activity's five view fields by id and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the lookup root, and each lookup fails if the id is
 * missing or has the wrong type. unbind can run once; a second call throws because target has
 * already been cleared.
 */
package com.synonia.cwzx.ui.login.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the field when the required view is missing
    // or of the wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.verifyCodeEditText, "field 'verifyCodeEditText'", EditText.class);
    target.tvObtainVerify = Utils.findRequiredViewAsType(source, R.id.tvObtainVerify, "field 'tvObtainVerify'", TextView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btnNextStep, "field 'btnNextStep'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.mobileEditText = null;
    target.verifyCodeEditText = null;
    target.tvObtainVerify = null;
    target.btnNextStep = null;
  }
}
