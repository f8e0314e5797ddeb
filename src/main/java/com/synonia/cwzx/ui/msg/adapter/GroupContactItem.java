/*
 * Renders a contact group header row that shows only the group name. init must bind the view
 * before bindData sets its text.
 */
package com.synonia.cwzx.ui.msg.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.msg.dao.ContactModel;

/**
 * 联系人 群
 */

public class GroupContactItem extends AbsAdapterRecyclerItem<ContactModel.FriendBean>{
    @BindView(R.id.groupNameTv)
    TextView groupNameTv;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_contact_group;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, ContactModel.FriendBean data, int position) {
            // Only the text is set; this item attaches no click listener.
            groupNameTv.setText(data.getGroupname());
    }


}
