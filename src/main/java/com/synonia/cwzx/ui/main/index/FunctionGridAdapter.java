package com.synonia.cwzx.ui.main.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;

import java.util.List;

/**
 * Grid of function items followed by one fixed "编辑" cell. Badge numbers come from the optional
 * per-type counts.
 */
public class FunctionGridAdapter extends BaseAdapter {
    private Context context;
    private List<FunctionItem> functionItems;
    private List<WorkFunctionNumModel> workFunctionNums;

    @Override
    public Object getItem(int position) {
        return getFunctionItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FunctionGridAdapter(Context context, List<FunctionItem> functionItems) {
        this.context = context;
        this.functionItems = functionItems;
    }

    /**
     * One extra cell is added for the trailing edit entry, so the count is never below 1, even
     * when the list is null.
     */
    @Override
    public int getCount() {
        int count;
        if (functionItems != null) {
            count = functionItems.size() + 1;
        } else {
            count = 1;
        }
        return count;
    }

    public FunctionItem getFunctionItem(int i) {
        return functionItems != null && functionItems.size() != 0 ? functionItems.get(i) : null;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe_category, null);
            viewHolder.iconView = convertView.findViewById(R.id.iv_item);
            viewHolder.titleView = convertView.findViewById(R.id.text_item);
            viewHolder.unreadView = convertView.findViewById(R.id.unread_work_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The last position is always the edit cell, whatever the list holds.
        if (position == getCount() - 1) {
            viewHolder.titleView.setText("编辑");
            viewHolder.iconView.setImageResource(R.drawable.function_edit);
            viewHolder.unreadView.setVisibility(View.INVISIBLE);
        } else {
            FunctionItem item = getFunctionItem(position);
            viewHolder.titleView.setText(item.getName());
            loadImage(item.imageUrl, viewHolder.iconView);
            int num = getNumByType(item.getType());
            if (num > 0) {
                viewHolder.unreadView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setText(String.valueOf(num));
            } else {
                viewHolder.unreadView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Returns the first count whose type matches, or -1 when none does. Any value of 0 or below
     * hides the badge.
     */
    private int getNumByType(int type) {
        if (workFunctionNums != null && workFunctionNums.size() > 0) {
            for (int i = 0; i < workFunctionNums.size(); i++) {
                WorkFunctionNumModel model = workFunctionNums.get(i);
                if (type == model.getType()) {
                    return model.getNum();
                }
            }
        }
        return -1;
    }

    /**
     * Setting the counts does not refresh the grid; call notifyDataSetChanged afterwards.
     */
    public void setWorkFunctionNums(List<WorkFunctionNumModel> workFunctionNums) {
        this.workFunctionNums = workFunctionNums;
    }

    /**
     * imageUrl is used as a drawable resource name in this package. getIdentifier returns 0 for an
     * unknown name. Exceptions are only logged.
     */
    private void loadImage(String url, ImageView imageView) {
        try {
            imageView.setImageResource(context.getResources().getIdentifier(url, "drawable", context.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView unreadView;
    }
}
