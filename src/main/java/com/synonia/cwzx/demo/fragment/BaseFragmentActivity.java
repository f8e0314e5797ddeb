package com.synonia.cwzx.demo.fragment;

import android.app.Activity;
import android.content.Intent;

import com.frame.core.base.log.Logger;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class BaseFragmentActivity extends AbsBaseActivity {
    public BaseFragmentActivity() {
    }

    @Override
    protected void initView() {
        Logger.info("init==");
        this.getSupportFragmentManager().a().b(R.id.container, FragmentDemo.newInstance()).i();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_demo;
    }

    public static void start(Activity context) {
        Logger.info("startBaseFragmentActivity==");
        Intent starter = new Intent(context, BaseFragmentActivity.class);
        context.startActivity(starter);
    }
}
