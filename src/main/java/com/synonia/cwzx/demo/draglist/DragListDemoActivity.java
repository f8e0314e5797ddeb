/*
 * Demo screen that start opens from a calling activity with an explicit intent. The base class
 * inflates the layout from getLayoutId, and initView only logs.
 */
package com.synonia.cwzx.demo.draglist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class DragListDemoActivity extends AbsBaseActivity {
    private static final String LOG_TAG = DragListDemoActivity. class.getSimpleName();
    private static final String DEMO_NAME =  "DragListDemo";

    public DragListDemoActivity() {
    }

    @Override
    protected void initView() {
        Log.i(LOG_TAG, "init===");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drag_list_demo;
    }

    /**
     * The second log runs as soon as the launch request is sent, not when the new screen appears.
     */
    public static void start(Activity context) {
        Log.i(LOG_TAG, "startDragListDemoActivity===");
        Intent starter = new Intent(context, DragListDemoActivity.class);
        context.startActivity(starter);
        Log.i(LOG_TAG, "startDragListDemoActivity===end");
    }
}
