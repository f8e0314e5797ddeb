/*
 * Shows a notice that needs confirmation. bindData fills the title, send time, button label and
 * content, and keeps the bound NoticeData for the button. Clicking the button sends a
 * NoticeConfirmRequest built from the owning NoticeListFragment and the notice's bill.
 * NoticeListFragment creates this holder for item type 1.
 */
package com.synonia.cwzx.ui.main.datum.notice.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.notice.model.NoticeData;
import com.synonia.cwzx.ui.main.datum.notice.request.NoticeConfirmRequest;

public class NoticeConfirmItem extends ItemHolder<NoticeData> {
    @BindView(R.id.item_notice_confirm_title)
    TextView itemNoticeConfirmTitle;
    @BindView(R.id.item_notice_confirm_time)
    TextView itemNoticeConfirmTime;
    @BindView(R.id.item_notice_confirm)
    TextView itemNoticeConfirm;
    @BindView(R.id.item_notice_confirm_content)
    TextView itemNoticeConfirmContent;
    /**
     * This is the fragment that created the holder, and it is passed to every confirm request.
     */
    private NoticeListFragment listFragment;

    public NoticeConfirmItem(NoticeListFragment listFragment){
        this.listFragment = listFragment;
    }

    @Override
    public void initView(View parentView) {
        ButterKnife.bind(this, parentView);
    }

    /**
     * The notice most recently bound to this row. The click handler reads it when the click
     * happens, so a reused row acts on the notice it currently shows.
     */
    private NoticeData notice;

    @Override
    public void bindData(NoticeData data) {
        if (data!= null) {
            this.notice = data;
            // A null or empty field is set to "", so a reused row does not keep text from its
            // previous notice.
            itemNoticeConfirmTitle.setText(TextUtils.isEmpty(data.getMsgtypename()) ? "" : data.getMsgtypename());
            itemNoticeConfirmTime.setText(TextUtils.isEmpty(data.getVsenddate()) ? "" : data.getVsenddate());
            itemNoticeConfirm.setText(TextUtils.isEmpty(data.getBtnm()) ? "" : data.getBtnm());
            itemNoticeConfirmContent.setText(TextUtils.isEmpty(data.getVcontent()) ? "" : data.getVcontent());
        }
        // The listener is replaced on every bind call, including when data is null.
        bindClickListener();
    }

    private void bindClickListener() {
        itemNoticeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the bill of the currently bound notice, with the list fragment as the
                // request's owner.
                RequestSender.get(new NoticeConfirmRequest(listFragment, notice.getBill()));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_confirm;
    }

}
