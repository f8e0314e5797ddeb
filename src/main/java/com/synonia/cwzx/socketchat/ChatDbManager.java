package com.synonia.cwzx.socketchat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.socketchat.db.ChatDaoMaster;
import com.synonia.cwzx.socketchat.db.ChatDbOpenHelper;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.socketchat.db.ChatListDao;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.socketchat.db.ChatRecordDao;
import com.synonia.cwzx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Process-wide access to the chat database. Every call opens a new DAO session, so no entity cache
 * is shared between calls.
 */
public class ChatDbManager {
    private ChatDbOpenHelper dbHelper;
    private Context context;
    private static volatile ChatDbManager instance;

    private ChatDbManager() {
        context = BaseApplication.getAppContext();
        dbHelper = new ChatDbOpenHelper(context, DB_NAME, null);
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static ChatDbManager getInstance() {
        if (instance == null) {
            synchronized (ChatDbManager.class) {
                if (instance == null) {
                    instance = new ChatDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Recreates the helper if it is missing, so callers never see a null helper.
     */
    private SQLiteDatabase getReadableDb() {
        if (dbHelper == null) {
            dbHelper = new ChatDbOpenHelper(context, DB_NAME, null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new ChatDbOpenHelper(context, DB_NAME, null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * Reusing the existing row's mainKey makes insertOrReplace overwrite the (id, toId) entry
     * instead of adding a second one.
     */
    public void insertChatList(ChatList entity) {
        ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
        ChatListDao dao = daoMaster.newSession().getChatListDao();
        ChatList list = findChatList(entity.getId(), entity.getToId());
        if (list != null) {
            entity.setMainKey(list.getMainKey());
        }
        dao.insertOrReplace(entity);
    }

    /**
     * Stores a new incoming item: the unread count is the old count plus one, or 1 for a new
     * entry. With 3 unread, the saved row has 4.
     */
    public void saveChatListIncrement(ChatList entity) {
        ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
        ChatListDao dao = daoMaster.newSession().getChatListDao();
        ChatList list = findChatList(entity.getId(), entity.getToId());
        if (list != null) {
            entity.setMainKey(list.getMainKey());
            entity.setUnReadCount(list.getUnReadCount() + 1);
        } else {
            entity.setUnReadCount(1);
        }
        dao.insertOrReplace(entity);
    }

    /**
     * Matches on messageTypeId, not on (id, toId), and always saves the row with zero unread.
     * Errors are swallowed, so a failed save is silent.
     */
    public void saveChatListReset(ChatList entity) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
            ChatListDao dao = daoMaster.newSession().getChatListDao();
            ChatList list = findChatListByTypeId(entity.getMessageTypeId());
            if (list != null) {
                entity.setMainKey(list.getMainKey());
                entity.setUnReadCount(0);
            } else {
                entity.setUnReadCount(0);
            }
            dao.insertOrReplace(entity);
        } catch (Exception e) {

        }

    }

    /**
     * unique() throws when more than one row matches; that case is caught and reported as null,
     * the same as no match.
     */
    private ChatList findChatListByTypeId(String messageTypeId) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(ChatListDao.Properties.MessageTypeId.eq(messageTypeId));
            ChatList result = builder.unique();
            if (result == null) {
                return null;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * One lookup and one write per entity, with no shared transaction; a failure part-way leaves
     * the earlier entries saved.
     */
    public void insertChatLists(List<ChatList> entities) {
        for (ChatList entity : entities) {
            insertChatList(entity);
        }
    }

    public void deleteChatList(ChatList entity) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
            ChatListDao dao = daoMaster.newSession().getChatListDao();
            dao.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes in SQL only; entities already loaded elsewhere keep their values, which is harmless
     * here because each call has its own session.
     */
    public void deleteNoticeChatList(String notice) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            DeleteQuery<ChatList> deleteQuery = daoMaster.newSession().getChatListDao()
                    .queryBuilder()
                    .where(ChatListDao.Properties.Uid.eq(notice), ChatListDao.Properties.Type.eq("notice"))
                    .buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteChatListEntry(String uid, String toId) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            DeleteQuery<ChatList> deleteQuery = daoMaster.newSession().getChatListDao()
                    .queryBuilder()
                    .where(ChatListDao.Properties.Uid.eq(uid), ChatListDao.Properties.ToId.eq(toId))
                    .buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest first; returns an empty list rather than null on error.
     */
    public List<ChatList> getChatLists(String notice) {
        ToastUtils.noOpPair("userid",notice);
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(ChatListDao.Properties.Uid.eq(notice))
                    .orderDesc(ChatListDao.Properties.CreateTime);
            List<ChatList> list = builder.list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<ChatList> getChatMessageLists(String uid) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(
                    ChatListDao.Properties.Uid.eq(uid),
                    ChatListDao.Properties.MessageType.eq("chatMessage")
            ).orderDesc(ChatListDao.Properties.CreateTime);
            List<ChatList> list = builder.list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Every entry for this uid whose messageType is not "chatMessage".
     */
    public List<ChatList> getNonChatMessageLists(String uid) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(
                    ChatListDao.Properties.Uid.eq(uid),
                    ChatListDao.Properties.MessageType.notEq("chatMessage")
            ).orderDesc(ChatListDao.Properties.CreateTime);
            List<ChatList> list = builder.list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Zero-based pages of 10: page 2 gives offset 20, rows 21 to 30 in newest-first order. Only
     * "friend" rows and "notice" rows for this priid are included. Returns null on error, not an
     * empty list.
     */
    public List<ChatList> getChatListPage(String notice, String priid, int page) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(
                    ChatListDao.Properties.Uid.eq(notice),
                    builder.or(
                            builder.and(ChatListDao.Properties.Priid.eq(priid)
                                    , ChatListDao.Properties.Type.eq("notice")),
                            ChatListDao.Properties.Type.eq("friend")
                    )
            ).orderDesc(ChatListDao.Properties.CreateTime)
                    .offset(page * 10)
                    .limit(10);
            List<ChatList> list = builder.list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null both for no match and for more than one match, because unique() throws on duplicates
     * and the throw is caught.
     */
    public ChatList findChatList(String notice, String toId) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(ChatListDao.Properties.Uid.eq(notice)
                    , ChatListDao.Properties.ToId.eq(toId)
            );
            ChatList result = builder.unique();
            if (result == null) {
                return null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the record id as a decimal string, the recordKey format the paging and lookup
     * methods parse back. Null if no record or more than one has this exact time.
     */
    public String getRecordKeyByTimestamp(long timestamp) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
            builder.where(ChatRecordDao.Properties.CreateTime.eq(timestamp));
            ChatRecord record = builder.unique();
            if (record == null) {
                return null;
            }
            return record.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null from getChatLists does not occur, since it returns an empty list on error; the guard
     * only keeps the sum at 0.
     */
    public int getTotalUnreadCount(String uid) {
        List<ChatList> list = getChatLists(uid);
        int countTotal = 0;
        if (list != null) {
            for (ChatList chatList : list) {
                countTotal += chatList.getUnReadCount();
            }
        }
        return countTotal;
    }

    public int getChatMessageUnreadCount(String uid) {
        int countTotal = 0;
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(
                    ChatListDao.Properties.Uid.eq(uid),
                    ChatListDao.Properties.MessageType.eq("chatMessage")
            ).orderDesc(ChatListDao.Properties.CreateTime);
            List<ChatList> list = builder.list();
            for (ChatList chatList : list) {
                countTotal += chatList.getUnReadCount();
            }
            return countTotal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countTotal;
    }

    /**
     * Counts only "notice" rows for this uid and priid. Any error gives 0 or the partial sum
     * reached so far.
     */
    public int getNoticeUnreadCount(String uid, String priid) {
        int countTotal = 0;
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatList> builder = daoMaster.newSession().getChatListDao().queryBuilder();
            builder.where(ChatListDao.Properties.Uid.eq(uid)
                    , ChatListDao.Properties.Priid.eq(priid)
                    , ChatListDao.Properties.Type.eq("notice")).orderDesc(ChatListDao.Properties.CreateTime);
            List<ChatList> list = builder.list();
            for (ChatList chatList : list) {
                countTotal += chatList.getUnReadCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return countTotal;
        }
        return countTotal;
    }

    /**
     * Does nothing when the entry is absent, so it never creates a row.
     */
    public void markAsRead(String notice, String toId) {
        ToastUtils.noOpPair("markas read ",notice+"  -- "+toId);
        ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
        ChatListDao dao = daoMaster.newSession().getChatListDao();
        ChatList list = findChatList(notice, toId);
        if (list != null) {
            list.setUnReadCount(0);
            dao.insertOrReplace(list);
        }
    }

    public void saveChatRecord(ChatRecord entity) {
        ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
        daoMaster.newSession().getChatRecordDao().insertOrReplace(entity);
    }

    public void deleteChatRecord(ChatRecord entity) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getWritableDb());
            ChatRecordDao dao = daoMaster.newSession().getChatRecordDao();
            dao.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One delete per record. If getChatRecords returns null after an error, the loop throws
     * NullPointerException.
     */
    public void deleteChatRecords(String notice, String toId) {
        for (ChatRecord record : getChatRecords(notice, toId)) {
            deleteChatRecord(record);
        }
    }

    /**
     * Oldest first; null on error.
     */
    public List<ChatRecord> getChatRecords(String notice, String toId) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
            builder.where(
                    ChatRecordDao.Properties.Uid.eq(notice)
                    , ChatRecordDao.Properties.ToId.eq(toId)
            )
                    .orderAsc(ChatRecordDao.Properties.CreateTime)
                    ;
            List<ChatRecord> result = builder.list();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picture records (msgType 0) of one conversation, oldest first, for the picture viewer.
     */
    public List<ChatRecord> getPictureRecords(String notice, String toId) {
        ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
        return daoMaster.newSession().getChatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.Uid.eq(notice), ChatRecordDao.Properties.ToId.eq(toId)
                        , ChatRecordDao.Properties.MsgType.eq(0))
                .orderAsc(ChatRecordDao.Properties.CreateTime)
                .list();
    }

    /**
     * Keyset paging: an empty key gives the newest 10. Otherwise it gives the newest 10 with id
     * below the key. This assumes ids rise in the same order as CreateTime.
     */
    public List<ChatRecord> getChatRecordsPage(String notice, String toId, String recordKey) {
        try {
            long lastId = -1;
            if (!TextUtils.isEmpty(recordKey)) {
                // A key that is not a number throws NumberFormatException, which is caught below
                // and returns null.
                lastId = Long.parseLong(recordKey);
            }
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
            if (lastId == -1) {
                builder.where(ChatRecordDao.Properties.Uid.eq(notice)
                        , ChatRecordDao.Properties.ToId.eq(toId)
                )
                        .orderDesc(ChatRecordDao.Properties.CreateTime)
                        .limit(10);
            } else {
                builder.where(ChatRecordDao.Properties.Uid.eq(notice)
                        , ChatRecordDao.Properties.ToId.eq(toId)
                        , ChatRecordDao.Properties.Id.lt(lastId)
                )
                        .orderDesc(ChatRecordDao.Properties.CreateTime)
                        .limit(10);
            }
            List<ChatRecord> result = builder.list();
            // Fetched newest-first for the limit, then reversed so the page reads oldest to
            // newest.
            Collections.reverse(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ChatRecord findChatRecord(String notice, String toId, String recordKey) {
        try {
            if (!TextUtils.isEmpty(recordKey)) {
                Long key = Long.parseLong(recordKey);
                ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
                QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
                builder.where(ChatRecordDao.Properties.Uid.eq(notice)
                        , ChatRecordDao.Properties.ToId.eq(toId)
                        , ChatRecordDao.Properties.Id.eq(key)
                )
                        ;
                List<ChatRecord> result = builder.list();
                // An empty result throws IndexOutOfBoundsException, which the catch turns into
                // null, the same as an empty key.
                return result.get(0);
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SendState 0 marks records not yet sent; they are returned oldest first so they can be resent
     * in order.
     */
    public List<ChatRecord> getUnsentChatRecords(String notice, String toId) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
            builder.where(
                    ChatRecordDao.Properties.Uid.eq(notice)
                    , ChatRecordDao.Properties.ToId.eq(toId)
                    , ChatRecordDao.Properties.SendState.eq(0)
            )
                    .orderAsc(ChatRecordDao.Properties.CreateTime)
            ;
            List<ChatRecord> result = builder.list();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same paging as the String overload, with -1 meaning "start from the newest".
     */
    public List<ChatRecord> getChatRecordsPage(String notice, String toId, long recordKey) {
        try {
            ChatDaoMaster daoMaster = new ChatDaoMaster(getReadableDb());
            QueryBuilder<ChatRecord> builder = daoMaster.newSession().getChatRecordDao().queryBuilder();
            if (recordKey == -1) {
                builder.where(ChatRecordDao.Properties.Uid.eq(notice)
                        , ChatRecordDao.Properties.ToId.eq(toId)
                )
                        .orderDesc(ChatRecordDao.Properties.CreateTime)
                        .limit(10);
            } else {
                builder.where(ChatRecordDao.Properties.Uid.eq(notice)
                        , ChatRecordDao.Properties.ToId.eq(toId)
                        , ChatRecordDao.Properties.Id.lt(recordKey)
                )
                        .orderDesc(ChatRecordDao.Properties.CreateTime)
                        .limit(10);
            }
            List<ChatRecord> result = builder.list();
            Collections.reverse(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String DB_NAME = "xwwyim.db";
}
