/*
 * Pops up a full-width list of user codes over a faded activity; picking one writes it into the
 * given TextView and dismisses the popup. The constructor inflates the layout and wires the list
 * through an inner adapter over the shared userCodes list. It then sets the activity window alpha
 * to 0.5, and the dismiss listener puts it back to 1. Focus and outside touchability let a tap
 * outside close the popup, which also restores the alpha.
 */
package com.synonia.cwzx.ui.login.verify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;

public class UserCodePopup extends PopupWindow {
    private Activity activity;
    /**
     * Read by both the adapter and the click handler, which index it with the same list positions.
     */
    ArrayList<String> userCodes;
    private TextView targetText;

    public UserCodePopup(Activity context, TextView view, ArrayList<String> data) {
        activity = context;
        userCodes = data;
        targetText = view;

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        @SuppressLint("InflateParams") final View popupView = layoutInflater.inflate(R.layout.resetpsw_usercodelayout, null);
        // init the list
        initList(popupView);

        // set the popupwindow's layout
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // focusable and touchable outside, so touching outside the popupwindow dismisses it
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setWindowAlpha(0.5f);
        // A ColorDrawable of 0x000000 has zero alpha, so the popup background is transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        setOnDismissListener(this::restoreWindowAlpha);
    }

    private void restoreWindowAlpha(){
        setWindowAlpha(1f);
    }
    /**
     * set the window alpha
     */
    public void setWindowAlpha(float alpha){
        // Changes the activity's own window attributes, so the screen behind the popup fades
        // rather than the popup itself.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //具体设置窗口的透明度是在这里。1.0完全不透明，0.0完全透明
        activity.getWindow().setAttributes(lp);
    }

    /**
     * set up the list of the popupwindow-view
     */
    private void initList(View contentView) {
        ListView mListView = contentView.findViewById(R.id.mListview);
        mListView.setAdapter(new UserCodeAdapter());
        mListView.setOnItemClickListener(this::onUserCodeSelected);
    }

    /**
     * The position indexes userCodes directly, matching the adapter, which maps each position to
     * the same entry.
     */
    private void onUserCodeSelected(AdapterView adapterView, View view, int pointion, long id) {
        targetText.setText(userCodes.get(pointion));
        dismiss();
    }

    class UserCodeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userCodes.size();
        }
        @Override
        public Object getItem(int position) {
            return userCodes.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder kept in the tag, so the id lookup runs only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = NetworkUtils.inflateView(R.layout.item_usercode_list);
                viewHolder.userCodeText = convertView.findViewById(R.id.userCodeTv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String userCode = userCodes.get(position);
            viewHolder.userCodeText.setText(userCode);
            return convertView;
        }

        class ViewHolder {
            TextView userCodeText;
        }
    }

    public void showAtCenter(View parent) {
        // Centres the popup in the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
