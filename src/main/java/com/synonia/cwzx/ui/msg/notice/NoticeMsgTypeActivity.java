/*
 * Shows the notification conversation list for the current user, taken from the local chat
 * database. initView creates messageList, and onResume refills it each time the screen comes to
 * the front, so returning here shows rows stored in the meantime. Leaving through either the back
 * view or the system back button posts event 2014 after the base handling.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.socketchat.ChatDbManager;
import com.synonia.cwzx.socketchat.adapter.ChatListAdapter;
import com.synonia.cwzx.socketchat.db.ChatList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知 - 类型列表 页面
 */
public class NoticeMsgTypeActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextV;
    @BindView(R.id.mListview)
    ListView mListview;
    private List<ChatList> messageList;
    private ChatListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_msg_main;
    }

    @Override
    protected void initView() {
        titleTextV.setText("通知消息");
        // The adapter keeps this list instance, so reloads clear and refill it instead of
        // replacing it.
        messageList = new ArrayList<>();
    }


    /**
     * 从数据库中重新查询会话列表
     */
    private void reloadMessages() {
        messageList.clear();
        // Loads the non-chat message lists for UserSession's user id.
        messageList.addAll(ChatDbManager.getInstance().getNonChatMessageLists(UserSession.getUserId()));
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The first call attaches a ChatListAdapter; later calls only notify it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ChatListAdapter(this, messageList);
            mListview.setAdapter(adapter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        reloadMessages();
    }


    @Override
    public void back(View v) {
        super.back(v);

        // Posted only after super.back has run.
        postEvent(new EventMessage(2014));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same event as in back, so both ways of leaving notify listeners alike.
        postEvent(new EventMessage(2014));
    }
}
