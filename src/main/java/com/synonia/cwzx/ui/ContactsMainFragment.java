/*
 * Shows two pages in a tabbed ViewPager, the chat message list first and the contacts list second,
 * and reloads the chat list's messages whenever this fragment is shown again or an event with code
 * 999 arrives. initViews binds the views, builds the page list, hands it with tabTitles to a
 * TitledFragmentAdapter on the child fragment manager, then links the TabLayout to the pager.
 */
package com.synonia.cwzx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.TitledFragmentAdapter;
import com.synonia.cwzx.ui.msg.ChatMsgListFragment;
import com.synonia.cwzx.ui.msg.contact.ContactsPeopleFragment;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;

public class ContactsMainFragment extends AbsBaseFragment {

    @BindView(R.id.vp_contacts)
    ViewPager vpContacts;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private ArrayList<Fragment> pagerFragments = new ArrayList<>();
    /**
     * Titles are matched to pagerFragments by index, so their order must follow the add order in
     * initViews.
     */
    private String[] tabTitles = {"聊天", "通讯录"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }


    /**
     * Kept apart from pagerFragments so the two reload handlers can call it directly; it is
     * assigned only in initViews, so those handlers rely on initViews having run.
     */
    private ChatMsgListFragment chatListFragment;

    @Override
    protected void initViews(Bundle bundle, View view) {
        setPageState(3);
        ButterKnife.bind(this, view);

        chatListFragment = new ChatMsgListFragment();
        pagerFragments.add(chatListFragment);
        pagerFragments.add(new ContactsPeopleFragment());
        vpContacts.setAdapter(new TitledFragmentAdapter(getChildFragmentManager(), pagerFragments, tabTitles));
        tabLayout.setupWithViewPager(vpContacts);
        TabLayoutIndicatorHelper.setIndicator(getContext(), tabLayout, 6, 6);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            chatListFragment.loadMessages();
        }
    }

    @Override
    public void onEvent(EventMessage ev) {
        super.onEvent(ev);
        if (ev.getCode() == 999) {
            chatListFragment.loadMessages();
        }
    }

}
