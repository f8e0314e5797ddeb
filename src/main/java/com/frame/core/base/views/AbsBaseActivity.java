/*
 * The base activity. onCreate inflates getLayoutId(), sets it as the content view, then calls
 * initBase, which by default calls the subclass's initView. It also provides a reused progress
 * dialog for the BaseView loading calls, toasts, registration on the event bus with an empty
 * main-thread onEvent for subclasses to override, a back handler for the title bar, and status bar
 * coloring. The dialog is dismissed in onDestroy.
 */
package com.frame.core.base.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类：设置布局，调用初始化，提供加载框、提示、事件和标题栏的常用方法
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements BaseView {
    /** 子类静态方法（如start）里打日志用的标签 */
    public static final String TAG = "BaseActivity";
    private View contentView;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and kept, so getContentView can return the same
        // root.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        initBase();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化的入口，子类可在initView前后加入公共的初始化
     */
    protected void initBase() {
        initView();
    }

    protected abstract void initView();

    public View getContentView() {
        return contentView;
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * 标题栏左侧区域点击返回
     */
    protected void initTitleBar() {
        View left = findViewById(ResourceIds.id.titlebar_left_rl);
        if (left != null) {
            // A layout without the left title bar area is skipped; otherwise a click on it calls
            // back, which finishes the activity.
            left.setOnClickListener(this::back);
        }
    }

    public void back(View view) {
        finish();
    }

    protected void setStatusBarColor(int colorRes) {
        // The status bar color can be set only on API 21 and above; on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void showLoading(String tag) {
        // The dialog is created once and reused, getting a new message on each call; a touch
        // outside it does not close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(tag);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard lets hideLoading be called when no dialog has been shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 注册到默认事件总线，之后在onEvent中收到EventMessage
     */
    protected void registerEvent() {
        // Registering works for every subclass because onEvent below is a @Subscribe method, which
        // EventBus requires of a subscriber.
        EventBusUtils.register(this);
    }

    public void postEvent(Object event) {
        EventBusUtils.post(event);
    }

    /** postEvent的简写（搜索页用） */
    public void post(Object event) {
        postEvent(event);
    }

    /**
     * Delivered on the main thread, so overrides can touch views directly; only EventMessage
     * events reach this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so its window is not left
        // attached to a dead activity.
        hideLoading();
        super.onDestroy();
    }
}
