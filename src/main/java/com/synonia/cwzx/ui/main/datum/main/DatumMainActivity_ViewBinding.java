/*
 * Binds DatumMainActivity's view fields and its onClick handler to views found under a source
 * view. Five clickable views each get a debouncing listener that forwards to target.onClick. Six
 * other views are only cast and assigned. unbind reverses all of this: it clears the target's
 * fields, detaches the five listeners and drops its own references. The clickable views are kept
 * in this object's fields so their listeners can still be removed after the target's fields are
 * nulled. A second unbind throws.
 */
package com.synonia.cwzx.ui.main.datum.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DatumMainActivity_ViewBinding implements Unbinder {
    private DatumMainActivity target;

    private View rightImgView;
    private View rightImg2View;
    private View transferView;
    private View faceGiveView;
    private View searchView;

    @UiThread
    public DatumMainActivity_ViewBinding(DatumMainActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content.
        // The layout must already be set, because every view here is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatumMainActivity_ViewBinding(final DatumMainActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
        target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
        rightImgView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightImg2, "field 'rightImg2' and method 'onClick'");
        target.rightImg2 = Utils.castView(view, R.id.rightImg2, "field 'rightImg2'", ImageView.class);
        rightImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These six views have no click handler and are only cast to the field's type and
        // assigned.
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'etSearch'", EditText.class);
        target.llBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_layout, "field 'llBottomBtnLayout'", LinearLayout.class);
        target.llAllcheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_allcheck_container, "field 'llAllcheckContainer'", LinearLayout.class);
        target.vpDatumMain = Utils.findRequiredViewAsType(source, R.id.vp_datum_main, "field 'vpDatumMain'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_datum, "field 'tabLayout'", TabLayout.class);
        // The bottom buttons and search button have no target field. They are held only here, so
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onClick'");
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face_give, "method 'onClick'");
        faceGiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_filter_search, "method 'onClick'");
        searchView = view;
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
        DatumMainActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any repeat call hits the guard above.
        this.target = null;

        target.rightImg = null;
        target.rightImg2 = null;
        target.cbAll = null;
        target.etSearch = null;
        target.llBottomBtnLayout = null;
        target.llAllcheckContainer = null;
        target.vpDatumMain = null;
        target.tabLayout = null;

        // Detaching the listeners stops the views from holding the anonymous listeners that
        // capture the activity.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        rightImg2View.setOnClickListener(null);
        rightImg2View = null;
        transferView.setOnClickListener(null);
        transferView = null;
        faceGiveView.setOnClickListener(null);
        faceGiveView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
