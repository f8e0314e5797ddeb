/*
 * Hosts the ticket screen: two pager pages, the unreceived list and the received list, each with a
 * tab, plus a search entry. initView builds the fragment list in the same order as pageTitles, so
 * position 0 is the unreceived list and 1 the received list. The adapter turns each position into
 * a tab title, and onClick uses the current position to choose the search mode.
 */
package com.synonia.cwzx.ui.main.ticket;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.base.FragmentListAdapter;
import com.synonia.cwzx.ui.main.ticket.main.TicketNoReceiveListFragment;
import com.synonia.cwzx.ui.main.ticket.main.TicketReceivedListFragment;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

public class TicketMainActivity extends BaseActivity
{
    /**
     * Tab titles are indexed by pager position, so their order must match the order in which
     * initView adds the fragments.
     */
    private static final String[] pageTitles = {"未收", "已收"};

    private String timeStamp;
    private String userName;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.tab_layout)
    TabLayout   tabLayout;
    @BindView(R.id.view_pager)
    ViewPager   viewPager;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_ticket_main;
    }

    @Override
    protected void initView()
    {
        titleTextView.setText(R.string.ticket_receive_title);

        // The order of adds fixes positions 0 and 1, which getPageTitle and onClick both rely on.
        final List<Fragment> fragments = new ArrayList<>();
        final TicketNoReceiveListFragment noReceiveListFragment = new TicketNoReceiveListFragment();
        fragments.add(noReceiveListFragment);
        final TicketReceivedListFragment receivedListFragment = new TicketReceivedListFragment();
        fragments.add(receivedListFragment);
        final TicketPagerAdapter pagerAdapter = new TicketPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs take their titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 16, 16);
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, TicketMainActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_common_tosearch_container)
    public void onClick(View view) {
        // The current page index goes straight to the search screen as its mode: 0 on the
        // unreceived page, 1 on the received page. Any other index does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                // 未收
                TicketMainSearchActivity.Companion.toStart(this, 0);
                break;
            case 1:
                // 已收
                TicketMainSearchActivity.Companion.toStart(this, 1);
                break;
            default:
                break;
        }
    }

    private class TicketPagerAdapter extends FragmentListAdapter
    {
        TicketPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments)
        {
            super(fragmentManager, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // There is no bounds check, so position must be 0 or 1, matching the two titles and
            // two fragments.
            return pageTitles[position];
        }
    }
}
