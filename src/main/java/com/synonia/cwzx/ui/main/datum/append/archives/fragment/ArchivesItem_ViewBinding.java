/*
 * Fills ArchivesItem's two view fields from a root view and clears them on unbind; the constructor
 * fails if either id is missing or has the wrong type.
 */
package com.synonia.cwzx.ui.main.datum.append.archives.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ArchivesItem_ViewBinding implements Unbinder {
    private ArchivesItem target;

    @UiThread
    public ArchivesItem_ViewBinding(ArchivesItem target, View source) {
        this.target = target;

        target.itemArchiveLl = Utils.findRequiredViewAsType(source, R.id.item_archive_ll, "field 'itemArchiveLl'", LinearLayout.class);
        target.cbArchive = Utils.findRequiredViewAsType(source, R.id.item_cb_archive, "field 'cbArchive'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchivesItem target = this.target;
        // A second unbind throws, because the first one set the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemArchiveLl = null;
        target.cbArchive = null;
    }
}
