/*
 * Requests one page of customers for the owning list fragment and hands the reply back to it. The
 * constructor fills the query parameters and getUrl gives the endpoint path. onSuccess passes the
 * parsed list to showList, and onError switches the fragment to its error display.
 */
package com.synonia.cwzx.ui.main.customermanage.customer.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 客户管理请求体
 */

public class CustomerListRequest extends BaseRequest<AbsBaseRecyclerListFragment,
    ArrayList<CustomerData>> {

  public CustomerListRequest(AbsBaseRecyclerListFragment base,  String
      date, String userID , int qrytype) {
    super(base);
    putInt("operate",109);
    putInt("qrytype",qrytype);
    putParam( "ucode",userID);
    // The row count comes from the fragment's own page size, so each returned page matches the
    // size the list expects.
    putInt("rows",base.getPageSize());
    putParam("time", date);
  }

  @Override
  public void onSuccess(AbsBaseRecyclerListFragment base, int code, ArrayList<CustomerData> data,
                        String msg, JSONObject obj) {
    base.showList(data);
  }

  @Override
  public void onError(AbsBaseRecyclerListFragment base, int code, ArrayList<CustomerData> data,
                        String msg) {
    base.showErrorData();
  }

  @Override
  public String getUrl() {
    return "app/xwwy_app/busidata";
  }

  /**
   * Upload and download progress is ignored for this request.
   */
  @Override
  public void onProgress(AbsBaseRecyclerListFragment base, long current, long total) {

  }
}
