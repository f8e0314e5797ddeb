package com.synonia.cwzx.demo.demobanner;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class BannerDemoActivity extends AbsBaseActivity{
    private static final String LOG_TAG = BannerDemoActivity. class.getSimpleName();

    private static final String DEMO_NAME = "BannerDemo";

    public BannerDemoActivity() {
    }

    @Override
    protected void initView() {
        this.getSupportFragmentManager().a().b(R.id.container, BannerDemoFragment.newInstance()).i();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_demo;
    }

    public static void start(Context context) {
        Log.i(LOG_TAG, "startBannerDemoActivity===");
        Intent starter = new Intent(context, BannerDemoActivity.class);
        context.startActivity(starter);
    }
}
