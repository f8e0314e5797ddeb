/*
 * Keeps a header view for the top group pinned at the top of the list, drawn over the rows. On
 * every layout and scroll, configureHeaderView asks the adapter whether to show it, lets the
 * adapter fill it, and slides it up when the next group pushes it out. A tap on the header toggles
 * that group. The adapter given to setAdapter must also implement PinnedHeaderAdapter, or the cast
 * throws.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 组头悬停在顶部的ExpandableListView：组头由适配器填写，点击悬停的组头收起/展开该组
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface PinnedHeaderAdapter {
        /** 0：不显示组头，1：组头停在顶部，2：组头被下一组推上去 */
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupState(int groupPosition, int state);

        int getGroupState(int groupPosition);

        void setHeaderExpanded(View header, int groupPosition, boolean isExpanded);
    }

    /**
     * The header is not a child of the list, so it is measured, laid out and drawn by hand here.
     */
    private View header;
    /**
     * Result of the last configureHeaderView. Drawing and touch handling both depend on it.
     */
    private boolean headerVisible;
    private PinnedHeaderAdapter adapter;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        header = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured by hand because the list does not measure views it does not contain.
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Repositions the header after every layout, not only on scroll, so it is also correct
        // after data changes.
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) drawChild(canvas, header, getDrawingTime());
    }

    private void configureHeaderView(int firstVisiblePosition) {
        // Splits the flat position into group and child. The child is -1 when the top row is a
        // group row.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed), child = getPackedPositionChild(packed);
        headerVisible = header != null && adapter != null && group >= 0 && adapter.getHeaderState(group, child) != 0;
        if (!headerVisible) return;
        int height = header.getMeasuredHeight(), y = 0;
        View first = getChildAt(0);
        // In state 2, when the top row's bottom is above the header height, the header moves up.
        // Example: header 60 px and row bottom at 40 give y = -20.
        if (adapter.getHeaderState(group, child) == 2 && first != null && first.getBottom() < height) {
            y = first.getBottom() - height;
        }
        // Alpha fades with the shift: (60 - 20) * 255 / 60 = 170, and an unshifted header gets
        // 255. Math.max guards against an unmeasured header of height 0.
        adapter.configureHeader(header, group, child, 255 * (height + y) / Math.max(height, 1));
        adapter.setHeaderExpanded(header, group, isGroupExpanded(group));
        header.layout(0, y, header.getMeasuredWidth(), y + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch within the header is consumed, but only ACTION_UP toggles the group.
        if (headerVisible && ev.getY() <= header.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                if (isGroupExpanded(group)) {
                    collapseGroup(group);
                    // The adapter's group state follows the toggle: 0 after collapsing, 1 after
                    // expanding.
                    adapter.setGroupState(group, 0);
                } else {
                    expandGroup(group);
                    adapter.setGroupState(group, 1);
                }
                // Scrolls so the toggled group sits at the top.
                setSelectedGroup(group);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recomputes on every scroll callback, so the header follows the rows as they move.
        configureHeaderView(firstVisibleItem);
    }
}
