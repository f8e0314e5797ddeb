/*
 * Builds the linkman-group request. It sends operate code 1403, corpk_id and name to the busidata
 * path, then routes the result to the view. A non-empty list shows the groups, while a null or
 * empty list shows the empty state.
 */
package com.synonia.cwzx.ui.main.datum.linkman.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.datum.linkman.LinkmanView;
import com.synonia.cwzx.ui.main.datum.linkman.model.LinkmanGroup;

import java.util.ArrayList;

import org.json.JSONObject;

public class LinkmanListRequest extends BaseRequest<LinkmanView, ArrayList<LinkmanGroup>> {
    public LinkmanListRequest(LinkmanView view, String corpkId, String name) {
        super(view);
        putInt("operate", 1403);
        putParam("corpk_id", corpkId);
        putParam("name", name);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(LinkmanView view, long current, long total) {

    }

    @Override
    public void onSuccess(LinkmanView view, int code, ArrayList<LinkmanGroup> data, String respMsg, JSONObject jsonObj) {
        if (data != null && data.size() > 0) {
            view.showLinkmanGroups(data);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void onError(LinkmanView view, int code, ArrayList<LinkmanGroup> data, String respMsg) {
        // Every error, whatever its code, is shown to the view as the no-network state.
        view.showNoNetwork();
    }
}
