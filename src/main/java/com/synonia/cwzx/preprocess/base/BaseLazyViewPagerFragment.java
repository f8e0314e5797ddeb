/*
 * Loads a pager page's data once, only when its view exists and it is visible. initViews and
 * setUserVisibleHint each set their flag and call tryLoadData, which runs loadData the first time
 * both hold and then blocks any repeat.
 */
package com.synonia.cwzx.preprocess.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.frame.core.base.views.fragment.AbsBaseFragment;

public abstract class BaseLazyViewPagerFragment extends AbsBaseFragment {

    /**
     * True means data is still pending; it is cleared after the first load, so later visibility
     * changes never reload.
     */
    private boolean loaded = true;//默认情况下是要加载数据的
    private boolean viewCreated;
    private boolean visible;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        viewCreated = true;

        tryLoadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //可见
            visible = true;
            tryLoadData();

        } else {
            //不可见
            visible = false;
            onInvisible();

        }
    }

    // view已创建且可见时只加载一次数据
    private void tryLoadData() {
        if (viewCreated && visible && loaded) {
            loadData();
            loaded = false;
        }
    }

    protected abstract void loadData();

    /**
     * 加载数据前的准备，子类按需覆盖
     */
    protected void setUp() {
    }

    private void onInvisible() {
    }

}
