/*
 * Wires AppendActivity to its layout. The constructor finds each required view by id and assigns
 * the typed ones to the activity's fields. For the five clickable views it installs a
 * DebouncingOnClickListener that forwards to AppendActivity.onClick. The customer and datum rows
 * only carry a click handler, so they are kept in private fields alone. unbind nulls the
 * activity's fields, removes every click listener and drops the kept views; calling it a second
 * time throws.
 */
package com.synonia.cwzx.ui.main.datum.append;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class AppendActivity_ViewBinding implements Unbinder {
  private AppendActivity target;

  /**
   * Kept so that unbind can detach the listeners set here; saveView, qjStartView and qjEndView are
   * the same views that are assigned to the matching activity fields.
   */
  private View saveView;
  private View qjStartView;
  private View qjEndView;
  private View customerView;
  private View datumView;

  @UiThread
  public AppendActivity_ViewBinding(AppendActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity's
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppendActivity_ViewBinding(final AppendActivity target, View source) {
    this.target = target;

    target.appendCustomer = Utils.findRequiredViewAsType(source, R.id.append_customer, "field 'appendCustomer'", TextView.class);
    target.appendDatum = Utils.findRequiredViewAsType(source, R.id.append_datum, "field 'appendDatum'", TextView.class);
    target.appendCount = Utils.findRequiredViewAsType(source, R.id.append_count, "field 'appendCount'", EditText.class);
    // The save view is looked up once, cast for the field and reused for the listener; a missing
    // id or a wrong type throws, with the quoted text naming the field and method.
    View view = Utils.findRequiredView(source, R.id.append_save, "field 'appendSave' and method 'onClick'");
    target.appendSave = Utils.castView(view, R.id.append_save, "field 'appendSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener drops a second click that follows the first in quick succession,
    // which keeps a rapid double tap on save from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAppendQj = Utils.findRequiredViewAsType(source, R.id.ll_append_qj, "field 'llAppendQj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.append_qj_start, "field 'tvQjStart' and method 'onClick'");
    target.tvQjStart = Utils.castView(view, R.id.append_qj_start, "field 'tvQjStart'", TextView.class);
    qjStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.append_qj_end, "field 'tvQjEnd' and method 'onClick'");
    target.tvQjEnd = Utils.castView(view, R.id.append_qj_end, "field 'tvQjEnd'", TextView.class);
    qjEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBz = Utils.findRequiredViewAsType(source, R.id.append_bz, "field 'etBz'", EditText.class);
    target.tvBzNumCount = Utils.findRequiredViewAsType(source, R.id.tv_bz_num_count, "field 'tvBzNumCount'", TextView.class);
    // The customer and datum rows have no field in the activity, so only a listener is set and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_append_customer, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_append_datum, "method 'onClick'");
    datumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AppendActivity target = this.target;
    // Guards against clearing twice, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appendCustomer = null;
    target.appendDatum = null;
    target.appendCount = null;
    target.appendSave = null;
    target.llAppendQj = null;
    target.tvQjStart = null;
    target.tvQjEnd = null;
    target.etBz = null;
    target.tvBzNumCount = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // activity does not keep it reachable through them.
    saveView.setOnClickListener(null);
    saveView = null;
    qjStartView.setOnClickListener(null);
    qjStartView = null;
    qjEndView.setOnClickListener(null);
    qjEndView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    datumView.setOnClickListener(null);
    datumView = null;
  }
}
