/*
 * Request to the busidata endpoint with operate 602, shared by ContractInfoFragment's list and
 * ContractDetailFragment's detail. The constructor fixes rows at "10" and adds year, time,
 * customer name and contract id as given. The callbacks pick the receiving screen with instanceof.
 * ContractInfoFragment gets only the bean's data list, while ContractDetailFragment gets the whole
 * bean.
 */
package com.synonia.cwzx.ui.main.managereport.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.managereport.detail.ContractDetailFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.contract.ContractInfoFragment;
import com.synonia.cwzx.ui.main.managereport.model.ContractBean;

import org.json.JSONObject;

public class ContractDataRequest extends BaseRequest<AbsBaseFragment, ContractBean> {

    public ContractDataRequest(AbsBaseFragment targetContext, String year, String time, String cusName, String contractId) {
        super(targetContext);
        putParam("rows", "10");
        putParam("time", time);
        putParam("year", year);
        putParam("cusname", cusName);
        putInt("operate", 602);
        putParam("contractid", contractId);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseFragment targetContext, int code, ContractBean data, String message, JSONObject jsonObject) {
        // A null body on success updates neither screen and leaves its page state unchanged.
        if (data != null) {
            if(targetContext instanceof ContractInfoFragment){
                ((ContractInfoFragment)targetContext).showList(data.getData());
            }
            if(targetContext instanceof ContractDetailFragment){
                ((ContractDetailFragment)targetContext).showContract(data);
            }
        }
    }

    @Override
    public void onError(AbsBaseFragment targetContext, int code, ContractBean data, String message) {
        // Targets of any other fragment type get no error callback.
        if(targetContext instanceof ContractInfoFragment){
            ((ContractInfoFragment)targetContext).showErrorData();
        }else if(targetContext instanceof ContractDetailFragment){
            ((ContractDetailFragment)targetContext).showError();
        }
    }

    /**
     * Transfer progress is ignored.
     */
    @Override
    public void onProgress(AbsBaseFragment targetContext, long bytesTransferred, long totalBytes) {

    }
}
