package com.synonia.cwzx.ui.main.datum.handover.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

/**
 * Row holder for the result list: initView binds the four TextViews of the item_datum_result
 * layout, then bindData fills them from one DatumMainBean.
 */
public class DatumResultListItem extends ItemHolder<DatumMainBean> {

    @BindView(R.id.zl_name)
    TextView zlName;
    @BindView(R.id.gs_name)
    TextView gsName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.tv_result_qj)
    TextView tvQj;

    public DatumResultListItem() {
    }

    @Override
    public void initView(View view) {
        // ButterKnife.bind finds DatumResultListItem_ViewBinding, which fills the @BindView
        // fields, so bindData must not run before this call.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(DatumMainBean data) {
        zlName.setText(data.getVfname());
        gsName.setText(data.getCorpkna());
        // A nums value of 3 shows as ×3.
        count.setText("×" + data.getNums());

        // If both values are empty the cell is blank; otherwise they are joined with 至, so a null
        // side prints as the text null, e.g. A and null give A至null.
        if (TextUtils.isEmpty(data.getVbperiod())&&TextUtils.isEmpty(data.getVeperiod())){
            tvQj.setText("");
        }else {
            tvQj.setText(data.getVbperiod()+"至"+data.getVeperiod());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_datum_result;
    }
}
