/*
 * Assigns KpInfoActivity's ten bound view fields from the views with matching ids, and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, so it can only
 * find the views once the layout has been set. Each lookup goes through findRequiredViewAsType,
 * which fails with a message naming the field if the id is missing or the view has another type.
 * unbind works exactly once, because it nulls target and a second call hits the guard.
 */
package com.synonia.cwzx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class KpInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private KpInfoActivity target;

    @UiThread
    public KpInfoActivity_ViewBinding(KpInfoActivity target) {
        // Searching from the decor view covers the whole window, including any title bar the
        // layout includes.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KpInfoActivity_ViewBinding(KpInfoActivity target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.tvCorpName = Utils.findRequiredViewAsType(source, R.id.tv_corp_name, "field 'tvCorpName'", TextView.class);
        target.tvShuihao = Utils.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'tvShuihao'", TextView.class);
        target.tvCorpAddr = Utils.findRequiredViewAsType(source, R.id.tv_corp_addr, "field 'tvCorpAddr'", TextView.class);
        target.tvKpPhone = Utils.findRequiredViewAsType(source, R.id.tv_kp_phone, "field 'tvKpPhone'", TextView.class);
        target.tvKhh = Utils.findRequiredViewAsType(source, R.id.tv_khh, "field 'tvKhh'", TextView.class);
        target.tvKhAccount = Utils.findRequiredViewAsType(source, R.id.tv_kh_account, "field 'tvKhAccount'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.mChineseIv = Utils.findRequiredViewAsType(source, R.id.iv_chinese, "field 'mChineseIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KpInfoActivity target = this.target;
        // A second unbind would otherwise null the fields of an activity that no longer owns these
        // bindings, so it fails loudly instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.tvCorpName = null;
        target.tvShuihao = null;
        target.tvCorpAddr = null;
        target.tvKpPhone = null;
        target.tvKhh = null;
        target.tvKhAccount = null;
        target.scrollView = null;
        target.rightBtn = null;
        target.mChineseIv = null;
    }
}
