/*
 * Binds each matched contact to an item_contact_ row: the name, a company line that is hidden when
 * empty, and an avatar loaded by Glide with a default icon while loading and on failure. Tapping
 * the row opens ChatActivity with that contact's id, name and avatar.
 */
package com.synonia.cwzx.ui.msg.contact

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.socketchat.ChatActivity
import com.synonia.cwzx.ui.msg.dao.ContactModel
import kotlinx.android.synthetic.main.item_contact_.view.*

class SearchContactsAdapter(private val context: Context?, data: MutableList<ContactModel.FriendBean.ListBean>?) :
        SuperBaseAdapter<ContactModel.FriendBean.ListBean>(context, data) {

    override fun getItemViewLayoutId(position: Int, item: ContactModel.FriendBean.ListBean?): Int {
        return R.layout.item_contact_
    }

    override fun convert(holder: BaseViewHolder, item: ContactModel.FriendBean.ListBean, position: Int) {
        holder.itemView.let {
            it.user_name_tv.text = item.username
            it.user_sign_tv.text = item.corpnm

            // A null or empty corpnm gives GONE, so the company line takes up no space in the row.
            it.user_sign_tv.visibility = if (item.corpnm.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Each bind sets a new listener that captures the current item, so a recycled row
            // opens the contact it now shows.
            it.item_ll_contract_container.setOnClickListener {
                ChatActivity.startChat(context, item.id, item.username, item.avatar)
            }

            //头像
            Glide.with(context)
                    .load(item.avatar)
                    .placeholder(R.drawable.user_default_icon_)
                    .error(R.drawable.user_default_icon_)
                    .into(it.mRectRoundImageV)
        }
    }

}
