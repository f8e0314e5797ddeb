/*
 * Renders one contact row with a name, a company line and an avatar, and opens a chat with that
 * contact when the row is tapped. The item keeps the context it was built with, both for loading
 * images and for starting the chat. init must bind the views before bindData fills them.
 */
package com.synonia.cwzx.ui.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.ChatActivity;
import com.synonia.cwzx.ui.msg.dao.ContactModel;
import com.synonia.cwzx.view.RectRoundImageView;

/**
 * 联系人
 */
public class ContractItem extends AbsAdapterRecyclerItem<ContactModel.FriendBean.ListBean> {

    @BindView(R.id.mRectRoundImageV)
    RectRoundImageView mRectRoundImageV;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.right_arrow_img)
    ImageView rightArrowImg;
    @BindView(R.id.item_ll_contract_container)
    LinearLayout llContractContainer;

    private Context context;

    public ContractItem(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_contact_;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, final ContactModel.FriendBean.ListBean data, int position) {
        userNameTv.setText(data.getUsername());
        userSignTv.setText(data.getCorpnm());

        // The listener is replaced on every bind and captures this row's data, so a reused view
        // opens the chat for the contact it now shows.
        llContractContainer.setOnClickListener(v -> openChat(data, v));

        // The same default icon shows while the image loads and when loading fails.
        Glide.with(context)
                .load(data.getAvatar())
                .placeholder(R.drawable.user_default_circle_icon)
                .error(R.drawable.user_default_circle_icon)
                .into(mRectRoundImageV);
    }

    private void openChat(ContactModel.FriendBean.ListBean data, View v) {
        // Only the contact's id, name and avatar are passed on; the tapped view is not used.
        ChatActivity.startChat(context, data.getId(), data.getUsername(), data.getAvatar());
    }
}
