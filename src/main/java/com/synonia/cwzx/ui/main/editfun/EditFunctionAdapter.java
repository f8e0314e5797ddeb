/*
 * Shows the user's chosen functions as a grid that the user can reorder by dragging and prune with
 * each cell's delete button. ItemTouchCallback reports drag steps through the ItemMoveListener
 * methods here, which reorder the list and scale the dragged cell. A delete click removes the item
 * and hands it to the OnRemoveListener. The list passed to the constructor is kept, not copied, so
 * both moves and removals change the caller's list, which the caller can then save.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class EditFunctionAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    private List<FunctionItem> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnRemoveListener removeListener;

    /**
     * Called after the item is already out of the list, so the receiver sees the new contents; the
     * grid is redrawn only after it returns.
     */
    public interface OnRemoveListener{
        void onRemove(FunctionItem selectData);
    }

    public EditFunctionAdapter(Context context,@NonNull List<FunctionItem>items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    /**
     * The size check skips moves that would land past the end of the list; otherwise the list and
     * the view move together, so adapter positions stay in step with the data.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder viewHolder,int fromPosition, int toPosition) {
        if (fromPosition < items.size() && toPosition < items.size()) {
            // The item moves, as drawn. For example, moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
            items.add(toPosition, items.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Shrinks the picked-up cell to 80% while it is dragged; onItemReleased sets it back to full
     * size.
     */
    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(0.8f);
        viewHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    @Override
    public void onItemFinished(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridHolder(parent,viewType);
    }

    /**
     * onCreateViewHolder only makes GridViewHolder instances, so this cast always holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridHolder((GridViewHolder)holder,position);
    }


    public GridViewHolder createGridHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater.inflate(R.layout.layout_grid_item,parent,false));
    }

    public void bindGridHolder(GridViewHolder gridHolder, int position) {
        FunctionItem item = items.get(position);
        loadImage(item.imageUrl,gridHolder.icon);
        gridHolder.title.setText(item.name);
        gridHolder.button.setImageResource(R.drawable.function_delete);
        gridHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the item may have been dragged since binding, so use its current position
                int currentPosition = gridHolder.getAdapterPosition();
                if (currentPosition < 0) {
                    return;
                }
                FunctionItem removeItem = items.remove(currentPosition);
                if(removeListener != null) {
                    removeListener.onRemove(removeItem);
                }
                // notifyDataSetChanged rebinds every cell, without a removal animation.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up the name as a drawable resource in the app's own package; any exception is printed
     * rather than thrown.
     */
    public void loadImage(String imageUrl,ImageView imageView){
        try {
            imageView.setImageResource(context.getResources().getIdentifier(imageUrl,"drawable",context.getPackageName()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon,button;
        private TextView title;
        public GridViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv);
            title = view.findViewById(R.id.text);
            button = view.findViewById(R.id.btn);
        }
    }

    /**
     * Optional: with no listener set, a delete still takes the item out of the list and redraws.
     */
    public void setOnRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }
}
