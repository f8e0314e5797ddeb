/*
 * Shows child fragments in a ViewPager with a TabLayout above it. initViews asks the subclass for
 * its page list once and feeds it to a FragmentPagerAdapter on the child fragment manager. The
 * tabs then take their titles from getPageTitle, and the initViewPager hook runs last.
 */
package com.frame.core.base.views.tabviewpager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.components.viewpager.FragmentInfo;
import com.frame.core.base.views.fragment.AbsBaseFragment;

import java.util.ArrayList;

/**
 * 顶部标签加ViewPager的页面，每页由getFragments给出，标签文字是FragmentInfo.title
 */
public abstract class AbsViewPagerFragment extends AbsBaseFragment {
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.frame_view_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        // The list is read only here. The adapter keeps this reference, so the count and titles
        // follow whatever list the subclass returned.
        final ArrayList<FragmentInfo> fragments = getFragments();
        viewPager = contentView.findViewById(ResourceIds.id.frame_view_pager);
        // The child fragment manager keeps the pages nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position).fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).title;
            }
        });
        ((TabLayout) contentView.findViewById(ResourceIds.id.frame_tab_layout)).setupWithViewPager(viewPager);
        initViewPager();
    }

    protected abstract ArrayList<FragmentInfo> getFragments();

    /**
     * ViewPager和标签设置好之后调用
     */
    protected void initViewPager() {
    }

    public void setCurrentTab(int position) {
        // Needs initViews to have run, because viewPager is set there.
        viewPager.setCurrentItem(position);
    }
}
