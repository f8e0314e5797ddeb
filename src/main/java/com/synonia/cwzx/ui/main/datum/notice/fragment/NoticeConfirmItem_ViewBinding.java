/*
 * Connects a NoticeConfirmItem to its row view. The constructor finds the title, time, button and
 * content TextViews by id in the source view and assigns them to the item's fields. unbind nulls
 * those fields and can succeed only once, because it first clears its own reference to the item.
 */
package com.synonia.cwzx.ui.main.datum.notice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class NoticeConfirmItem_ViewBinding implements Unbinder {
    private NoticeConfirmItem target;

    @UiThread
    public NoticeConfirmItem_ViewBinding(NoticeConfirmItem target, View source) {
        this.target = target;

        target.itemNoticeConfirmTitle = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_title, "field 'itemNoticeConfirmTitle'", TextView.class);
        target.itemNoticeConfirmTime = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_time, "field 'itemNoticeConfirmTime'", TextView.class);
        // The clickable label comes from item_notice_confirm. NoticeNormalItem's binding uses a
        // different id, item_notice_state, for the field with the same name.
        target.itemNoticeConfirm = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm, "field 'itemNoticeConfirm'", TextView.class);
        target.itemNoticeConfirmContent = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_content, "field 'itemNoticeConfirmContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeConfirmItem target = this.target;
        // This is a second unbind call on the same binding, after the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNoticeConfirmTitle = null;
        target.itemNoticeConfirmTime = null;
        target.itemNoticeConfirm = null;
        target.itemNoticeConfirmContent = null;
    }
}
