/*
 * Lists DatumData rows in a drag list, with one DatumItem per row. The fragment starts in page
 * state 1 and fills only when a caller passes a list to showList; both refresh callbacks are
 * empty. notifyAndFinish posts event 30005 on the default EventBus and closes the host activity,
 * which makes NoticeListFragment request its list again.
 */
package com.synonia.cwzx.ui.main.datum.notice.details.fragment;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.ui.main.datum.notice.model.DatumData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DatumsFragment extends AbsBaseDragListFragment {
    @Override
    protected ItemHolder createItemHolder() {
        // Every row uses the same holder type.
        return new DatumItem();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // This page state stays until showList supplies rows or reports that there are none.
        setPageState(1);
        getListView().setDividerHeight(0);
    }

    @Override
    protected int getRefreshMode() {
        return 4;
    }

    @Override
    protected void onPullDownRefresh() {

    }

    @Override
    protected void onPullUpRefresh() {

    }

    public void showList(List<DatumData> data) {
        // stopRefresh runs before the null check, so it happens on both paths.
        stopRefresh();
        if (data == null) {
            // A null list switches to page state 2 and leaves the current data untouched.
            setPageState(2);
            return;
        }
        setData(data);
    }

    public void notifyAndFinish() {
        // event 30005 makes the notice list reload
        EventBus.getDefault().post(new EventMessage(30005));
        // The event is posted first, while the fragment still has its activity, and then the
        // screen closes.
        getActivity().finish();
    }

}
