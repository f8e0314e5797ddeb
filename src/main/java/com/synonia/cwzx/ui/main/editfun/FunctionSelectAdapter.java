/*
 * Lists every function under its tab headers, with an add or delete button on each cell, so the
 * user can pick which functions to show. Header rows and grid cells are told apart by isTitle, as
 * on the home screen. A button tap asks the select or deselect listener first, and the item's
 * isSelect flag changes only when that listener returns true.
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

import java.util.List;

public class FunctionSelectAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<FunctionItem> items;
    private Context context;
    private OnSelectListener selectListener;
    private OnDeselectListener deselectListener;
    public FunctionSelectAdapter(Context context,@NonNull List<FunctionItem>items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new TextViewHolder(inflater.inflate(R.layout.layout_function_text,parent,false))
                :new GridViewHolder(inflater.inflate(R.layout.layout_grid_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.textView.setText(items.get(position).name);
        }else{
            GridViewHolder gridHolder = (GridViewHolder) holder;
            FunctionItem item = items.get(position);
            loadImage(item.imageUrl,gridHolder.icon);
            gridHolder.title.setText(item.name);
            // The icon follows isSelect: delete for a chosen function and add otherwise, so it
            // flips once a tap is accepted and the list redraws.
            gridHolder.button.setImageResource(item.isSelect ? R.drawable.function_delete : R.drawable.function_add);
            gridHolder.button.setOnClickListener(v -> onItemClick(position,v));
        }
    }

    /**
     * With isSelect false the tap goes to selectListener, and with isSelect true to
     * deselectListener. If the matching listener is missing or returns false, nothing changes; for
     * example, a select listener returning false leaves the add icon in place. After an accepted
     * change the whole list is redrawn.
     */
    private void onItemClick(int position,View v) {
        FunctionItem item = items.get(position);
        if(!item.isSelect && selectListener != null){
          if(selectListener.onSelect(item)){
              item.isSelect = true;
              notifyDataSetChanged();
          }
        }else if(item.isSelect && deselectListener != null){
            if(deselectListener.onDeselect(item)){
                item.isSelect = false;
                notifyDataSetChanged();
            }
        }
    }

    public void loadImage(String imageUrl,ImageView imageView){
        try {
            imageView.setImageResource(context.getResources().getIdentifier(imageUrl,"drawable",context.getPackageName()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return !items.get(position).isTitle ? 1 :0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon,button;
        private TextView title;
        GridViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv);
            title = view.findViewById(R.id.text);
            button = view.findViewById(R.id.btn);
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        TextViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
        }
    }
    /**
     * Return true to accept the selection; the adapter then sets isSelect and redraws.
     */
    public interface OnSelectListener {
        boolean onSelect(FunctionItem item);
    }
    /**
     * Return true to accept the removal; the adapter then clears isSelect and redraws.
     */
    public interface OnDeselectListener {
        boolean onDeselect(FunctionItem item);
    }
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
    public void setOnDeselectListener(OnDeselectListener listener) {
        this.deselectListener = listener;
    }
}
