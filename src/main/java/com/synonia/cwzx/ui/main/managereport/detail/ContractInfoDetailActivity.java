/*
 * Screen that shows a contract's corporate name and code above a hosted ContractDetailFragment.
 * Callers open it through start, which puts the contract string, name and code into the intent.
 * initView shows the name and code at once and forwards the contract string to the fragment in a
 * Bundle. Later, the fragment calls setCorpInfo with values from the server, which replace those
 * from the intent.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;

public class ContractInfoDetailActivity extends BaseActivity{
    /**
     * The same key serves both as the intent extra and as the fragment argument that
     * ContractDetailFragment reads.
     */
    public static String EXTRA_CONTRACT_DATA="extra_contract_data";
    public static String EXTRA_CORP_NAME="extra_contract_corp_name";
    public static String EXTRA_CORP_BM = "extra_contract_corp_bm";
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.tv_contract_detail_corp_name)
    TextView tvContractDetailCorpName;
    @BindView(R.id.tv_contract_detail_corpbm)
    TextView tvContractDetailCorpBm;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_info_detail;
    }

    @Override
    protected void initView(){
        initTitleBar();
        titleTextView.setText(R.string.report_contract_detail_title);
        Intent intent = getIntent();
        // Either extra is null when the activity is started without start(), and the text views
        // then show empty text.
        setCorpInfo(intent.getStringExtra(EXTRA_CORP_NAME),intent.getStringExtra(EXTRA_CORP_BM));
        String s = intent.getStringExtra(EXTRA_CONTRACT_DATA);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTRACT_DATA,s);
        // The fragment is added only when the container is empty. After recreation the fragment
        // manager restores the old fragment, and adding another would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container_contract_detail) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_contract_detail,
                    Fragment.instantiate(this, ContractDetailFragment.class.getName(),bundle)).commit();
        }
    }

    /**
     * Called from initView and again from ContractDetailFragment.showContract, so the server's
     * values overwrite the intent's.
     */
    public void setCorpInfo(String name,String corp){
        tvContractDetailCorpName.setText(name);
        tvContractDetailCorpBm.setText(corp);
    }
    public static void start(Context context,String contractJson,String name,String corpBm){
        Intent intent = new Intent(context,ContractInfoDetailActivity.class);
        intent.putExtra(EXTRA_CONTRACT_DATA,contractJson);
        intent.putExtra(EXTRA_CORP_NAME,name);
        intent.putExtra(EXTRA_CORP_BM,corpBm);
        context.startActivity(intent);
    }
}
