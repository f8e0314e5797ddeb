/*
 * Shows a pull-to-refresh list of DatumMainBean rows drawn by BeConfirmListItem and fetched by
 * DatumListRequest with query type 1. Startup, taps on the empty or error view and events 30001
 * and 30004 all go through reload(). A successful ConfirmReceiveRequest calls reload() as well.
 */
package com.synonia.cwzx.ui.main.datum.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.main.request.DatumListRequest;

public class BeConfirmListFragment extends AbsBaseDragListFragment implements Reloadable{

    /**
     * Company-name filter sent as the corpname parameter; it is null until an event 30001 supplies
     * one, and it is kept across later reloads.
     */
    private String corpName;

    @Override
    protected void onEmptyViewClick(View view) {
        super.onEmptyViewClick(view);
        reload();
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        reload();
    }


    @Override
    protected ItemHolder createItemHolder() {
        return new BeConfirmListItem(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());
        initListView();
        setPageState(1);
        reload();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int getRefreshMode() {
        return 4;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // The base class handles the event first. Code 30001 carries the new filter as a String in
        // its data, and code 30004 only refreshes.
        if(event.getCode()==30001){
            // 按公司名筛选
            corpName = (String) event.getData();
            reload();
        }else if(event.getCode()==30004){
            reload();
        }
    }

    @Override
    public void reload() {
        // Every reload path resets the page to state 1 and posts event 30003 before the request
        // goes out.
        setPageState(1);
        postEvent(new EventMessage(30003));
        RequestSender.get(new DatumListRequest(BeConfirmListFragment.this,corpName,1));
    }

}
