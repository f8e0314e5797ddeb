/*
 * Connects SplashActivity's mRlSplash field to root_layout, and unbind sets it back to null. The
 * one-argument constructor searches the window's decor view.
 */
package com.synonia.cwzx.ui.login.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View view) {
    this.target = target;

    // Throws if root_layout is missing or is not a RelativeLayout.
    target.mRlSplash = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRlSplash'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSplash = null;
  }
}
