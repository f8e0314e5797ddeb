/*
 * Copies the seven views that ScanCodeActivity binds with @BindView into its fields by ID, and
 * nulls them on unbind. The search root is either a given view or the activity window's decor
 * view.
 */
package com.synonia.cwzx.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.view.DzfScanView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target makes a second unbind throw.
     */
    private ScanCodeActivity target;

    @UiThread
    public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
        this.target = target;

        // A missing ID or a view of another class throws during construction, so the layout must
        // contain all seven IDs, dzfScanView included, which getScanView returns.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.dzfScanView = Utils.findRequiredViewAsType(source, R.id.dzfScanView, "field 'dzfScanView'", DzfScanView.class);
        target.titleTextV = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextV'", TextView.class);
        target.toCameraLayout = Utils.findRequiredViewAsType(source, R.id.toCameraLayout, "field 'toCameraLayout'", LinearLayout.class);
        target.splashLampLayout = Utils.findRequiredViewAsType(source, R.id.splashLampLayout, "field 'splashLampLayout'", LinearLayout.class);
        target.splashLampCheckBox = Utils.findRequiredViewAsType(source, R.id.scan_splashLamp_checkBox, "field 'splashLampCheckBox'", CheckBox.class);
        target.flashLampTv = Utils.findRequiredViewAsType(source, R.id.flash_lamp_tv, "field 'flashLampTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeActivity target = this.target;
        // target is nulled before the fields, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields read null until it is bound again.
        target.rightBtn = null;
        target.dzfScanView = null;
        target.titleTextV = null;
        target.toCameraLayout = null;
        target.splashLampLayout = null;
        target.splashLampCheckBox = null;
        target.flashLampTv = null;
    }
}
