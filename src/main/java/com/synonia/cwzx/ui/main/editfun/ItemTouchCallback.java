/*
 * Turns ItemTouchHelper events into ItemMoveListener calls. A long press starts a drag in any
 * direction, and each step past another cell calls onItemMove. Pickup calls onItemSelected and
 * release calls onItemReleased; swiping is disabled.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private ItemMoveListener listener;
    public ItemTouchCallback(ItemMoveListener listener){
        this.listener = listener;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up, down, left and right; no swipe
        final  int dragFlags = 15;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    /**
     * Passes the current adapter positions of both cells and returns true, so the helper treats
     * the swap as done.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        listener.onItemMove(source,source.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
        // State 0 is the idle state, whose call carries no holder, so only a pickup reaches
        // onItemSelected.
        if (state != 0) {
            listener.onItemSelected(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int value) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The size reset is skipped while the RecyclerView is computing a layout.
        if (!recyclerView.isComputingLayout()) {
            listener.onItemReleased(viewHolder);
        }
    }
}
