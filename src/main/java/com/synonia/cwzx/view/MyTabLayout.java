/*
 * Sets tab titles in list order. The loop stops at the shorter of the title list and the tab
 * count, so extra titles or tabs are left unchanged.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.util.List;

/**
 * 按顺序给各个标签设置标题的TabLayout
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(List<String> titles) {
        for (int i = 0; i < titles.size() && i < getTabCount(); i++) {
            getTabAt(i).setText(titles.get(i));
        }
    }
}
