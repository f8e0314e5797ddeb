/*
 * Exercises the base page states and sends a DealDataRequest as soon as its views are set up.
 * Clicks on the empty, error and no-network views first run the base handlers and then switch the
 * page state.
 */
package com.synonia.cwzx.demo.fragment;

import android.os.Bundle;
import android.view.View;

import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;

public class FragmentDemo extends AbsBaseFragment {
    public FragmentDemo() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        // Sets two page states back to back before the request is sent.
        this.setPageState(1);
        setPageState(4);

        //请求数据测试
        RequestSender.get(new DealDataRequest(this));

    }

    public static FragmentDemo newInstance() {
        FragmentDemo fragment = new FragmentDemo();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_content;
    }

    @Override
    protected void onEmptyViewClick(View rootView) {
        super.onEmptyViewClick(rootView);
        // Empty and error clicks both move to state 5, while a no-network click moves to state 1.
        setPageState(5);

    }

    @Override
    protected void onErrorViewClick(View rootView) {
        super.onErrorViewClick(rootView);
        setPageState(5);

    }

    @Override
    protected void onNoNetworkViewClick(View rootView) {
        super.onNoNetworkViewClick(rootView);
        setPageState(1);

    }
}
