/*
 * ButterKnife binding for DZFPAgreementActivity: the constructor looks up the title TextView and
 * the WebView in the given root view and assigns them to the activity's fields, and unbind clears
 * them again.
 */
package com.synonia.cwzx.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DZFPAgreementActivity_ViewBinding implements Unbinder {
  private DZFPAgreementActivity target;

  @UiThread
  public DZFPAgreementActivity_ViewBinding(DZFPAgreementActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZFPAgreementActivity_ViewBinding(DZFPAgreementActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.proWb = Utils.findRequiredViewAsType(source, R.id.pro_wb, "field 'proWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZFPAgreementActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.proWb = null;
  }
}
