/*
 * An adapter base for drag-to-reorder lists. The drag callback calls onItemDragMoving each time
 * the dragged row passes another row; the adapter then moves the item inside data and reports the
 * move to the RecyclerView. The start and end hooks are empty for subclasses, and isItemDraggable
 * returns true here.
 */
package com.frame.core.base.components.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 可以长按拖动排序的适配器，配合ItemDragCallback使用：拖动经过的行随之交换数据位置。
 */
public abstract class ItemDragAdapter<T> extends SuperBaseAdapter<T> {

    public ItemDragAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public boolean isItemDraggable() {
        return true;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * 把拖动的行移到目标行的位置，中间的行依次挪动一格
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter positions count header rows, so the header count is subtracted to get indexes
        // into data.
        int from = source.getAdapterPosition() - getHeaderCount();
        int to = target.getAdapterPosition() - getHeaderCount();
        // Adjacent swaps carry the item step by step: from 1 to 3 swaps (1,2) then (2,3), so the
        // item lands at 3 and the old items 2 and 3 move up one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // The notification uses header-inclusive adapter positions, because those are the
        // positions the RecyclerView lays out.
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
    }
}
