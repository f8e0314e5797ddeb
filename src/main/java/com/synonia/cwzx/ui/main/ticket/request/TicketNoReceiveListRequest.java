/*
 * Loads the unreceived ticket list for a user name with operate code 1501 and passes it to the
 * list fragment. Every callback does nothing if the fragment reference is null. An error with
 * status 1 shows the empty state with the server message; any other status shows the error view.
 */
package com.synonia.cwzx.ui.main.ticket.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.main.TicketNoReceiveListFragment;
import com.synonia.cwzx.ui.main.ticket.model.TicketReceiveListModel;

import java.util.List;

import org.json.JSONObject;

public class TicketNoReceiveListRequest extends BaseRequest<TicketNoReceiveListFragment, List<TicketReceiveListModel>> {

    public TicketNoReceiveListRequest(TicketNoReceiveListFragment fragment, String userName) {
        super(fragment);

        // Sends no timestamp or row count, unlike the received-list request, so the list comes
        // back from a single call.
        putInt("operate", 1501);
        putParam("uname", userName);

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(TicketNoReceiveListFragment fragment, int status, List<TicketReceiveListModel> data, String msg, JSONObject object) {
        if (fragment != null) {
            fragment.showList(data);
        }
    }

    @Override
    public void onError(TicketNoReceiveListFragment fragment, int status, List<TicketReceiveListModel> data, String msg) {
        if (fragment != null) {
            // Status 1 is treated as "nothing to show": the empty image appears with the server
            // message instead of the error view.
            if (status == 1) {
                fragment.showStateView(2, R.drawable.fragment_default_empty_xwwy, msg);
            } else {
                fragment.showErrorData();
            }
        }
    }

    @Override
    public void onProgress(TicketNoReceiveListFragment fragment, long progress, long total) {

    }
}
