/*
 * Connects ReportManageActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, stores it in the activity's field, and attaches debounced
 * click listeners that send both clickable views to target.onClick. unbind reverses this: it
 * clears the fields and detaches the listeners, and it may be called only once.
 */
package com.synonia.cwzx.ui.main.managereport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ReportManageActivity_ViewBinding implements Unbinder {
    private ReportManageActivity target;

    private View viewSelectTime;
    private View viewSearchContainer;

    @UiThread
    public ReportManageActivity_ViewBinding(ReportManageActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportManageActivity_ViewBinding(final ReportManageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view has the wrong type; the
        // quoted text names the field in that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpManageReport = Utils.findRequiredViewAsType(source, R.id.vp_manage_report, "field 'vpManageReport'", ViewPager.class);
        // This view is used twice: it is stored in a field and it also receives clicks, so it is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.layout_rl_select_time, "field 'layout_employee_select_time' and method 'onClick'");
        target.layout_employee_select_time = Utils.castView(view, R.id.layout_rl_select_time, "field 'layout_employee_select_time'", RelativeLayout.class);
        // Kept so that unbind can remove the listener later.
        viewSelectTime = view;
        // The debouncing listener suppresses rapid repeat clicks before it calls the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.common_layout_rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.tvEmployeeTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvEmployeeTime'", TextView.class);
        target.ivSlTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_sl_time_arrow, "field 'ivSlTimeArrow'", ImageView.class);
        // The search container is bound only for clicks and is stored in no activity field.
        view = Utils.findRequiredView(source, R.id.ll_common_tosearch_container, "method 'onClick'");
        viewSearchContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportManageActivity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpManageReport = null;
        target.layout_employee_select_time = null;
        target.rlSearch = null;
        target.tvEmployeeTime = null;
        target.ivSlTimeArrow = null;

        // Removing the listeners drops the views' references to the captured activity.
        viewSelectTime.setOnClickListener(null);
        viewSelectTime = null;
        viewSearchContainer.setOnClickListener(null);
        viewSearchContainer = null;
    }
}
