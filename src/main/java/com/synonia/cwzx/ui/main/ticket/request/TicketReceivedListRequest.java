/*
 * Loads a page of received tickets with operate code 1502, sending the user name, a timestamp and
 * the fragment's page size as rows. Results go to the fragment's showList. An error with status 1
 * shows the empty state with the server message, and any other status shows the error view.
 * Callbacks do nothing when the fragment reference is null.
 */
package com.synonia.cwzx.ui.main.ticket.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.main.TicketReceivedListFragment;
import com.synonia.cwzx.ui.main.ticket.model.TicketReceiveListModel;

import java.util.List;

import org.json.JSONObject;

public class TicketReceivedListRequest extends BaseRequest<TicketReceivedListFragment, List<TicketReceiveListModel>> {

    public TicketReceivedListRequest(TicketReceivedListFragment fragment, String userName, String timestamp) {
        super(fragment);
        putInt("operate", 1502);
        putParam("uname", userName);
        // The timestamp is passed through as given, together with the row count that sets the page
        // size.
        putParam("ts", timestamp);
        // The fragment is dereferenced here, so it must be non-null when the request is built,
        // even though the callbacks check it for null.
        putInt("rows",fragment.getPageSize());
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(TicketReceivedListFragment fragment, int status, List<TicketReceiveListModel> data, String msg, JSONObject object) {
        if (fragment != null) {
            fragment.showList(data);
        }
    }

    @Override
    public void onError(TicketReceivedListFragment fragment, int status, List<TicketReceiveListModel> data, String msg) {
        if (fragment != null) {
            // Status 1 shows the server message as an empty state; any other failure shows the
            // error view.
            if (status == 1) {
                fragment.showStateView(2, R.drawable.fragment_default_empty_xwwy, msg);
            } else {
                fragment.showErrorData();
            }
        }
    }

    @Override
    public void onProgress(TicketReceivedListFragment fragment, long progress, long total) {

    }
}
