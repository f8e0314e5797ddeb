/*
 * Measures its height as AT_MOST a very large size, so the list is as tall as all its rows and
 * leaves scrolling to an enclosing ScrollView.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部行的ListView，放在ScrollView中使用
 */
public class LListView extends ListView {

    public LListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size clear of the two MeasureSpec mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
