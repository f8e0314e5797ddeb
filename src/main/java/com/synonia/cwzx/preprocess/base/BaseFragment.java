/*
 * Binds views to the fragment's root view, then calls the subclass's initData, so bound fields are
 * ready there.
 */
package com.synonia.cwzx.preprocess.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.frame.core.base.views.fragment.AbsBaseFragment;

public abstract class BaseFragment extends AbsBaseFragment {

    @Override
    protected void initViews(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        initData();
    }

    protected abstract void initData();


}
