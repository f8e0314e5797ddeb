/*
 * Shows a list of DatumMainBean entries that the caller passes in the fragment arguments as a
 * serialized list under EXTRA_RESULT_LIST_KEY, and draws each row with DatumResultListItem.
 */
package com.synonia.cwzx.ui.main.datum.handover.fragment;

import android.os.Bundle;

import com.frame.core.base.views.listview.AbsBaseListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

import java.util.List;

/**
 * 领取结果-资料列表
 */
public class DatumResultListFragment extends AbsBaseListFragment {
    /**
     * FaceGiveResultFragment stores its list under this Bundle key before it creates this
     * fragment.
     */
    public static final String EXTRA_RESULT_LIST_KEY = "extra_result_list_key";
    @Override
    protected ItemHolder createItemHolder() {
        return new DatumResultListItem();
    }

    /**
     * Arguments must be set, because a null getArguments() throws here. A missing list skips
     * setData.
     */
    @Override
    protected void initView(Bundle bundle) {
        setPageState(3);

        //得到数据
        List<DatumMainBean> resultList = (List<DatumMainBean>) getArguments().getSerializable(EXTRA_RESULT_LIST_KEY);
        if (resultList!=null){
            setData((List)resultList);
        }
    }
}
