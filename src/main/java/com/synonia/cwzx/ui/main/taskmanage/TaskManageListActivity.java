/*
 * Shows two task lists as pages of a ViewPager with a TabLayout above them, and opens the search
 * screen for whichever tab was last selected. initView builds the fragment list and the titles in
 * matching order. TaskPagerAdapter serves both from that shared state, and the tab listener keeps
 * selectedTab current so onClick can pass it on as the search type.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.taskmanage.fragment.TaskDidFragment;
import com.synonia.cwzx.ui.main.taskmanage.fragment.TaskDontFragment;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskManageListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.taskTabLayout)
    TabLayout taskTabLayout;

    @BindView(R.id.taskViewPager)
    ViewPager taskViewPager;

    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private List<String> tabTitles = new ArrayList<String>();

    private ArrayList<AbsBaseDragListFragment> fragments = new ArrayList<>();
    /**
     * Position of the last selected tab. 0 is the first page, TaskDontFragment, and start passes
     * this value on as the search type, where 0 picks the matching search fragment.
     */
    private int selectedTab;  //默认为0 为待办事项

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_manage_list_;
    }

    @Override
    protected void initView() {

        ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_");

        searchLayout.setOnClickListener(this);

        // The order here fixes the page positions: index 0 is paired with the first title and with
        // search type 0, index 1 with the second title and type 1.
        fragments.add(new TaskDontFragment());
        fragments.add(new TaskDidFragment());

        tabTitles.add("待办事项");
        tabTitles.add("已办事项");

        taskTabLayout.setTabMode(TabLayout.MODE_FIXED);
        taskTabLayout.addTab(taskTabLayout.newTab().setText(tabTitles.get(0)));
        taskTabLayout.addTab(taskTabLayout.newTab().setText(tabTitles.get(1)));

        // The listener records only the position; the unselected and reselected callbacks do
        // nothing.
        taskTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.log("tab.getPostition " + tab.getPosition());
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //创建adapter
        TaskPagerAdapter taskPagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
        taskViewPager.setAdapter(taskPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the texts shown come from
        // getPageTitle rather than from the tabs added above; the listener added earlier stays
        // registered.
        taskTabLayout.setupWithViewPager(taskViewPager);
        TabLayoutIndicatorHelper.setIndicator(this, taskTabLayout, 12, 12);
    }

    class TaskPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list instance as the activity's fragments field, so the two stay in step.
         */
        private ArrayList<AbsBaseDragListFragment> fragments;

        public TaskPagerAdapter(FragmentManager fragmentManager, ArrayList<AbsBaseDragListFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title; with two fragments, only positions
            // 0 and 1 occur.
            if (position == 0) {
                return tabTitles.get(0);
            } else {
                return tabTitles.get(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                // Passes the remembered tab position; for example, 1 after the second tab was
                // chosen makes the search screen show SearchTaskDidFragment.
                TaskManageSearchListActivity.start(this, selectedTab);
                break;
        }
    }

}
