/*
 * Shows one contract's detail inside ContractInfoDetailActivity. The contract string arrives in
 * the fragment arguments under EXTRA_CONTRACT_DATA, and loadContract sends it in a
 * ContractDataRequest. That request calls back showContract on success or showError on failure.
 * showContract fills the bound text views from the first returned record and passes the corporate
 * name and code up to the hosting activity by casting getActivity(), so this fragment must be
 * hosted by ContractInfoDetailActivity.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managereport.request.ContractDataRequest;
import com.synonia.cwzx.ui.main.managereport.model.ContractBean;

import java.util.List;

public class ContractDetailFragment extends BaseFragment {
    @BindView(R.id.tv_contract_detail_qddate)
    TextView tvContractDetailQddate;
    @BindView(R.id.tv_contract_detail_contractbm)
    TextView tvContractBm;
    @BindView(R.id.tv_contract_detail_startdate)
    TextView tvContractDetailStartdate;
    @BindView(R.id.tv_contract_detail_allmoney)
    TextView tvContractDetailAllmoney;
    @BindView(R.id.tv_contract_detail_htyh)
    TextView tvContractDetailHtyh;
    @BindView(R.id.tv_contract_detail_hkall)
    TextView tvContractDetailHkall;
    @BindView(R.id.tv_contract_detail_hkyh)
    TextView tvContractDetailHkyh;
    @BindView(R.id.tv_contract_detail_qkall)
    TextView tvContractDetailQkall;
    @BindView(R.id.tv_contract_detail_writedate)
    TextView tvContractDetailWritedate;
    @BindView(R.id.tv_contract_detail_type)
    TextView tv_contract_detail_type;
    @BindView(R.id.tv_contract_detail_unduerece)
    TextView tv_contract_detail_unduerece;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_info_detail;
    }

    @Override
    protected void initData() {
        // The event is reported before the request is sent, so it is logged even when loading
        // later fails.
        ReportUtils.reportEvent("ONCLICK_CONTRACT_DETAIL_INFO");
        loadContract();
    }

    private void loadContract() {
        // Starts as an empty string so the request never gets a null contract id. The getString
        // default covers an arguments bundle that lacks the key.
        String contractString = "";
        if (getArguments() != null) {
            contractString = getArguments().getString(ContractInfoDetailActivity.EXTRA_CONTRACT_DATA, "");
        }
        // Year, time and customer name are passed as null, so the contract id is the only
        // caller-supplied value in this request.
        RequestSender.get(new ContractDataRequest(this, null, null, null,
                contractString));
    }

    public void showContract(ContractBean bean) {
        // The state is set before the data is checked, so an empty or null data list leaves the
        // page in state 3 with the views showing their layout defaults.
        setPageState(3);
        List<ContractBean.DataBean> data = bean.getData();
        if (data != null && !data.isEmpty()) {
            // Only the first record is displayed; any further records in the list are ignored.
            ContractBean.DataBean d = data.get(0);
            tvContractDetailQddate.setText(d.getSigndate());
            tvContractBm.setText(d.getVccode());
            tvContractDetailStartdate.setText(d.getQsrq());
            // Each money field falls back to "0.00" when its value is null or empty, since
            // TextUtils.isEmpty covers both. The date, code and type fields are set exactly as
            // received.
            tvContractDetailAllmoney.setText(TextUtils.isEmpty(d.getNmny())?"0.00":d.getNmny());
            tvContractDetailHtyh.setText(TextUtils.isEmpty(d.getHyhtlm2())?"0.00":d.getHyhtlm2());
            tvContractDetailHkall.setText(TextUtils.isEmpty(d.getYstlmny())?"0.00":d.getYstlmny());
            tvContractDetailHkyh.setText(TextUtils.isEmpty(d.getSfyhmny())?"0.00":d.getSfyhmny());
            tvContractDetailQkall.setText(TextUtils.isEmpty(d.getQktotalmny())?"0.00":d.getQktotalmny());
            tv_contract_detail_unduerece.setText(TextUtils.isEmpty(d.getUnduerece())?"0.00":d.getUnduerece());
            tvContractDetailWritedate.setText(d.getZddate());
            tv_contract_detail_type.setText(d.getStypename());
            ((ContractInfoDetailActivity)getActivity()).setCorpInfo(d.getCorpkna(),d.getCorpkco());
        }
    }

    public void showError(){
        // Reached from ContractDataRequest.onError. It only changes the page state and leaves
        // earlier text in place.
        setPageState(5);
    }
    @Override
    protected void onViewCreated(View view) {
        // The base class handles the new view first, so the bound text views exist before the
        // request's callback can fill them.
        super.onViewCreated(view);
        loadContract();
    }

}
