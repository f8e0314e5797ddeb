/*
 * Binds one archive row: the checkbox shows the name, rows alternate between two grey backgrounds,
 * and selectType decides how a check change is handled. With selectType 0 the selector drawable is
 * removed and any change passes the row's position to the fragment's onItemSelected. Otherwise the
 * change is written into the row's check status as 1 or 0, and ArchivesActivity later filters on
 * that status.
 */
package com.synonia.cwzx.ui.main.datum.append.archives.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;

/**
 * <p>
 * Description：档案列表item<br/>
 */
public class ArchivesItem extends AbsAdapterRecyclerItem<ArchivesData> {

    @BindView(R.id.item_archive_ll)
    LinearLayout itemArchiveLl;
    @BindView(R.id.item_cb_archive)
    CheckBox cbArchive;
    private final ArchivesListFragment fragment;
    private final int selectType;
    private final String ids;

    public ArchivesItem(ArchivesListFragment fragment, int selectType, String ids) {
        this.fragment = fragment;
        this.selectType = selectType;
        this.ids = ids;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_archiver;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(BaseViewHolder holder,
            ArchivesData data, int position) {
        if (data != null) {
            cbArchive.setText(data.getName());
            // Even positions get the lighter grey and odd ones the darker; for example, position 3
            // gives #E5E5E5.
            if (position % 2 == 0) {
                // 设置背景颜色
                itemArchiveLl.setBackgroundColor(Color.parseColor("#F7F7F7"));
            } else {
                itemArchiveLl.setBackgroundColor(Color.parseColor("#E5E5E5"));
            }
            if (selectType == 0) {
                cbArchive.setCompoundDrawables(null, null, null, null);
            } else {
                cbArchive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_datum_selector, 0, 0, 0);
            }
            // The listener is replaced on every bind, so a recycled checkbox reports the current
            // row's position and data, not those of the row it last showed.
            cbArchive.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onCheckChanged(position, data, buttonView, isChecked));
            // Any nonzero status shows as checked.
            cbArchive.setChecked(data.getCheckStatus() != 0);
        }
    }

    private void onCheckChanged(int position,
            ArchivesData rowsBean, CompoundButton buttonView, boolean isChecked) {
        if (selectType == 0) {
            fragment.onItemSelected(position);
        } else {
            if (isChecked) {
                rowsBean.setCheckStatus(1);
            } else {
                rowsBean.setCheckStatus(0);
            }
        }
    }
}
