/*
 * Gives the view pager base class five tabs that alternate between the drag list and grid list
 * demos, then selects tab index 1.
 */
package com.synonia.cwzx.demo.pageview;

import com.frame.core.base.components.viewpager.FragmentInfo;
import com.frame.core.base.log.Logger;
import com.frame.core.base.views.tabviewpager.AbsViewPagerFragment;
import com.synonia.cwzx.demo.draglist.DragListDemoFragment;
import com.synonia.cwzx.demo.recyclerlist.GridListDemoFragment;

import java.util.ArrayList;

public class PageViewFragment extends AbsViewPagerFragment {

    @Override
    protected ArrayList<FragmentInfo> getFragments() {
        ArrayList<FragmentInfo> fragmentInfos = new ArrayList<>();
        for(int i = 0; i < 5; ++i) {
            FragmentInfo info = new FragmentInfo();
            info.title = "测试";
            // even pages show the drag list, odd pages the grid list
            if(i % 2 == 0) {
                info.fragment = new DragListDemoFragment();
            } else {
                info.fragment = new GridListDemoFragment();
            }
            // Each tag is the index times ten, so tabs 0 to 4 get the tags 0, 10, 20, 30 and 40.
            info.tag = String.valueOf(i * 10);
            Logger.info("getFragments==" + info.title);
            fragmentInfos.add(info);
        }

        return fragmentInfos;
    }

    @Override
    protected void initViewPager() {
        // Index 1 holds a GridListDemoFragment, because odd indexes get the grid list.
        setCurrentTab(1);
    }
}
