/*
 * Shortens TabLayout's indicator by giving each tab view equal weight plus side margins, converted
 * from dp to pixels.
 */
package com.synonia.cwzx.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 缩短TabLayout指示线：给每个标签左右留出边距（dp）
 */
public class TabLayoutIndicatorHelper {

    public static void setIndicator(Context context, TabLayout tabLayout, int leftDp, int rightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Child 0 of a TabLayout is its internal tab strip, and each child of the strip is one tab
        // view.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Example: 10 dp at density 3 gives 30 px. The int cast truncates any fraction.
            params.leftMargin = (int) (leftDp * density);
            params.rightMargin = (int) (rightDp * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
