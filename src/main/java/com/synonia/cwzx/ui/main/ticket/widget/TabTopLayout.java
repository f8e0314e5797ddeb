/*
 * Builds one tab per ViewPager page inside a horizontal LinearLayout, each tab being a thin
 * colored bar above a title. setTabTopColors must be called before setViewPager, because the
 * colors are read only while the tabs are built. Tapping a tab sets the pager's current item, and
 * a page-change listener calls select, which bolds and darkens the chosen title and marks its tab
 * selected. This keeps the pager and the tabs in step in both directions.
 */
package com.synonia.cwzx.ui.main.ticket.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 收票详情的期间标签栏：每个标签上方一条该期间状态的颜色，标题取自ViewPager的页标题，选中的标签加粗
 */
public class TabTopLayout extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private List<Integer> tabTopColors;
    private ViewPager viewPager;

    public TabTopLayout(Context context) {
        this(context, null);
    }

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll view holds a single child, tabContainer, which carries all the tabs.
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    /**
     * 各标签顶部的颜色，按页的顺序
     */
    public void setTabTopColors(List<Integer> colors) {
        this.tabTopColors = colors;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Old tabs are removed first, so a second call rebuilds the tabs from the pager's adapter
        // as it is at that moment.
        tabContainer.removeAllViews();
        // The adapter must already be set on the pager. Tabs are built from its count once and do
        // not follow later changes to the adapter.
        PagerAdapter adapter = pager.getAdapter();
        int padding = dp(14);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, dp(10), padding, dp(10));
            tab.setTextColor(Color.DKGRAY);
            View top = new View(getContext());
            // Missing or too few colors fall back to light gray. For example, 2 colors for 4 pages
            // leaves pages 2 and 3 light gray.
            top.setBackgroundColor(tabTopColors != null && i < tabTopColors.size() ? tabTopColors.get(i) : Color.LTGRAY);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(3)));
            item.addView(tab);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(item);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the current page right away, since onPageSelected fires only on later page
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) tabContainer.getChildAt(i);
            // Index 1 is the title because setViewPager adds the color bar at index 0.
            TextView tab = (TextView) item.getChildAt(1);
            tab.getPaint().setFakeBoldText(i == position);
            tab.setTextColor(i == position ? Color.BLACK : Color.DKGRAY);
            item.setSelected(i == position);
        }
    }

    /**
     * Converts dp to pixels for this screen's density and truncates the result. For example, 14 at
     * density 3.0 gives 42.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
