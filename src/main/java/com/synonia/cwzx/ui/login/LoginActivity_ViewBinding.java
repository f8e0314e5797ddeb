/*
 * ButterKnife binding for LoginActivity: the constructor finds each annotated view in the given
 * root, assigns the activity's fields, and attaches click listeners that call agreeXieyi,
 * openXieyiYs or onClick; unbind nulls those fields and detaches the listeners. Each lookup is
 * required, so a layout without one of these ids fails when binding rather than later. Each
 * handler is wrapped in a DebouncingOnClickListener, so a burst of rapid clicks is not delivered
 * in full.
 */
package com.synonia.cwzx.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This and the next four View fields are held only so unbind can remove their click listeners.
   */
  private View loginButtonView;

  private View agreeCheckBoxView;

  private View agreementYsView;

  private View eyePanelView;

  private View forgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_EditText, "field 'passwordEditText'", EditText.class);
    target.ll_login_container = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'll_login_container'", LinearLayout.class);
    target.eyeOpertaImage = Utils.findRequiredViewAsType(source, R.id.eyeOpertaImage, "field 'eyeOpertaImage'", ImageView.class);
    // The login button is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'logingBtn' and method 'onClick'");
    target.logingBtn = Utils.castView(view, R.id.loginBtn, "field 'logingBtn'", StateButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The login button, eye panel and forget-password link all call the same onClick, which
        // switches on the view id.
        target.onClick(v);
      }
    });
    target.viewKeyboardAlign = Utils.findRequiredView(source, R.id.view_keyboard_align, "field 'viewKeyboardAlign'");
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'tvAppVersion'", TextView.class);
    target.tvDzfPhone = Utils.findRequiredViewAsType(source, R.id.tv_dzf_phone, "field 'tvDzfPhone'", TextView.class);
    target.llDzfLayout = Utils.findRequiredViewAsType(source, R.id.ll_dzf_layout, "field 'llDzfLayout'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox' and method 'agreeXieyi'");
    target.agreeCheckBox = Utils.castView(view, R.id.agreeXieyiImageBtn, "field 'agreeCheckBox'", ImageView.class);
    agreeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeXieyi();
      }
    });
    // The agreement link has no field; it is looked up only to attach openXieyiYs.
    view = Utils.findRequiredView(source, R.id.tv_agreement_ys, "method 'openXieyiYs'");
    agreementYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXieyiYs();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeOPertaPanel, "method 'onClick'");
    eyePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEditText = null;
    target.passwordEditText = null;
    target.ll_login_container = null;
    target.eyeOpertaImage = null;
    target.logingBtn = null;
    target.viewKeyboardAlign = null;
    target.tvAppVersion = null;
    target.tvDzfPhone = null;
    target.llDzfLayout = null;
    target.ivLogo = null;
    target.agreeCheckBox = null;

    // Removing the listeners stops these views from reaching the activity through the bound
    // handlers.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    agreeCheckBoxView.setOnClickListener(null);
    agreeCheckBoxView = null;
    agreementYsView.setOnClickListener(null);
    agreementYsView = null;
    eyePanelView.setOnClickListener(null);
    eyePanelView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
