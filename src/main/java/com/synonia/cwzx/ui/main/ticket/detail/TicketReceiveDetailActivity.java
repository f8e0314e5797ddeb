/*
 * Shows the ticket receipt detail screen. start packs the company id and project id into the
 * intent. initView copies them into the arguments of a TicketDetailMainFragment, which it adds to
 * the container. The save button posts an event carrying the page index that this fragment
 * reports, so it relies on detailFragment having been set in initView.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.event.EventMessage;
import com.gyf.barlibrary.ImmersionBar;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;

/**
 * 票据领取详情
 */
public class TicketReceiveDetailActivity extends BaseActivity {

    /**
     * The same keys name the intent extras and the fragment arguments, and
     * TicketDetailMainFragment reads them under these names.
     */
    public static final String EXTRA_PROID = "extra_proid";
    public static final String EXTRA_CORPK_ID = "extra_corpk_id";

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;

    private TicketDetailMainFragment detailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_receive_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).keyboardEnable(true).init();
        titleTextView.setText(R.string.ticket_receive_detail_title);
        rightBtn.setText(R.string.save_str);

        String corpk_id = getIntent().getStringExtra(EXTRA_CORPK_ID);
        String proid = getIntent().getStringExtra(EXTRA_PROID);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CORPK_ID, corpk_id);
        bundle.putString(EXTRA_PROID, proid);
        // Kept in a field because the click handler asks it for the current page.
        detailFragment = (TicketDetailMainFragment)
                Fragment.instantiate(this, TicketDetailMainFragment.class.getName(), bundle);
        // commit is asynchronous, so the fragment's views and its request start after this method
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container_main_ticket, detailFragment, null).commit();
    }

    public static void start(Context context, String corpk_id, String proid) {
        Intent intent = new Intent(context, TicketReceiveDetailActivity.class);
        intent.putExtra(EXTRA_CORPK_ID, corpk_id);
        intent.putExtra(EXTRA_PROID, proid);
        context.startActivity(intent);
    }

    @OnClick({R.id.rightBtn})
    public void onClick(View view){
        // The event carries the pager's current index as an Integer, which is 0 if the pages have
        // not been populated yet.
        postEvent(new EventMessage(30008, Integer.valueOf(detailFragment.getCurrentPageIndex())));
    }
}
