/*
 * Fetches per-type notice summaries from the busidata endpoint with operate code 810. On success,
 * each summary becomes a ChatList row of type notice, and the rows are saved through ChatDbManager
 * so notices can be listed with chats. The summed unread count is then saved to preferences and
 * pushed to the NoticeView. Progress and failure callbacks do nothing, so the stored count stays
 * as it was.
 */
package com.synonia.cwzx.ui.msg.api

import android.text.TextUtils
import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.ChatDbManager
import com.synonia.cwzx.socketchat.datetime.DateUtil
import com.synonia.cwzx.socketchat.db.ChatList
import com.synonia.cwzx.ui.msg.dao.NoticeTypeModel
import com.synonia.cwzx.ui.msg.notice.NoticeView
import com.synonia.cwzx.utils.PreferenceUtils
import org.json.JSONObject

class NoticeTypeApi(view:NoticeView) :
    AbsBaseAPIRequest<NoticeView, java.util.ArrayList<NoticeTypeModel>>(view) {
    override fun getAPI(): String{
        return "app/xwwy_app/busidata"
    }

    override fun onProgress(t: NoticeView?, current: Long, count: Long) {
    }

    override fun onSuccess(
        view: NoticeView,
        resCode: Int,
        datas: java.util.ArrayList<NoticeTypeModel>?,
        msg: String?,
        resultObject: JSONObject?
    ) {
        var unrCount=0
        datas?.let {
            var chatDatas=ArrayList<ChatList>()
            datas.forEach {
                var chat = ChatList()
                chat.id = UserSession.getUserId()
                // Prefixing the message type gives each notice type its own target id, so type 3
                // becomes notice_3.
                chat.toId = "notice_" + it.msgtype
                chat.messageTypeId = it.msgtype.toString()
                chat.messageType = it.msgtypename
                chat.type = "notice"
                chat.unReadCount = it.count
                chat.content = it.vcontent
                val date=it.vsenddate
                // A missing send date falls back to the current time, so the row still gets a
                // timestamp.
                if (TextUtils.isEmpty(date)) {
                    chat.timestamp = System.currentTimeMillis()
                } else {
                    chat.timestamp = DateUtil.parseDateTime(date)
                }
                // Counts of 2 and 5 give a total of 7.
                unrCount += chat.unReadCount
                chatDatas.add(chat)
            }
            // No database write happens when the server returns an empty list.
            if (chatDatas.size > 0)
                ChatDbManager.getInstance().insertChatLists(chatDatas)
        }
        // When datas is null, unrCount stays 0, so both the saved count and the view are reset to
        // zero.
        PreferenceUtils.putInt("notice_unrcount", unrCount)
        view.updateNoticeCount(unrCount)

    }

    override fun onFail(
        view: NoticeView,
        resCode: Int,
        datas: java.util.ArrayList<NoticeTypeModel>?,
        msg: String?
    ) {
    }
    init {
        putInt("operate",810)
    }
}
