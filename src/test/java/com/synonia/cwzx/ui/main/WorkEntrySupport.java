/*
 * Reaches a page the way a user does from the main screen. It initialises the SDK, opens
 * MainActivity, selects the work tab and clicks the grid cell whose label equals name. It then
 * opens whatever that click started and asserts that it is cls.
 */
package com.synonia.cwzx.ui.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;

import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

/**
 * 从主界面工作页的功能格子进入页面的测试的共同部分
 */
public abstract class WorkEntrySupport extends CrmTestSupport {

    /** 打开主界面的工作页，点名为name的功能，打开它启动的页面 */
    protected <T extends Activity> T fromWorkTab(String name, Class<T> cls) {
        // 启动页在用户同意隐私协议后初始化SDK，主界面的我的页面用到它
        SdkManager.getInstance().init();
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Clicks each tab whose text is 工作; if none matches, the current tab stays selected.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("工作".equals(tab.getText().toString())) tab.performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_main_work);
        // A RecyclerView has no child views until it is measured and laid out; the 4000-pixel
        // height gives the cells room to be created as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.text_item);
            if (text != null && name.equals(text.getText().toString())) grid.getChildAt(i).performClick();
        }
        // If no cell matched, nothing was started and next fails.
        return next(main, cls);
    }
}
