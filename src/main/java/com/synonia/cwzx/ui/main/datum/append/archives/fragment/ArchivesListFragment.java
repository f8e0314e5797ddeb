/*
 * Loads the archive list by sending ArchivesListRequest from init, and the request later fills the
 * list through showList. Each row gets an ArchivesItem carrying the selectType and ids read from
 * the arguments.
 */
package com.synonia.cwzx.ui.main.datum.append.archives.fragment;

import android.os.Bundle;

import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.append.archives.request.ArchivesListRequest;

/**
 * <p>
 * Description：档案列表界面<br/>
 */
public class ArchivesListFragment extends AbsBaseRecyclerListFragment {

    private int selectType;
    private String ids;

    @Override
    protected int getMode() {
        return 1237;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPageState(1);
        // With no arguments, selectType stays 0 and ids stays null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            selectType = args.getInt("selectType", 0);
            ids = args.getString("ids");
        }
        RequestSender.get(new ArchivesListRequest(this));
    }

    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(
            int layoutId) {
        return new ArchivesItem(ArchivesListFragment.this, selectType, ids);
    }

    /**
     * Posts the row at that position as event 2011 and closes the host activity, so the fragment
     * must be attached when this runs.
     */
    public void onItemSelected(int position) {
        postEvent(new EventMessage(2011, getDataList().get(position)));
        getActivity().finish();
    }
}
