/*
 * Callbacks for the start, each step and the end of a row drag, each given the holders and adapter
 * positions involved.
 */
package com.frame.core.base.components.recycler.drag;

import android.support.v7.widget.RecyclerView;

public interface ItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
