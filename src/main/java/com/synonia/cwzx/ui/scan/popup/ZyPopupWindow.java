/*
 * Shows a full-screen dimmed popup with a grid of summary choices built from the given ModelDao
 * list. It reports the tapped choice to the caller's handler rather than through a listener
 * interface. The grid's adapter reads the list on every call, so the list's size must not change
 * while the popup is showing unless the grid is refreshed.
 */
package com.synonia.cwzx.ui.scan.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.scan.dao.ModelDao;

import java.util.List;

/**
 * 摘要选择弹框：图标网格，点中的名称以Message.obj发给handler（what为0）
 */
public class ZyPopupWindow extends PopupWindow {

    public ZyPopupWindow(final Activity activity, final List<ModelDao> models, final Handler handler) {
        // The last argument makes the window focusable, so it takes key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_summary, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The background color has alpha 0x88, a half-transparent black over the screen behind.
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        setOutsideTouchable(true);
        View root = getContentView();
        // A tap anywhere outside a grid cell closes the popup; grid cells handle their own clicks.
        root.setOnClickListener(v -> dismiss());
        GridView grid = root.findViewById(R.id.gv_summary);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public Object getItem(int position) {
                return models.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and both its icon and its name are reset every time.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_summary, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.iv_summary)).setImageResource(models.get(position).getImageId());
                ((TextView) convertView.findViewById(R.id.tv_summary)).setText(models.get(position).getName());
                return convertView;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // obtainMessage takes a pooled Message with what 0 and the name as obj. The handler's
            // own thread then receives it.
            Message msg = handler.obtainMessage(0, models.get(position).getName());
            handler.sendMessage(msg);
            // The choice is sent before closing, so it is delivered even though the popup
            // disappears right after.
            dismiss();
        });
    }
}
