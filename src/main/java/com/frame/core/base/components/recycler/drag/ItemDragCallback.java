/*
 * ItemTouchHelper callback that lets data rows be dragged in any direction when the adapter allows
 * long-press dragging, while header and footer rows get no movement at all. Swiping is switched
 * off by isItemViewSwipeEnabled returning false. A drag start marks the row's view with a tag, and
 * clearView reports the drag end only when that tag is true and then clears it, so each drag ends
 * once. onMove accepts only targets of the same view type, and onMoved passes each accepted move
 * to the adapter.
 */
package com.frame.core.base.components.recycler.drag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.components.recycler.adapter.ItemDragAdapter;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    ItemDragAdapter dragAdapter;
    /**
     * Fraction of the row's size it must be dragged over another before a move is attempted: 0.1
     * means 10%.
     */
    float moveThreshold = .1f;
    /**
     * Fraction of the row's size that counts as a swipe.
     */
    float swipeThreshold = .7f;
    int dragFlags = ItemTouchHelper.UP
            | ItemTouchHelper.DOWN
            | ItemTouchHelper.LEFT
            | ItemTouchHelper.RIGHT;
    /**
     * Defines allowed move flags when swiping takes place.
     * Do not confuse with {@link #dragFlags}
     */
    int swipeFlags = ItemTouchHelper.END;

    public ItemDragCallback(ItemDragAdapter dragAdapter) {
        this.dragAdapter = dragAdapter;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return dragAdapter.isItemDraggable();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Header and footer rows never start a drag, so they are never tagged.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isHeaderOrFooter(viewHolder)) {
            dragAdapter.onItemDragStart(viewHolder);
            viewHolder.itemView.setTag(ResourceIds.id.BaseQuickAdapter_dragging_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isHeaderOrFooter(viewHolder)) {
            return;
        }
        // Views never dragged have no tag, so null is checked before unboxing. Setting it back to
        // false keeps a later clearView from reporting another end.
        if (viewHolder.itemView.getTag(ResourceIds.id.BaseQuickAdapter_dragging_support) != null && (Boolean) viewHolder.itemView.getTag(ResourceIds.id.BaseQuickAdapter_dragging_support)) {
            dragAdapter.onItemDragEnd(viewHolder);
            viewHolder.itemView.setTag(ResourceIds.id.BaseQuickAdapter_dragging_support, false);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isHeaderOrFooter(viewHolder)) {
            // No drag or swipe directions, so the row cannot be moved.
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only rows of the same view type can trade places; when this is true ItemTouchHelper goes
        // on to call onMoved.
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //do nothing
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // Only the two holders are passed; the adapter reads the positions from them.
        dragAdapter.onItemDragMoving(viewHolder, target);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.moveThreshold;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return this.swipeThreshold;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMoveThreshold(float moveThreshold) {
        this.moveThreshold = moveThreshold;
    }

    public void setDragFlags(int dragFlags) {
        this.dragFlags = dragFlags;
    }

    public void setSwipeFlags(int swipeFlags) {
        this.swipeFlags = swipeFlags;
    }

    /**
     * Classifies rows by the adapter's fixed header and footer view types.
     */
    private boolean isHeaderOrFooter(RecyclerView.ViewHolder viewHolder) {
        int viewType = viewHolder.getItemViewType();
        return viewType == SuperBaseAdapter.ItemViewTypes.HEADER_VIEW_TYPE || viewType == SuperBaseAdapter.ItemViewTypes.FOOTER_VIEW_TYPE;
    }
}
