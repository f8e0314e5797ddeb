/*
 * Hosts the financial list screen. On view setup it reuses a list fragment already attached to the
 * container, or adds a new one, and makes the search bar open the search activity. getListFragment
 * hands that child to other fragments, such as SearchFilter when it sits under this one.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.os.Bundle;
import android.view.View;

import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;

/**
 * @Title: FinancialFragment
 * @Description: 财务管理 首页
 */
public class FinancialFragment extends AbsBaseFragment {
    private FinancialListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        setPageState(3);
        // Looking up by container id first stops a second list fragment being added when the
        // framework re-creates child fragments after a configuration change.
        listFragment = (FinancialListFragment) getChildFragmentManager().findFragmentById(R.id.financial_container);
        if (listFragment == null) {
            listFragment = new FinancialListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.financial_container, listFragment).commit();
        }

        // Taps anywhere in the search container start the search activity.
        contentView.findViewById(R.id.ll_common_tosearch_container).setOnClickListener(v -> openSearch(v));
    }

    private void openSearch(View v) {
        FinancialSearchActivity.Companion.toSearchFinancial(getContext());
    }


    public FinancialListFragment getListFragment() {
        return listFragment;
    }
}
