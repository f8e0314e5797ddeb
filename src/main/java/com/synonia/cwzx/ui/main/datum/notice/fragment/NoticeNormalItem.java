/*
 * Shows a notice that needs no action. Its four text views hold the title, the send time, the
 * state name from istaname and the content, and a null or empty field shows as blank.
 * NoticeListFragment uses this holder for every item type except 1.
 */
package com.synonia.cwzx.ui.main.datum.notice.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.notice.model.NoticeData;

public class NoticeNormalItem extends ItemHolder<NoticeData> {
    @BindView(R.id.item_notice_confirm_title)
    TextView itemNoticeConfirmTitle;
    @BindView(R.id.item_notice_confirm_time)
    TextView itemNoticeConfirmTime;
    /**
     * The field keeps the "Confirm" name, but it is bound to the state view and shows istaname.
     */
    @BindView(R.id.item_notice_state)
    TextView itemNoticeConfirm;
    @BindView(R.id.item_notice_confirm_content)
    TextView itemNoticeConfirmContent;

    public NoticeNormalItem() {
    }

    @Override
    public void initView(View parentView) {
        ButterKnife.bind(this, parentView);
    }

    @Override
    public void bindData(NoticeData data) {
        // If data is null, nothing changes, and a reused row keeps its earlier text.
        if (data != null && data != null) {
            itemNoticeConfirmTitle.setText(TextUtils.isEmpty(data.getMsgtypename()) ? "" : data.getMsgtypename());
            itemNoticeConfirmTime.setText(TextUtils.isEmpty(data.getVsenddate()) ? "" : data.getVsenddate());
            // This row shows the state name where the confirm row shows its button label.
            itemNoticeConfirm.setText(TextUtils.isEmpty(data.getIstaname()) ? "" : data.getIstaname());
            itemNoticeConfirmContent.setText(TextUtils.isEmpty(data.getVcontent()) ? "" : data.getVcontent());
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain item_notice_state, which the confirm layout's binding does not
        // look up.
        return R.layout.item_notice_normal;
    }

    private String echo(String istaname) {

        String state = istaname;

        return  state;
    }
}
