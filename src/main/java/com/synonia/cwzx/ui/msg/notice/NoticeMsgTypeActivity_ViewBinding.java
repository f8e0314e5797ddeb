/*
 * Looks up the title text view and list view of NoticeMsgTypeActivity by id under a root view and
 * stores them in the activity's fields; unbind later sets both fields back to null.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class NoticeMsgTypeActivity_ViewBinding implements Unbinder {
    private NoticeMsgTypeActivity target;

    @UiThread
    public NoticeMsgTypeActivity_ViewBinding(NoticeMsgTypeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeMsgTypeActivity_ViewBinding(NoticeMsgTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type.
        target.titleTextV = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextV'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.mListview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeMsgTypeActivity target = this.target;
        // The target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextV = null;
        target.mListview = null;
    }
}
