/*
 * Builds the bottom RadioGroup at runtime from TAB_FRAGMENTS and a string array of titles. Each
 * class that can be loaded gets one button and one fragment, and all fragments are added in one
 * transaction. Button ids map back to positions in tabs, and a check change runs showTab, which
 * shows that tab and hides every other one.
 */
package com.synonia.cwzx;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.preprocess.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换首页、工作、消息、我的。
 * Each tab fragment is added once and switched with show/hide, so the tabs refresh in
 * onHiddenChanged. Tabs are named by class; a fragment that is not in the build gets no tab.
 */
public class MainActivity extends BaseActivity {

    /**
     * Each class name also serves as the fragment tag, which lets initView find fragments the
     * manager already holds after the activity is recreated.
     */
    private static final String[] TAB_FRAGMENTS = {"com.synonia.cwzx.ui.IndexFragment",
            "com.synonia.cwzx.ui.WorkFragment", "com.synonia.cwzx.ui.ContactsMainFragment",
            "com.synonia.cwzx.ui.MineFragment"};

    private final List<Fragment> tabs = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        RadioGroup tabBar = findViewById(R.id.rg_main_tabs);
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENTS[i]);
            // Fragment.instantiate throws InstantiationException when the class is missing or
            // cannot be created; the catch then skips that tab.
            try {
                if (fragment == null) {
                    fragment = Fragment.instantiate(this, TAB_FRAGMENTS[i]);
                }
            } catch (Fragment.InstantiationException e) {
                Logger.e("no tab " + TAB_FRAGMENTS[i]);
                continue;
            }
            RadioButton tab = new RadioButton(this);
            // Ids run 1, 2, 3 over the tabs actually created, so showTab(checkedId - 1) lands on
            // the right entry even when a class was skipped.
            tab.setId(tabs.size() + 1);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            // titles is indexed by i, not by tab count, so each title stays with its class; the
            // array needs at least as many entries as TAB_FRAGMENTS.
            tab.setText(titles[i]);
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            tabBar.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
            // A fragment found by tag is already added, so it is not added twice.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_main_container, fragment, TAB_FRAGMENTS[i]);
            }
            // Every tab but the first is hidden, so only the first one shows before any check.
            if (!tabs.isEmpty()) {
                transaction.hide(fragment);
            }
            tabs.add(fragment);
        }
        transaction.commit();
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId - 1));
        // Checking id 1 fires the listener, which shows the first tab.
        tabBar.check(1);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                transaction.show(tabs.get(i));
            } else {
                transaction.hide(tabs.get(i));
            }
        }
        transaction.commit();
    }
}
