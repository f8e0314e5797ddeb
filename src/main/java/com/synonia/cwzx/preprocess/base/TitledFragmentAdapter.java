/*
 * Serves fragments from a list to a ViewPager by position, and optionally page titles from a
 * parallel array. Without titles, the superclass's default title is used.
 */
package com.synonia.cwzx.preprocess.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private CharSequence[] titles;

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // When titles are given, the array must be at least as long as the fragment list, or a
        // later position throws ArrayIndexOutOfBoundsException.
        return titles != null ? titles[position] : super.getPageTitle(position);
    }

}
