/*
 * Shows one DatumData entry as a list row. initView binds the four text views once, and each
 * bindData call then fills them with the name, the company name, a "× n" count and a period range.
 * getLayoutId names the row layout that those views are looked up in.
 */
package com.synonia.cwzx.ui.main.datum.notice.details.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.notice.model.DatumData;

public class DatumItem extends ItemHolder<DatumData> {
    @BindView(R.id.zl_name)
    TextView zlName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.gs_name)
    TextView gsName;
    @BindView(R.id.tv_result_qj)
    TextView tvQj;

    @Override
    public void initView(View parentView) {
        ButterKnife.bind(this, parentView);

    }

    @Override
    public void bindData(DatumData data) {
        zlName.setText(data.getVfname());
        gsName.setText(data.getCorpkna());
        // The count always gets a "× " prefix, so a count of 3 shows as "× 3".
        count.setText("× " + data.getNums());
        // If both ends are empty, the range is blank. Otherwise a null end shows as nothing, so
        // begin "A" with a null end gives "A至".
        if (TextUtils.isEmpty(data.getVbperiod()) && TextUtils.isEmpty(data.getVeperiod())) {
            tvQj.setText("");
        } else {
            tvQj.setText((data.getVbperiod() == null ? "" : data.getVbperiod()) + "至"
                    + (data.getVeperiod() == null ? "" : data.getVeperiod()));
        }
            }

    @Override
    public int getLayoutId() {
        return R.layout.item_datum_result;
    }
}
