/*
 * Adapts a caller-supplied fragment list to a ViewPager, returning fragments by position and using
 * the list size as the page count.
 */
package com.synonia.cwzx.preprocess.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 处理viewpager的数据适配
 */

public class FragmentListAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, so changes made to it later show up here.
     */
    private List<Fragment> fragments;


    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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


}
