package com.synonia.cwzx.demo;

import android.view.View;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.demo.fragment.BusiDataRequest;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestSender;

import org.json.JSONObject;

public class NetRequestActivity extends AbsBaseActivity {
    private final String checkOpNoThrowName = "checkOpNoThrow";
    private final String opPostNotificationName = "OP_POST_NOTIFICATION";

    public void clickBtn1(View view){
        RequestParams params = new RequestParams();
        params.put("operate","10");
        params.put("corp_id","000Abc");
        params.put("userid","000Abc00000000Abc0000001");
        HttpRequestManager.getInstance().postJsonWithActivity(this,
                true,
                "http://203.0.113.10:8086/admin/app/busidata!dealData.action",
                AppRequestConfig.commonParams(),
                params,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data, String msg, JSONObject json) {
                        Logger.e("object:" + json.toString());
                        Logger.e("datas:" + data);
                        Logger.e("msg:" + msg);
                        Logger.e("success:" + code);
                    }
                });
    }

    public void clickBtn2(View view){
        RequestParams params = new RequestParams();
        params.put("operate","1");
        params.put("user","demo_user");
        params.put("pwd","<password>");
        params.put("xwwy_sessionid","<session_id>");
        HttpRequestManager.getInstance().postJson("http://203.0.113.10:8086/admin/app/busidata!dealData.action",params,new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data, String msg, JSONObject json) {
                        Logger.e("object:" + json);
                        Logger.e("datas:" + data);
                        Logger.e("msg:" + msg);
                        Logger.e("success:" + code);
                    }
                });
    }
    public void clickBtn3(View view){
        RequestSender.get(new BusiDataRequest(null));
    }

    public void clickBtn4(View view){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_request;
    }

    @Override
    protected void initView() {

    }
}
