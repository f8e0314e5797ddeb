/*
 * Shows one FpInfoDao, passed by start under the "dzfpdao" key. Its header fields go into fixed
 * text views, with one inflated row per element of the JSON array from getDetailStrs. initView
 * fills everything once, and the rows are appended to detailLayout.
 */
package com.synonia.cwzx.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.scan.dao.FpInfoDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发票详情
 */
public class ScanPJDetailActivity extends BaseActivity {

	@BindView(R.id.titleTextView)
	TextView titleTextView;
	
	@BindView(R.id.tv_kp_corpname)
	TextView tvKpCorpname;
	@BindView(R.id.tv_kp_date)
	TextView tvKpDate;
	@BindView(R.id.tv_kp_money)
	TextView tvKpMoney;
	@BindView(R.id.tv_fpcode)
	TextView tvFpcode;
	@BindView(R.id.tv_fpnumber)
	TextView tvFpnumber;
	@BindView(R.id.detailLayout)
	LinearLayout detailLayout;
	
	private FpInfoDao fpInfo;

    @Override
    protected void initView() {
    	// The key must match the one used in start; with no extra, fpInfo is null and the views
    	// keep their layout text.
    	fpInfo = (FpInfoDao) getIntent().getSerializableExtra("dzfpdao");
    	titleTextView.setText("发票详情");
    	if(fpInfo!= null){
    		tvKpCorpname.setText(fpInfo.getKperName());
        	tvKpDate.setText(fpInfo.getKpdate());
        	tvKpMoney.setText(fpInfo.getMoney());
        	
        	tvFpcode.setText(fpInfo.getFpCode());
        	tvFpnumber.setText(fpInfo.getFpnum());
        	tvKpCorpname.setText(fpInfo.getKperName());
        	
        	addDetailItems();
    	}	
    }

    private void addDetailItems() {
    	try {
    		String detailStrs = fpInfo.getDetailStrs();
    		
			// An empty or malformed detail string throws JSONException here, and the catch leaves
			// the list empty.
			JSONArray array = new JSONArray(detailStrs);
			for(int i = 0; i<array.length(); i++){
				// optJSONObject gives null for an element that is not an object; the calls below
				// then throw, and the rows already added stay.
				JSONObject jsonObject = array.optJSONObject(i);
				// Inflating with a null parent means the row root's layout attributes are not
				// applied; addView gives it default parameters.
				View view = LayoutInflater.from(this).inflate(R.layout.item_scanpj_detailinfo_, null);
				
				TextView tvName = view.findViewById(R.id.tv_project_name);
				TextView tvMoney = view.findViewById(R.id.tv_project_money);
				TextView tvRmoney = view.findViewById(R.id.tv_jin_e);
				TextView tvOcmoney = view.findViewById(R.id.tv_shui_e);
				
				// optString returns an empty string for a missing key, so absent fields show as
				// blank.
				tvName.setText(jsonObject.optString("hwmc"));
				tvMoney.setText(jsonObject.optString("jshj"));
				tvRmoney.setText(jsonObject.optString("je"));
				tvOcmoney.setText(jsonObject.optString("se"));
				
				detailLayout.addView(view);
			}
		} catch (Exception e) {
			// 明细解析失败时不显示明细
		}
	}

	public static void start(Context context,FpInfoDao fpInfo){
		Intent intent = new Intent(context, ScanPJDetailActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("dzfpdao", fpInfo);
		intent.putExtras(bundle);
        context.startActivity(intent);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanscuess_defailinfo;
    }
}
