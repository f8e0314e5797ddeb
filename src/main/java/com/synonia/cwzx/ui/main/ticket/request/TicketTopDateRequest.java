/*
 * Requests the list of periods for a company and period with operate code 1503 and hands it to
 * TicketDetailMainFragment.populateTabs. A success with no data sets page state 4, and an error
 * sets state 5, the same pattern as the detail request.
 */
package com.synonia.cwzx.ui.main.ticket.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.ticket.detail.TicketDetailMainFragment;
import com.synonia.cwzx.ui.main.ticket.model.TopDateModel;

import java.util.List;

import org.json.JSONObject;

public class TicketTopDateRequest extends BaseRequest<TicketDetailMainFragment, List<TopDateModel>>
{
    public TicketTopDateRequest(TicketDetailMainFragment fragment, String id, String qj)
    {
        super(fragment, false);

        putInt("operate", 1503);
        putParam("corpk_id", id);
        putParam("qj", qj);
    }

    @Override
    public String getUrl()
    {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(TicketDetailMainFragment fragment, int status, List<TopDateModel> data, String msg, JSONObject object)
    {
        // A null list is shown as state 4 rather than building an empty set of tabs.
        if (data != null)
        {
            fragment.populateTabs(data);
        }
        else
        {
            fragment.setPageState(4);
        }
    }

    @Override
    public void onError(TicketDetailMainFragment fragment, int status, List<TopDateModel> data, String msg)
    {
        fragment.setPageState(5);
    }

    @Override
    public void onProgress(TicketDetailMainFragment fragment, long progress, long total)
    {
    }
}
