/*
 * Submits an edited ticket detail with operate code 1505, sending the header and bodies as JSON
 * strings plus the company id. On success it toasts the server message, has the fragment post
 * event 30009 and finishes the hosting activity. On error it only toasts, so the form stays open
 * for another attempt.
 */
package com.synonia.cwzx.ui.main.ticket.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.ticket.detail.TicketDetailContentFragment;

import org.json.JSONObject;

public class TicketSubmitRequest extends BaseRequest<TicketDetailContentFragment, String>
{
    public TicketSubmitRequest(TicketDetailContentFragment fragment, String head, String bodys, String corpkId)
    {
        super(fragment, true);
        putInt("operate", 1505);
        putParam("head", head);
        putParam("bodys", bodys);
        putParam("corpk_id", corpkId);
    }

    @Override
    public String getUrl()
    {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int status, String data, String msg, JSONObject object)
    {
        ToastUtils.getInstance().showToast(msg);
        // Posts the event before finishing, so listeners hear of the submit while the screen is
        // closing.
        fragment.postSubmitSuccess();
        fragment.getActivity().finish();
    }

    @Override
    public void onError(TicketDetailContentFragment fragment, int status, String data, String msg)
    {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(TicketDetailContentFragment fragment, long progress, long total)
    {
    }
}
