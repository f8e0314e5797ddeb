package com.synonia.cwzx.ui.msg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.threadpool.SingleThreadPool;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.socketchat.ChatDbManager;
import com.synonia.cwzx.socketchat.adapter.ChatListAdapter;
import com.synonia.cwzx.socketchat.db.ChatList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatMsgListFragment extends AbsBaseFragment {
    @BindView(R.id.mListview)
    ListView mListview;

    private List<ChatList> messages;
    private ChatListAdapter adapter;
    private Handler handler;
    private static final int MSG_LOAD_DONE = 102;

    private SingleThreadPool executor;

    @Override
    protected int getLayoutId() {
        return R.layout.include_listview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View viewRoot) {
        ButterKnife.bind(this, viewRoot);
        setPageState(3);
        messages = new ArrayList<>();
        // The list and the handler must exist before loadMessages, because the background query
        // posts its rows to the handler, which fills the list. A Handler built here is bound to
        // this thread's Looper.
        handler = new MessageHandler(this);
        executor = new SingleThreadPool();

        loadMessages();
    }

    public void loadMessages() {
        // Showing the tab may come before this page's view exists; initViews loads it then.
        if (executor == null) return;
        executor.execute(() -> queryMessages());
    }

    private void queryMessages() {
        ChatDbManager manager = ChatDbManager.getInstance();
        String userId = UserSession.getUserId();
        List<ChatList> messages = manager.getChatLists(userId);
        handler.sendMessage(handler.obtainMessage(MSG_LOAD_DONE, messages));
    }

    private void refreshList(List<ChatList> rows) {
        // Clears and refills the field in place on the main thread, so the adapter, which holds
        // this same list, sees the new rows together with its notify.
        messages.clear();
        messages.addAll(rows);
        // An empty result shows page state 2 and leaves any existing adapter untouched.
        if (messages.size() == 0) {
            setPageState(2);
        } else {
            setPageState(3);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // Built once, on the first non-empty load, and reused after that.
                adapter = new ChatListAdapter(getActivity(), messages);
                mListview.setAdapter(adapter);
            }
        }
    }

    private static class MessageHandler extends Handler {
        /**
         * Weak, so a pending message does not keep the fragment alive; messages that arrive after
         * it is collected are dropped.
         */
        private final WeakReference<ChatMsgListFragment> fragmentRef;

        MessageHandler(ChatMsgListFragment fragment) {
            this.fragmentRef = new WeakReference<ChatMsgListFragment>(fragment);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            ChatMsgListFragment f = fragmentRef.get();
            if (f != null) {
                if (msg.what == MSG_LOAD_DONE) {
                    f.refreshList((List<ChatList>) msg.obj);
                }
            }
        }
    }

}
