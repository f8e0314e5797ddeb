/*
 * Search screen that supplies the hint text and a CustomerSearchListFragment as its content, and
 * turns each search key into event code 501, which that fragment's onEvent handles to start a new
 * query.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.support.v4.app.Fragment;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.BaseSearchActivity;
import com.synonia.cwzx.ui.main.potentialcustomer.fragment.CustomerSearchListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HideCustomerSearchListActivity extends BaseSearchActivity {

    @Override
    public void initialize() {
    }

    @NotNull
    @Override
    public String getSearchHint() {
        return getString(R.string.please_input_cname);
    }

    @Override
    public void toSearch(@Nullable String searchKey) {
        // The key is passed through as is, null included, and becomes the fragment's searchName
        // and so its cusname request parameter.
        postEvent(new EventMessage(501, searchKey));
    }

    @NotNull
    @Override
    public Fragment getFragment() {
        return new CustomerSearchListFragment();
    }
}
