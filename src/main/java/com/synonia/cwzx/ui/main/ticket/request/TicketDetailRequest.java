/*
 * Requests one company's ticket detail for a period with operate code 1504 and hands it to the
 * detail fragment. A success with data calls showDetail; a success with no data sets page state 4,
 * and an error sets state 5.
 */
package com.synonia.cwzx.ui.main.ticket.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.ticket.detail.TicketDetailContentFragment;
import com.synonia.cwzx.ui.main.ticket.model.TicketDetailModel;

import org.json.JSONObject;

public class TicketDetailRequest extends BaseRequest<TicketDetailContentFragment, TicketDetailModel>
{
    public TicketDetailRequest(TicketDetailContentFragment fragment, String id, String qj)
    {
        super(fragment);

        // The operate code selects the action at the shared endpoint; id is sent as corpk_id and
        // qj as the period.
        putInt("operate", 1504);
        putParam("corpk_id", id);
        putParam("qj", qj);
    }

    @Override
    public String getUrl()
    {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int status, TicketDetailModel data, String msg, JSONObject object)
    {
        // A successful reply with no data is shown as state 4, which is kept apart from the error
        // state 5.
        if (data != null)
        {
            fragment.showDetail(data);
        }
        else
        {
            fragment.setPageState(4);
        }
    }

    @Override
    public void onError(TicketDetailContentFragment fragment, int status, TicketDetailModel data, String msg)
    {
        fragment.setPageState(5);
    }

    @Override
    public void onProgress(TicketDetailContentFragment fragment, long progress, long total)
    {
    }
}
