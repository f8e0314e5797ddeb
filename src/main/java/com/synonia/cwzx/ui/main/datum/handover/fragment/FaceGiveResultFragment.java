/*
 * Builds a list of twenty DatumMainBean entries with index-based values. It shows them by placing
 * a DatumResultListFragment in the fl_datum_result_container view. The child gets the list only
 * through its argument Bundle, under DatumResultListFragment.EXTRA_RESULT_LIST_KEY.
 */
package com.synonia.cwzx.ui.main.datum.handover.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料面对面发出结果Fragment
 */
public class FaceGiveResultFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_give_result;
    }

    @Override
    protected void initData() {
        // 假装 结果资料列表
        setPageState(3);
        List<DatumMainBean> datumMainBeans = new ArrayList<>();
        for (int i = 0; i < 20; i++){
            DatumMainBean datumMainBean = new DatumMainBean();
            datumMainBean.setVfname("资料名"+i);
            datumMainBean.setCorpkna("公司名"+i);
            datumMainBean.setNums(i);
            // i%3+1 cycles vbsta through 1, 2 and 3; for example, i=4 gives 2.
            datumMainBean.setVbsta(i%3+1);
            datumMainBean.setPk_bid("asdf"+i);
            datumMainBeans.add(datumMainBean);
        }

        //加入fragment
        Bundle bundle = new Bundle();
        bundle.putSerializable(DatumResultListFragment.EXTRA_RESULT_LIST_KEY, (Serializable) datumMainBeans);
        // replace swaps out anything already in the container, so a second run of initData still
        // leaves a single result list there.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_datum_result_container, Fragment.instantiate(getContext(),DatumResultListFragment.class.getName(),bundle)).commit();
    }
}
