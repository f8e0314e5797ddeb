/*
 * Shows the notice list and opens the details screen for a tapped notice. initView registers for
 * events and sends the first NoticeListRequest, and showData puts a loaded list on screen. Each
 * row's type is the notice's ista value: getAbsAdapterItem returns a NoticeConfirmItem for 1 and a
 * NoticeNormalItem for anything else. Tapping a row starts DetailsActivity with the notice's bill
 * and pk_message. Event 30005, posted by DatumsFragment.notifyAndFinish, sets page state 1 again
 * and requests the list once more.
 */
package com.synonia.cwzx.ui.main.datum.notice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.notice.details.DetailsActivity;
import com.synonia.cwzx.ui.main.datum.notice.model.NoticeData;
import com.synonia.cwzx.ui.main.datum.notice.request.NoticeListRequest;

import java.util.List;

public class NoticeListFragment extends AbsBaseDragListFragment {

    @Override
    protected ItemHolder createItemHolder() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // A tap does nothing unless both the list and the entry at that position are present.
        if (null != getDataList() && null != getDataList().get(position)){
            NoticeData noticeData = (NoticeData) getDataList().get(position);
            DetailsActivity.start(getActivity(), noticeData.getBill(), noticeData.getPk_message());
        }
    }

    @Override
    protected int getItemType(int position) {
        // When there is no list, the ista of a freshly constructed NoticeData is used.
        NoticeData noticeData = new NoticeData();
        if (getDataList() != null) {
            noticeData = (NoticeData) getDataList().get(position);
        }
        int istaint = noticeData.getIsta();
        return istaint;
    }

    @Override
    protected int getItemTypeCount() {
        // Reports five view types. The constants below name the values 1, 2 and 3.
        return 5;
    }

    @Override
    protected ItemHolder getAbsAdapterItem(int viewType) {

        Logger.debug("getAbsAdapterItem==type==" + viewType);
        // An ista of 1 gets a NoticeConfirmItem. An ista of 2 or 3, or any other value such as 4,
        // gets a NoticeNormalItem.
        switch (viewType){
            case TYPE_CONFIRM:
                // The holder receives this fragment so that its confirm button can send requests
                // on the list's behalf.
                return new NoticeConfirmItem(this);
            case TYPE_NORMAL:
            case TYPE_OTHER:
                return new NoticeNormalItem();
            default:
                return new NoticeNormalItem();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Registration lets onEvent receive the reload event 30005.
        EventBusUtils.register(this);
        setPageState(1);
        getListView().setDividerHeight(0);

        // Sends the first load as soon as the view is set up.
        RequestSender.get(new NoticeListRequest(this, false));
    }

    public void showData(List<NoticeData> list) {
        // Unlike DatumsFragment.showList, this has no null check, so the list goes straight to
        // setData.
        stopRefresh();
        setData(list);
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

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);

        // event 30005 asks for the notice list to be reloaded
        if (30005 == event.getCode()) {
            // Sets the same page state as the first load, then requests the list again.
            setPageState(1);
            RequestSender.get(new NoticeListRequest(this, false));
        }

    }

    /**
     * These constants are the ista values that getAbsAdapterItem switches on.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_CONFIRM = 1;
    public static final int TYPE_OTHER = 3;
}
