/*
 * Gives every screen a shared startup: initBase binds views, sets the status bar color, runs the
 * subclass's initView, attaches retry handling and registers on EventBus. setPageState wraps the
 * view returned by getStatusView in a StatusLayout on first use and keeps the last state for
 * getPageState. An unauthorized event logs the user out once, guarded by a shared flag in
 * HttpClient. onDestroy unregisters from EventBus, and back also hides the soft keyboard.
 */
package com.synonia.cwzx.preprocess.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.frame.core.base.basehttp.callback.UnauthorizedEvent;
import com.frame.core.base.basehttp.client.HttpClient;
import com.frame.core.base.views.AbsBaseActivity;
import com.frame.core.base.views.status.PageState;
import com.frame.core.base.views.status.StatusLayout;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.mine.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * func: activity基类
 */

public abstract class BaseActivity extends AbsBaseActivity {

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;

    private StatusLayout statusLayout;//包裹activity view的状态布局
    private PageState pageState;

    public static int pageSize = 20;


    @Override
    protected void initBase() {
        ButterKnife.bind(this);
        setStatusBarColor(R.color.common_blue_dark_2249f3);//设置状态栏颜色
        initView();
        // statusLayout is only created by setPageState, so the retry listener is attached only if
        // initView already set a page state.
        if (statusLayout != null) {
            statusLayout.setOnRetryListener(this::onStatusRetry);
        }//点击状态布局时重试

        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when already done.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void onStatusRetry(View v) {
        onRetry();
    }

    protected abstract void initView();

    /**
     * func: 点击状态布局时调用，子类可重写
     */
    protected void onRetry() {

    }


    //设置状态的方法
    public void setPageState(PageState state) {
        // Subclasses must override getStatusView to return a view, since the base version returns
        // null and this throws.
        if (getStatusView() == null) {
            throw new IllegalStateException("no bind StatusView, can not set current page status");
        }
        // The wrapper is built on the first call and reused, so later calls only change its
        // status.
        if (statusLayout == null) {
            statusLayout = StatusLayout.wrap((Object) getStatusView());
        }
        statusLayout.setStatus(state);
        pageState = state;
    }

    public PageState getPageState() {
        return pageState;
    }

    public View getStatusView() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalid(UnauthorizedEvent ev) {
        // Checking and then clearing the shared flag means a burst of unauthorized events triggers
        // one logout, until the flag is set true again.
        if (HttpClient.handleUnauthorized) {
            HttpClient.handleUnauthorized = false;
            SettingActivity.logout(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusLayout = null;
        // Pairs with the registration in initBase so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void back(View view) {
        //隐藏键盘
        super.back(view);
        if(this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService( Context
                    .INPUT_METHOD_SERVICE);
            if(inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus()
                    .getWindowToken() != null) {
               inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                       InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
