/*
 * Plain holder that pairs a fragment with its page title and tag; the fields are public and set
 * directly.
 */
package com.frame.core.base.components.viewpager;

import android.support.v4.app.Fragment;

/**
 * ViewPager中的一页：标题、fragment和它的tag
 */
public class FragmentInfo {
    public String title;
    public Fragment fragment;
    public String tag;
}
