/*
 * Fetches DatumMainBean rows for any drag-list fragment and writes the result into that fragment's
 * list and page state. It sends operate 1401, the company filter and a query type: 1 from
 * BeConfirmListFragment, 2 from MainListFragment.
 */
package com.synonia.cwzx.ui.main.datum.main.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class DatumListRequest extends BaseRequest<AbsBaseDragListFragment,ArrayList<DatumMainBean>>{
    public DatumListRequest(AbsBaseDragListFragment fragment, String corpName, int type) {
        super(fragment);
        putInt("operate",1401);
        putParam("corpname",corpName);
        putInt("qrytype",type);
    }

    @Override
    public void onSuccess(AbsBaseDragListFragment base, int i, ArrayList<DatumMainBean> datumMainBeen, String s, JSONObject jsonObject) {
        // A null or empty result clears any rows still held and sets page state 2, so a filter
        // that matches nothing does not leave the previous rows in the data list.
        if (datumMainBeen != null && datumMainBeen.size() > 0) {
            base.setData(datumMainBeen);
        } else {
            if (base.getDataList() != null) {
                base.getDataList().clear();
            }
            base.setPageState(2);
        }
    }

    @Override
    public void onProgress(AbsBaseDragListFragment base, long total, long current) {
    }

    @Override
    public void onError(AbsBaseDragListFragment base, int i, ArrayList<DatumMainBean> datumMainBeen, String s) {
        // On error the old rows are cleared the same way, and then page state 5 is set.
        if (base.getDataList() != null) {
            base.getDataList().clear();
        }
        base.setPageState(5);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
