/*
 * Contacts tab fragment. initData reports an event, sends the contacts request with a
 * ContactsPeopleCallback bound to this fragment, and makes the search bar open
 * ContactsSearchActivity. showData takes a grouped friend list, keeps it and binds it to the
 * pinned-header expandable list. Tapping a contact starts a chat with that person.
 */
package com.synonia.cwzx.ui.msg.contact

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.LinearLayout
import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.socketchat.ChatActivity
import com.synonia.cwzx.ui.msg.dao.ContactModel.FriendBean
import com.synonia.cwzx.view.PinnedHeaderExpandableListView

class ContactsPeopleFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_contacts
    }

    /**
     * Holds the list last passed to showData. The child-click listener reads from it.
     */
    private var contactList: MutableList<FriendBean>? = null
    override fun initData() {
        ReportUtils.reportEvent("ONCLICK_CHAT_CONTACT_LIST")
        // view!! requires the fragment's view to exist when initData runs.
        RequestSender.get(ContactsPeopleCallback(this))
        view!!.findViewById<LinearLayout>(R.id.ll_common_tosearch_container)
            .setOnClickListener {
                startActivity(Intent(context,ContactsSearchActivity::class.java))
            }
    }

    fun showData(list: MutableList<FriendBean>) {
        this.contactList = list
        setPageState(3)
        // The group layout is inflated against the list only for layout params. Passing false
        // leaves it unattached, so the list places it as its header.
        contentView.findViewById<PinnedHeaderExpandableListView>(R.id.elv_contacts)
            .setHeaderView(
                layoutInflater.inflate(
                    R.layout.item_contact_group, contentView.findViewById<PinnedHeaderExpandableListView>(
                        R.id.elv_contacts
                    ),
                    false
                )
            )
        val contactListAdapter = ContactListAdapter(
            context, contactList,
            contentView.findViewById<PinnedHeaderExpandableListView>(R.id.elv_contacts)
        )
        contentView.findViewById<PinnedHeaderExpandableListView>(R.id.elv_contacts)
            .setAdapter(contactListAdapter)
        contentView.findViewById<PinnedHeaderExpandableListView>(R.id.elv_contacts)
            .setOnChildClickListener(ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
                val item = contactList!![groupPosition].list[childPosition]
                ChatActivity.startChat(context, item.id, item.username, item.avatar)
                true
            })
    }

}
