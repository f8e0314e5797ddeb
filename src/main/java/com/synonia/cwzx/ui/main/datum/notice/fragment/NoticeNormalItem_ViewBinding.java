/*
 * Connects a NoticeNormalItem to its row view. The constructor finds the title, time, state and
 * content TextViews by id in the source view and assigns them to the item's fields. unbind nulls
 * those fields and works only once, because its own reference to the item is cleared first.
 */
package com.synonia.cwzx.ui.main.datum.notice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class NoticeNormalItem_ViewBinding implements Unbinder {
    private NoticeNormalItem target;
    @UiThread
    public NoticeNormalItem_ViewBinding(NoticeNormalItem target, View source) {
        this.target = target;

        target.itemNoticeConfirmTitle = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_title, "field 'itemNoticeConfirmTitle'", TextView.class);
        target.itemNoticeConfirmTime = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_time, "field 'itemNoticeConfirmTime'", TextView.class);
        // The field named itemNoticeConfirm is bound to item_notice_state, so it shows the
        // notice's state and is not a button.
        target.itemNoticeConfirm = Utils.findRequiredViewAsType(source, R.id.item_notice_state, "field 'itemNoticeConfirm'", TextView.class);
        target.itemNoticeConfirmContent = Utils.findRequiredViewAsType(source, R.id.item_notice_confirm_content, "field 'itemNoticeConfirmContent'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        NoticeNormalItem target = this.target;
        // A second unbind on the same binding finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNoticeConfirmTitle = null;
        target.itemNoticeConfirmTime = null;
        target.itemNoticeConfirm = null;
        target.itemNoticeConfirmContent = null;
    }
}
