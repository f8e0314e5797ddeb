/*
 * Shows the user's functions on the home screen as a list that mixes text headers and grid cells;
 * tapping a cell opens its function's screen. getItemViewType picks type 0 for entries whose
 * isTitle is set and 1 for the rest, and onCreateViewHolder and onBindViewHolder use that number
 * to choose the layout and the holder. Unread counts supplied through setUnreadCounts are matched
 * to cells by function type and shown as a badge.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;

import java.util.List;

public class FunctionHomeAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<FunctionItem> items;
    private List<WorkFunctionNumModel> unreadCounts;
    private Context context;
    public FunctionHomeAdapter(Context context,@NonNull List<FunctionItem>items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a text header and any other type a grid cell, matching the values
        // getItemViewType returns.
        return viewType == 0 ? new TextViewHolder(inflater.inflate(R.layout.layout_function_text,parent,false))
                :new GridViewHolder(inflater.inflate(R.layout.item_index_work_grid,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.title.setText(items.get(position).name);
        }else{
            // Holders are reused, so the click handler and the badge state are set on every bind
            // rather than once.
            GridViewHolder gridHolder = (GridViewHolder) holder;
            FunctionItem item = items.get(position);
            loadImage(item.imageUrl,gridHolder.icon);
            gridHolder.title.setText(item.name);
            gridHolder.container.setOnClickListener(v -> openFunction(item,v));
            int count = getUnreadCount(item.type);
            // The badge is hidden when the count is 0 or -1 because a reused cell may still show
            // an earlier count; INVISIBLE keeps its space, so cells stay the same size.
            if(count > 0) {
                gridHolder.unreadBadge.setVisibility(View.VISIBLE);
                gridHolder.unreadBadge.setText(String.valueOf(count));
            }else{
                gridHolder.unreadBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The report call is made before the class is loaded, so it happens even when the class name
     * doesn't resolve; a ClassNotFoundException is printed and nothing opens.
     */
    private void openFunction(FunctionItem item, View v) {
        String className = item.getClassName();
        try {
            ReportUtils.reportEvent("FUNCTION_WORK_" + item.getType());
            Class<?> mClass = Class.forName(className);
            Intent intent = new Intent(context, mClass);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String imageUrl,ImageView imageView){
        try {
            imageView.setImageResource(context.getResources().getIdentifier(imageUrl,"drawable",context.getPackageName()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the count of the first entry with the same type, or -1 when no
     * counts are set or none match; for example, type 3 with counts for types 1 and 2 gives -1.
     */
    private int getUnreadCount(int type) {
        if (unreadCounts != null && unreadCounts.size() > 0) {
            for (int i = 0; i < unreadCounts.size(); i++) {
                WorkFunctionNumModel workFunctionNumModel = unreadCounts.get(i);
                if (type == workFunctionNumModel.getType()) {
                    return workFunctionNumModel.getNum();
                }
            }
        }
        return -1;
    }

    /**
     * Only stores the list; cells show the new counts after the adapter is next notified and
     * rebinds them.
     */
    public void setUnreadCounts(List<WorkFunctionNumModel> unreadCounts) {
        this.unreadCounts = unreadCounts;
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
        private ImageView icon;
        private TextView title,unreadBadge;
        private RelativeLayout container;
        GridViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item);
            title = view.findViewById(R.id.text_item);
            container = view.findViewById(R.id.item_rl);
            unreadBadge = view.findViewById(R.id.unread_work_number);
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        TextViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text);
        }
    }

}
