/*
 * Shows one collection record as a page of labelled text views. initViews binds the views, then
 * reads the hosting activity's intent extras. A non-empty id sends a ChargeListRequest built from
 * that id. Otherwise a serialized ChargeData is shown at once through showData, followed by a
 * success toast. showData copies each field into its view, puts a shared placeholder string in
 * place of empty amounts, and maps the numeric type to a payment method label.
 */
package com.synonia.cwzx.ui.main.charge.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;
import com.synonia.cwzx.ui.main.charge.request.ChargeListRequest;

/**
 * 收款详情的Fragment
 */
public class ChargeDetailFragment extends AbsBaseFragment {
    /**
     * Each field below is assigned by the binding step from the layout view with the matching id,
     * so it stays null until initViews has bound the fragment.
     */
    @BindView(R.id.charge_detail_khbm)
    TextView chargeDetailKhbm;
    @BindView(R.id.charge_detail_vbc1)
    TextView chargeDetailVbc1;
    @BindView(R.id.charge_detail_khmc)
    TextView chargeDetailKhmc;
    @BindView(R.id.charge_detail_sfrq)
    TextView chargeDetailSfrq;
    @BindView(R.id.charge_detail_sjsk)
    TextView chargeDetailSjsk;
    @BindView(R.id.charge_detail_jbr)
    TextView chargeDetailJbr;
    @BindView(R.id.charge_detail_yfhx)
    TextView chargeDetailYfhx;
    @BindView(R.id.charge_detail_bcyh)
    TextView chargeDetailBcyh;
    @BindView(R.id.charge_detail_nyumny)
    TextView chargeDetailNyumny;
    @BindView(R.id.charge_detail_zjsk)
    TextView chargeDetailZjskTv;
    @BindView(R.id.charge_detail_htsk)
    TextView chargeDetailHtsk;
    @BindView(R.id.charge_detail_dsk)
    TextView chargeDetailDsK;
    @BindView(R.id.charge_detail_describe)
    TextView chargeDetailDescribe;
    @BindView(R.id.charge_detail_method)
    TextView chargeDetailMethod;


    @Override
    protected int getLayoutId() {
        return R.layout.charge_detail_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {

        // Binding has to come first, because showData writes straight into these fields and would
        // throw on unbound views.
        ButterKnife.bind(this, view);
        // The extras come from the activity's intent, not from fragment arguments, so this
        // fragment depends on how its hosting activity was started.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("INTENT_CHARGE_DETAIL_ID", null);
            ChargeData chargeData = (ChargeData) bundle.getSerializable("intent_charge_detail_data");
            // The id takes priority: when both an id and a record are present, the record is
            // ignored and only the request is sent. With neither present, nothing is requested and
            // no page state is set.
            if (!TextUtils.isEmpty(id)) {
                RequestSender.get(new ChargeListRequest(this, id));
            } else if (chargeData != null) {
                setPageState(3);
                showData(chargeData);
                ToastUtils.getInstance().showToast("收款成功");
            }
        }
    }


    /**
     * Non-amount fields are set as given. The seven amount fields fall back to the
     * charge_detail_amounts string when the value is null or empty, so an empty getNm1() shows
     * that string instead of a blank.
     */
    public void showData(ChargeData chargeData) {
        chargeDetailKhbm.setText(chargeData.getCorpcode());
        chargeDetailKhmc.setText(chargeData.getCorpname());
        chargeDetailVbc1.setText(chargeData.getVbc1());
        chargeDetailSfrq.setText(chargeData.getSfdate1());
        chargeDetailSjsk.setText(TextUtils.isEmpty(chargeData.getNm1()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNm1());//实收金额
        chargeDetailDsK.setText(TextUtils.isEmpty(chargeData.getNdsmny()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNdsmny());
        chargeDetailJbr.setText(chargeData.getUname());
        chargeDetailYfhx.setText(TextUtils.isEmpty(chargeData.getNym1()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNym1());
        chargeDetailBcyh.setText(TextUtils.isEmpty(chargeData.getNtd1()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNtd1());
        chargeDetailNyumny.setText(TextUtils.isEmpty(chargeData.getNyumny()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNyumny());
        chargeDetailZjskTv.setText(TextUtils.isEmpty(chargeData.getNcmny()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNcmny());
        chargeDetailHtsk.setText(TextUtils.isEmpty(chargeData.getNhtmny()) ? getResources().getString(R.string.charge_detail_amounts) : chargeData.getNhtmny());
        chargeDetailDescribe.setText(chargeData.getVn1());
        // Values 1 to 4 map to bank transfer, cash, Alipay and WeChat. Any other value leaves the
        // method view's text unchanged.
        switch (chargeData.getIstype()) {
            case 1:
                chargeDetailMethod.setText("银行转账");
                break;
            case 2:
                chargeDetailMethod.setText("现金");
                break;
            case 3:
                chargeDetailMethod.setText("支付宝");
                break;
            case 4:
                chargeDetailMethod.setText("微信");
                break;
        }
    }
}
