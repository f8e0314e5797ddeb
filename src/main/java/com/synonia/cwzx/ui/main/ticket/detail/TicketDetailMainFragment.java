/*
 * Hosts the ticket detail pages. It reads a company id and project id from its arguments and sends
 * a top-date request. When populateTabs receives the list of models, it builds one
 * TicketDetailContentFragment per model, picks a tab color from each model's prop, and wires the
 * ViewPager to the TabTopLayout. The fragments list is shared with the inner adapter, so the
 * adapter must not be used before populateTabs fills it.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.ticket.model.TopDateModel;
import com.synonia.cwzx.ui.main.ticket.request.TicketTopDateRequest;
import com.synonia.cwzx.ui.main.ticket.widget.TabTopLayout;

import java.util.ArrayList;
import java.util.List;

/**
* 领票详情页包含tablayout和viewpager的那一层
*/
public class TicketDetailMainFragment extends BaseFragment{


    /**
     * Keys under which each page's bundle carries its model and its position in the list.
     */
    public static final String  EXTRA_TOP_MODEL = "extra_top_model";
    public static final String EXTRA_PAGER_POSITION = "extra_pager_position";

    @BindView(R.id.tabs)
    TabTopLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until populateTabs runs; the adapter reads it for both page count and pages.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Values of TopDateModel.getProp that choose a tab color; any other value adds no color.
     */
    public static final int PROP_NORMAL = 0;
    public static final int PROP_URGENT = 1;
    public static final int PROP_ACTIVE = 2;

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_ticket_detail_main;
    }

    @Override
    protected void initData(){
        loadTicketDetail();
    }

    @Override
    protected void onViewCreated(View view){
        // initData has loaded already: a second answer would rebuild the pages and drop what was typed
        super.onViewCreated(view);
    }

    @Override
    protected void onLazyLoad(View view){
        super.onLazyLoad(view);
        // Sends the same request as initData.
        loadTicketDetail();
    }

    private void loadTicketDetail() {
        // The keys are the activity's constants, so the activity and this fragment must use the
        // same names; with no arguments nothing is requested.
        if (getArguments() != null){
            String corpk_id = getArguments().getString(TicketReceiveDetailActivity.EXTRA_CORPK_ID);
            String proid = getArguments().getString(TicketReceiveDetailActivity.EXTRA_PROID);
            TicketTopDateRequest detailRequest = new TicketTopDateRequest(this, corpk_id, proid);
            RequestSender.get(detailRequest);
        }
    }

    public void populateTabs(List<TopDateModel> topModels) {
        setPageState(3);

        fragments = new ArrayList<>();
        ArrayList<Integer> tabColors = new ArrayList<>();
        // Stays -1 if no model has isselect 1; if several do, the last wins, e.g. isselect values
        // [0,1,1] give index 2.
        int currentIndex = -1;
        for (int i = 0; i < topModels.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_TOP_MODEL, topModels.get(i));
            bundle.putSerializable(EXTRA_TOP_MODEL, topModels.get(i));
            bundle.putSerializable(EXTRA_PAGER_POSITION, i);
            fragments.add(Fragment.instantiate(getContext(), TicketDetailContentFragment.class.getName(), bundle));

            // Colors are appended only for props 0 to 2, so props [0,5,1] yield two colors for
            // three tabs and the color positions no longer match the tab positions.
            int prop = topModels.get(i).getProp();
            if (PROP_NORMAL == prop) {
                tabColors.add( getResources().getColor(R.color.color_c1c1c1));
            } else if (PROP_URGENT == prop) {
                tabColors.add(getResources().getColor(R.color.color_f04f4f));
            } else if (PROP_ACTIVE == prop) {
                tabColors.add(getResources().getColor(R.color.common_blue_dark_2249f3));
            }

            if (1 == topModels.get(i).getIsselect()) currentIndex = i;
        }
        tabs.setTabTopColors(tabColors);
        // topModels is passed only for page titles; the pages themselves come from the fragments
        // list built above, from the same list in the same order, so indices line up. Child
        // fragments belong to this fragment's manager.
        TicketPagerAdapter pagerAdapter = new TicketPagerAdapter(getChildFragmentManager(), topModels);
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);

        viewPager.setCurrentItem(currentIndex);
        // A limit equal to the page count keeps every page alive off screen, so values typed into
        // a page survive swiping away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public int getCurrentPageIndex(){
       // Read by the activity's save button; before an adapter is set the pager reports 0.
       return viewPager.getCurrentItem();
    }

    /**
     * Non-static so getItem and getCount can read the outer fragments list.
     */
    public class TicketPagerAdapter extends FragmentPagerAdapter {
        private List<TopDateModel> topModels;

        TicketPagerAdapter(FragmentManager fm, List<TopDateModel> topModels) {
            super(fm);
            this.topModels = topModels;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is attached
            // yet, and gets back the instance built in populateTabs.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topModels.get(position).getSpriod();
        }
    }
}
