/*
 * Wires AdvertisementFragment's advertisementContentsWv to the advertisement_contents_wv view
 * inside the fragment's root view, and clears it on unbind. The lookup throws if that id is
 * missing or is not a WebView.
 */
package com.synonia.cwzx.ui.main.banner.advertisement.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class AdvertisementFragment_ViewBinding implements Unbinder {
  private AdvertisementFragment target;

  @UiThread
  public AdvertisementFragment_ViewBinding(AdvertisementFragment target, View source) {
    this.target = target;

    target.advertisementContentsWv = Utils.findRequiredViewAsType(source, R.id.advertisement_contents_wv, "field 'advertisementContentsWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertisementContentsWv = null;
  }
}
