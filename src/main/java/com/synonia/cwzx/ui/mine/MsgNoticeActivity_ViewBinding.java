/*
 * Assigns MsgNoticeActivity's seven bound fields (three row layouts, their three checkboxes and
 * the title) and clears them in unbind. The one-argument constructor looks the views up in the
 * activity's decor view, so the layout must already be set. A missing id or a view of the wrong
 * type fails in findRequiredViewAsType with a message naming the field, and calling unbind a
 * second time throws.
 */
package com.synonia.cwzx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class MsgNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on this to detect a repeated call.
     */
    private MsgNoticeActivity target;

    @UiThread
    public MsgNoticeActivity_ViewBinding(MsgNoticeActivity target) {
        // Delegates to the two-argument constructor with the window's root view as the search
        // source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgNoticeActivity_ViewBinding(MsgNoticeActivity target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.mineNoticeLayout = Utils.findRequiredViewAsType(source, R.id.mine_notice, "field 'mineNoticeLayout'", LinearLayout.class);
        target.mineNoticeCheckBox = Utils.findRequiredViewAsType(source, R.id.mine_notice_CheckBox, "field 'mineNoticeCheckBox'", CheckBox.class);
        target.mineNoticeVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mine_notice_voice, "field 'mineNoticeVoiceLayout'", LinearLayout.class);
        target.mineNoticeVoiceCheckBox = Utils.findRequiredViewAsType(source, R.id.mine_notice_voice_CheckBox, "field 'mineNoticeVoiceCheckBox'", CheckBox.class);
        target.mineNoticeShakeLayout = Utils.findRequiredViewAsType(source, R.id.mine_notice_shake, "field 'mineNoticeShakeLayout'", LinearLayout.class);
        target.mineNoticeShakeCheckBox = Utils.findRequiredViewAsType(source, R.id.mine_notice_shake_CheckBox, "field 'mineNoticeShakeCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNoticeActivity target = this.target;
        // Clearing target before nulling the fields means any later unbind call stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.mineNoticeLayout = null;
        target.mineNoticeCheckBox = null;
        target.mineNoticeVoiceLayout = null;
        target.mineNoticeVoiceCheckBox = null;
        target.mineNoticeShakeLayout = null;
        target.mineNoticeShakeCheckBox = null;
    }
}
