/*
 * Assigns SettingActivity's seven bound fields and attaches a DebouncingOnClickListener to each of
 * the eight clickable views, and every listener forwards the clicked view to the single onClick,
 * which decides by id. Share, clean-cache and about are stored both as activity fields and as
 * click targets; the other five rows are looked up only to receive clicks. The one-argument
 * constructor searches the activity's decor view, so the layout must already be set. unbind nulls
 * the activity's fields, then detaches all eight listeners, and throws if called a second time.
 */
package com.synonia.cwzx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

/**
 * Binds SettingActivity's fields and routes eight clickable ids to its onClick. Each clicked view
 * is kept here so unbind() can detach its listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as cleared.
     */
    private SettingActivity target;
    /**
     * Each clicked view is held separately from the activity's fields, so its listener can be
     * detached even for rows that have no field on the activity.
     */
    private View shareAppView;
    private View cleanCacheView;
    private View aboutView;
    private View noticeMsgView;
    private View exitLoginView;
    private View autoInstallView;
    private View functionDescribeView;
    private View ideaRebackView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // findRequiredView followed by castView lets one lookup serve both the field and the
        // listener; the description names both, so a failure message points at the field and at
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_share_app, "field 'llShareApp' and method 'onClick'");
        target.llShareApp = Utils.castView(view, R.id.ll_share_app, "field 'llShareApp'", LinearLayout.class);
        shareAppView = view;
        // Butter Knife's debouncing listener ignores clicks that follow another click before the
        // next frame, and this state is shared across all such listeners, so a quick double tap
        // opens only one dialog or screen.
        shareAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target parameter, so every row ends up in the
                // same onClick switch keyed by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onClick'");
        target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
        cleanCacheView = view;
        cleanCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvInstallSelect = Utils.findRequiredViewAsType(source, R.id.tv_install_select, "field 'tvInstallSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_about_xwwy, "field 'llAboutXwwy' and method 'onClick'");
        target.llAboutXwwy = Utils.castView(view, R.id.ll_about_xwwy, "field 'llAboutXwwy'", LinearLayout.class);
        aboutView = view;
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFunctionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_function_describe, "field 'tvFunctionDescribe'", TextView.class);
        // These rows have no field on the activity, so the lookup describes only the method, and a
        // missing id fails naming onClick.
        noticeMsgView = Utils.findRequiredView(source, R.id.mine_notice_msg, "method 'onClick'");
        noticeMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        exitLoginView = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'onClick'");
        exitLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        autoInstallView = Utils.findRequiredView(source, R.id.ll_auto_install_apk, "method 'onClick'");
        autoInstallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        functionDescribeView = Utils.findRequiredView(source, R.id.ll_function_describe, "method 'onClick'");
        functionDescribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ideaRebackView = Utils.findRequiredView(source, R.id.ll_idea_reback, "method 'onClick'");
        ideaRebackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Nulling target first makes any further unbind call stop at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.llShareApp = null;
        target.llCleanCache = null;
        target.tvCacheSize = null;
        target.tvInstallSelect = null;
        target.llAboutXwwy = null;
        target.tvFunctionDescribe = null;

        // Detaching each listener drops the reference the anonymous listeners hold to the
        // activity, so a view that outlives it does not keep the activity reachable.
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        noticeMsgView.setOnClickListener(null);
        noticeMsgView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
        autoInstallView.setOnClickListener(null);
        autoInstallView = null;
        functionDescribeView.setOnClickListener(null);
        functionDescribeView = null;
        ideaRebackView.setOnClickListener(null);
        ideaRebackView = null;
    }
}
