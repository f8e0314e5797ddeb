/*
 * Requests the archive list with operate 1408 and reports the outcome to the fragment through page
 * states. A non-null result sets state 3 and, when the fragment is an ArchivesListFragment, passes
 * the rows to showList. A null result sets state 2, and an error sets state 4.
 */
package com.synonia.cwzx.ui.main.datum.append.archives.request;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.datum.append.archives.fragment.ArchivesListFragment;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>
 * Package：com.synonia.cwzx.ui.main.datum.append.archives.request
 * <br/>
 * Description：档案列表数据请求<br/>
 */
public class ArchivesListRequest extends BaseRequest<AbsBaseFragment,ArrayList<ArchivesData>> {

    public ArchivesListRequest(AbsBaseFragment fragment) {
        super(fragment);
        putInt("operate",1408);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(AbsBaseFragment fragment,
            long total, long progress) {
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment,
                          int resCode,
                          ArrayList<ArchivesData> data,
                          String resMsg, JSONObject jsonObject) {
        Logger.debug("onSuccess==resCode=="+resCode+"==msg=="+resMsg);
        // An empty but non-null list still takes this branch, which gives state 3 and an empty
        // list rather than state 2.
        if (data!= null){
            Logger.error("datas=="+data);
            fragment.setPageState(3);
            // Other fragment types still get their page state set but receive no rows.
            if (fragment instanceof ArchivesListFragment){
                ((ArchivesListFragment) fragment).showList(data);
            }
        }else{
            fragment.setPageState(2);
        }

        Logger.debug("jsonObject=="+jsonObject);
    }

    @Override
    public void onError(AbsBaseFragment fragment,
                        int error,
                        ArrayList<ArchivesData> data,
                        String resMsg) {
        Logger.debug("onFail==resCode=="+error+"==msg=="+resMsg);
        fragment.setPageState(4);
    }
}
