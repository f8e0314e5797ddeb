/*
 * Base fragment that wraps the subclass layout in a StatusLayout and holds an event-bus
 * subscription for its lifetime, registered in onCreate and released in onDestroy. After the view
 * is built, initViews runs, then either onViewCreated(View) or, once a visibility hint has been
 * set, onLazyLoad a single time when the fragment is first visible. Page states are kept as ints
 * and mapped to PageState, and retry taps on the state views go to the matching empty, error or
 * no-network hook.
 */
package com.frame.core.base.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.BaseView;
import com.frame.core.base.views.status.PageState;
import com.frame.core.base.views.status.StatusLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment基类：内容布局外包一层状态布局（1加载中 2空数据 3内容 4错误 5无网络），
 * 注册默认事件总线，在onEvent中收到EventMessage
 */
public abstract class AbsBaseFragment extends Fragment implements BaseView {
    private View contentView;
    private StatusLayout statusLayout;
    /**
     * Also set by showStateView before the view exists, but onCreateView resets it to 3.
     */
    private int pageState = 3;
    /**
     * setUserVisibleHint被调用过：作为ViewPager的一页，首次可见时才调用onLazyLoad
     */
    private boolean lazy;
    /**
     * Never reset, so onLazyLoad runs at most once per fragment instance, even if the view is
     * rebuilt.
     */
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    /**
     * 视图创建完成后调用
     */
    protected abstract void initViews(Bundle savedInstanceState, View contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        statusLayout = StatusLayout.wrap(contentView);
        statusLayout.setOnRetryListener(this::onStateViewClick);
        // Every new view starts in the content state, replacing any state set earlier.
        pageState = 3;
        return statusLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState, contentView);
        if (lazy) {
            tryLazyLoad();
        } else {
            onViewCreated(contentView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; tryLazyLoad then waits until onViewCreated
        // calls it again.
        lazy = true;
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (contentView != null && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad(contentView);
        }
    }

    /**
     * 不在ViewPager中时，initViews之后调用
     */
    protected void onViewCreated(View view) {
    }

    /**
     * 在ViewPager中时，视图创建后首次可见时调用一次
     */
    protected void onLazyLoad(View view) {
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 切换页面状态：1加载中 2空数据 3内容 4错误 5无网络
     */
    public void setPageState(int state) {
        showStateView(state, 0, null);
    }

    /**
     * 首次加载时调用：显示加载中页面，直到请求回来切换状态
     */
    protected void initStateView() {
        setPageState(1);
    }

    public int getPageState() {
        return pageState;
    }

    /**
     * 切换页面状态，空数据、错误、无网络页面显示给定的图片和文字（imageRes为0时用默认的）
     */
    public void showStateView(int state, int imageRes, String text) {
        pageState = state;
        if (statusLayout == null) {
            return;
        }
        // Any value other than 1, 2, 4 or 5, such as 0 or 3, shows the content.
        PageState status = state == 1 ? PageState.LOADING : state == 2 ? PageState.EMPTY
                : state == 4 ? PageState.ERROR : state == 5 ? PageState.NO_NETWORK : PageState.SUCCESS;
        // With imageRes 0 the layout keeps its own image and text, so the text argument is not
        // used in that case.
        if (imageRes == 0) {
            statusLayout.setStatus(status);
        } else {
            statusLayout.setStatus(status, imageRes, text);
        }
    }

    private void onStateViewClick(View view) {
        // Taps while loading or showing content do nothing.
        if (pageState == 2) {
            onEmptyViewClick(view);
        } else if (pageState == 4) {
            onErrorViewClick(view);
        } else if (pageState == 5) {
            onNoNetworkViewClick(view);
        }
    }

    protected void onEmptyViewClick(View view) {
    }

    protected void onErrorViewClick(View view) {
    }

    protected void onNoNetworkViewClick(View view) {
    }

    /**
     * 加载框显示在所在的activity上
     */
    @Override
    public void showLoading(String tag) {
        // Does nothing when the host activity is not a BaseView, including when the fragment is
        // detached and getActivity returns null.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading(tag);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    protected void registerEvent() {
        EventBusUtils.register(this);
    }

    public void postEvent(Object event) {
        EventBusUtils.post(event);
    }

    /**
     * Runs on the main thread for each posted EventMessage; subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
