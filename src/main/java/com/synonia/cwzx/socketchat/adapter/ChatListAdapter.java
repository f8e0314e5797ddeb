/*
 * Binds a list of ChatList rows, held by reference, so changes made by the caller show up after
 * notifyDataSetChanged. getView reuses convertView and sets every field each time, so a recycled
 * row keeps nothing from its previous item. A "notice" row gets a fixed icon and its message type
 * as the name; other rows show the colleague's avatar and name. A timestamp of zero or less shows
 * no time.
 */
package com.synonia.cwzx.socketchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.ChatActivity;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.ui.main.datum.notice.NoticeActivity;
import com.synonia.cwzx.ui.msg.notice.NoticeMsgListActivity;

import java.util.Date;
import java.util.List;

/**
 * 会话列表：同事聊天(type "friend")和通知分类(type "notice")，显示名称、最后一条消息、时间和未读数；
 * 点击通知进入该类通知列表，点击同事进入聊天
 */
public class ChatListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatList> list;

    public ChatListAdapter(Context context, List<ChatList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChatList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false);
        }
        final ChatList item = list.get(position);
        final boolean notice = "notice".equals(item.getType());
        ImageView avatar = convertView.findViewById(R.id.iv_chat_avatar);
        if (notice) {
            avatar.setImageResource(R.drawable.chat_notice_icon);
        } else {
            // The default circle icon serves as both the placeholder and the error image.
            GlideUtils.loadUrlCircle(item.getToAvatar(), avatar, R.drawable.user_default_circle_icon, R.drawable.user_default_circle_icon);
        }
        ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(notice ? item.getMessageType() : item.getToUsername());
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_chat_time)).setText(item.getTimestamp() > 0 ? DateUtil.formatRelative(new Date(item.getTimestamp())) : "");
        TextView unread = convertView.findViewById(R.id.tv_chat_unread);
        // The badge is hidden at zero or below, and above 99 it reads "99+": 150 shows "99+",
        // while 7 shows "7".
        unread.setVisibility(item.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(item.getUnReadCount() > 99 ? "99+" : String.valueOf(item.getUnReadCount()));
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // opens the item it currently shows.
        convertView.setOnClickListener(v -> {
            // A notice with type id "48" opens NoticeActivity directly; any other notice opens its
            // message list by id and name.
            if (notice && "48".equals(item.getMessageTypeId())) {
                NoticeActivity.start(context);
            } else if (notice) {
                NoticeMsgListActivity.start(context, item.getMessageTypeId(), item.getMessageType());
            } else {
                ChatActivity.startChat(context, item.getToId(), item.getToUsername(), item.getToAvatar());
            }
        });
        return convertView;
    }
}
