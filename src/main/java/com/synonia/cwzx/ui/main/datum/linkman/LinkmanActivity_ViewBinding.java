/*
 * Connects LinkmanActivity's linkmanList and llToSearch fields to views found by id, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup fails if the id is missing or has the wrong type. A second unbind throws
 * IllegalStateException, because the target has already been set to null.
 */
package com.synonia.cwzx.ui.main.datum.linkman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class LinkmanActivity_ViewBinding implements Unbinder {
    private LinkmanActivity target;

    @UiThread
    public LinkmanActivity_ViewBinding(LinkmanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkmanActivity_ViewBinding(LinkmanActivity target, View source) {
        this.target = target;

        target.linkmanList = Utils.findRequiredViewAsType(source, R.id.linkman_el, "field 'linkmanList'", ExpandableListView.class);
        target.llToSearch = Utils.findRequiredViewAsType(source, R.id.ll_common_tosearch_container, "field 'llToSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkmanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.linkmanList = null;
        target.llToSearch = null;
    }
}
