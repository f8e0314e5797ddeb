/*
 * Callbacks the drag helper sends to the adapter: each move step, the pickup of a row, its
 * release, and a finish call.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.support.v7.widget.RecyclerView;

public interface ItemMoveListener {
    void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
    void onItemReleased(RecyclerView.ViewHolder viewHolder);
    void onItemFinished(RecyclerView.ViewHolder viewHolder);
}
