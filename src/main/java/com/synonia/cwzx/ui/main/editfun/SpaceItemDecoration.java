/*
 * Adds the same gap to the left of and below every item, so cells in a grid are spaced evenly in
 * both directions.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private int spacing = 1;
    public SpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels and don't depend on position; with spacing 8, each cell gets 8 px
        // on its left and 8 px below.
        outRect.left = spacing ;
        outRect.bottom = spacing ;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
