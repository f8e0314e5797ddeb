package com.synonia.cwzx.demo.pageview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class PageViewDemoActivity extends AbsBaseActivity{
    private static final String LOG_TAG = PageViewDemoActivity. class.getSimpleName();
    private static final String DEMO_NAME =  "DragListDemo";

    public PageViewDemoActivity() {
    }

    @Override
    protected void initView() {
        Log.i(LOG_TAG, "init===");
        this.getSupportFragmentManager().a().b(R.id.container, new PageViewFragment()).i();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_demo;
    }

    public static void start(Activity context) {
        Log.i(LOG_TAG, "startPageViewDemoActivity===");
        Intent starter = new Intent(context, PageViewDemoActivity.class);
        context.startActivity(starter);
        Log.i(LOG_TAG, "startPageViewDemoActivity===end");
    }
}
