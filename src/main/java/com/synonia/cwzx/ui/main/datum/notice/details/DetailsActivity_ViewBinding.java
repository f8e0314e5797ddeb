package com.synonia.cwzx.ui.main.datum.notice.details;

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
 *  ViewBinder
 */
public class DetailsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private DetailsActivity target;
    /**
     * Kept only so unbind can detach the click listener; the activity's own field is cleared
     * separately.
     */
    private View confirmView;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes fail here instead of later with a null field.
        target.detailHeaderReceiverLl = Utils.findRequiredViewAsType(source, R.id.detail_header_receiver_ll, "field 'detailHeaderReceiverLl'", LinearLayout.class);
        target.detailHeaderLenderLl = Utils.findRequiredViewAsType(source, R.id.detail_header_lender_ll, "field 'detailHeaderLenderLl'", LinearLayout.class);
        target.detailHeaderTimeLl = Utils.findRequiredViewAsType(source, R.id.detail_header_time_ll, "field 'detailHeaderTimeLl'", LinearLayout.class);
        target.detailHeaderState = Utils.findRequiredViewAsType(source, R.id.detail_header_state, "field 'detailHeaderState'", TextView.class);
        target.detailHeaderReceiver = Utils.findRequiredViewAsType(source, R.id.detail_header_receiver, "field 'detailHeaderReceiver'", TextView.class);
        target.detailHeaderLender = Utils.findRequiredViewAsType(source, R.id.detail_header_lender, "field 'detailHeaderLender'", TextView.class);
        target.detailHeaderTime = Utils.findRequiredViewAsType(source, R.id.detail_header_time, "field 'detailHeaderTime'", TextView.class);
        target.detailHeaderTimeDescription = Utils.findRequiredViewAsType(source, R.id.detail_header_time_description, "field 'detailHeaderTimeDescription'", TextView.class);
        // The confirm view is found once and used twice: it is cast into the detailsConfirm field
        // and it is also the click source for confirmNotice.
        View view = Utils.findRequiredView(source, R.id.details_confirm, "field 'detailsConfirm' and method 'confirmNotice'");
        target.detailsConfirm = Utils.castView(view, R.id.details_confirm, "field 'detailsConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener drops repeat clicks that come too fast, so a double tap does not
        // send two confirm requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirmNotice(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity target = this.target;
        // A second unbind call throws instead of passing silently, because target was set to null
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the activity's fields, so any later call fails at the check
        // above.
        this.target = null;

        target.detailHeaderReceiverLl = null;
        target.detailHeaderLenderLl = null;
        target.detailHeaderTimeLl = null;
        target.detailHeaderState = null;
        target.detailHeaderReceiver = null;
        target.detailHeaderLender = null;
        target.detailHeaderTime = null;
        target.detailHeaderTimeDescription = null;
        target.detailsConfirm = null;

        // Removing the listener breaks the link from the view back to the activity through the
        // anonymous listener.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
