/*
 * Connects ProxyDetailFragment's five view fields to views found under a given root, and clears
 * them again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws if a view is absent or of another type. unbind nulls every field and the stored target,
 * so it can succeed only once per binding.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ProxyDetailFragment_ViewBinding implements Unbinder {
  private ProxyDetailFragment target;

  @UiThread
  public ProxyDetailFragment_ViewBinding(ProxyDetailFragment target, View source) {
    this.target = target;

    target.ivProxyDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_proxy_detail_icon, "field 'ivProxyDetailIcon'", ImageView.class);
    target.tvProxyDetailCorpname = Utils.findRequiredViewAsType(source, R.id.tv_proxy_detail_corpname, "field 'tvProxyDetailCorpname'", TextView.class);
    target.tvProxyDetailType = Utils.findRequiredViewAsType(source, R.id.tv_proxy_detail_type, "field 'tvProxyDetailType'", TextView.class);
    target.tvProxyDetailAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_proxy_detail_allmoney, "field 'tvProxyDetailAllmoney'", TextView.class);
    target.llDetailLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_layout, "field 'llDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProxyDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProxyDetailIcon = null;
    target.tvProxyDetailCorpname = null;
    target.tvProxyDetailType = null;
    target.tvProxyDetailAllmoney = null;
    target.llDetailLayout = null;
  }
}
