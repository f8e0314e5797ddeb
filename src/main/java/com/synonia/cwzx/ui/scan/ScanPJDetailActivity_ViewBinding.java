/*
 * Assigns each view field of ScanPJDetailActivity from a root view by id and type, and throws
 * through Utils.findRequiredViewAsType when one is missing or of another type. unbind nulls the
 * seven fields again and may be called only once per binding.
 */
package com.synonia.cwzx.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ScanPJDetailActivity_ViewBinding implements Unbinder {
  private ScanPJDetailActivity target;

  @UiThread
  public ScanPJDetailActivity_ViewBinding(ScanPJDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPJDetailActivity_ViewBinding(ScanPJDetailActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tvKpCorpname = Utils.findRequiredViewAsType(source, R.id.tv_kp_corpname, "field 'tvKpCorpname'", TextView.class);
    target.tvKpDate = Utils.findRequiredViewAsType(source, R.id.tv_kp_date, "field 'tvKpDate'", TextView.class);
    target.tvKpMoney = Utils.findRequiredViewAsType(source, R.id.tv_kp_money, "field 'tvKpMoney'", TextView.class);
    target.tvFpcode = Utils.findRequiredViewAsType(source, R.id.tv_fpcode, "field 'tvFpcode'", TextView.class);
    target.tvFpnumber = Utils.findRequiredViewAsType(source, R.id.tv_fpnumber, "field 'tvFpnumber'", TextView.class);
    // Ids and types must match the @BindView annotations in the activity; detailLayout must be a
    // LinearLayout because detail rows are added to it.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPJDetailActivity target = this.target;
    // A cleared target marks the binding as already released, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.tvKpCorpname = null;
    target.tvKpDate = null;
    target.tvKpMoney = null;
    target.tvFpcode = null;
    target.tvFpnumber = null;
    target.detailLayout = null;
  }
}
