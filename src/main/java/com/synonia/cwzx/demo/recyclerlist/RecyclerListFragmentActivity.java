package com.synonia.cwzx.demo.recyclerlist;

import android.app.Activity;
import android.content.Intent;

import com.frame.core.base.log.Logger;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class RecyclerListFragmentActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_demo;
    }

    @Override
    protected void initView() {
        Logger.log("init==");
        // Shows the linear demo fragment in R.id.container.
        getSupportFragmentManager().a().b(R.id.container, new LinearListDemoFragment()).i();

    }

    /**
     * Launches this activity from act with an explicit intent that carries no extras.
     */
    public static void start(Activity act) {
        Logger.log("startRecyclerListFragmentActivity==");
        Intent intent = new Intent(act, RecyclerListFragmentActivity.class);
        act.startActivity(intent);
    }
}
