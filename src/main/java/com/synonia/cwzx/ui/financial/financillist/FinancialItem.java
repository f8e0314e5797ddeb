/*
 * Row holder for one FinancialData record. initView binds the eight views once, bindData fills
 * them each time a row is shown, and getLayoutId names the row layout. FinancialListFragment
 * creates one holder per row through createItemHolder.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.financial.financillist.model.FinancialData;

/**
 * @Title: FinancialItem
 * @Description: 财务管理-item
 */
public class FinancialItem extends ItemHolder<FinancialData> {
    @BindView(R.id.financial_list_item_company)
    TextView financialListItemCompany;
    @BindView(R.id.financial_list_item_ctime)
    TextView financialListItemCtime;
    @BindView(R.id.financial_list_item_bill)
    ImageView financialListItemBill;
    @BindView(R.id.financial_list_item_state)
    TextView financialListItemState;
    @BindView(R.id.financial_list_item_uploader)
    TextView financialListItemUploader;
    @BindView(R.id.financial_list_item_settlement)
    TextView financialListItemSettlement;
    @BindView(R.id.financial_list_item_amount)
    TextView financialListItemAmount;
    @BindView(R.id.financial_list_item_summary)
    TextView financialListItemSummary;

    @Override
    public void initView(View contentView) {
        // Must run before bindData, because the view fields stay null until the binding assigns
        // them.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(FinancialData data) {
        financialListItemCompany.setText(data.getUp_cname()); //上传的企业
        financialListItemCtime.setText(data.getUploadtime());  //上传的时间
        // The bill thumbnail URL is built from the review path through UserSession. The same
        // drawable serves as both the placeholder and the error image.
        GlideUtils.loadUrlWithStyle(UserSession.getImageUrl(data.getReviewpath()), financialListItemBill, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
        // Only state 80 gets the return colour; every other state uses the default colour. 80 is
        // the same code SearchFilter sends as STATUS_RETURNED (已退回), so a returned record stands
        // out. For example, a state of 0 or 100 is shown in the default colour.
        int imageState = data.getImgState();
        if(imageState != 80){
            financialListItemState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_financial_default));
        }else{
            financialListItemState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_financial_return));
        }
        financialListItemState.setText(data.getApprovemsg());  //状态（待处理，已审批，已回退）
        financialListItemUploader.setText(data.getUp_ope());  //上传人
        financialListItemSettlement.setText(data.getPaymethod());   //支付方式
        financialListItemAmount.setText(data.getMny());  //金额
        financialListItemSummary.setText(data.getMemo()); //摘要
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial;
    }

}
