/*
 * Maps ChatRecord objects to the CHAT_RECORD table for the greenDAO base class. As in ChatListDao,
 * one column order ties together createTable, the Properties ordinals, the bind indexes (ordinal +
 * 1) and the cursor offsets. Here that order differs from the field order in ChatRecord: content
 * and priid come before the numeric columns. The key column is left unbound when id is null, and
 * updateKeyAfterInsert copies the assigned row id back into the entity.
 */
package com.synonia.cwzx.socketchat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD".
 */
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The fromId field lives in the UID column and is queried through this property.
         */
        public final static Property Uid = new Property(1, String.class, "fromId", false, "UID");
        public final static Property ToId = new Property(2, String.class, "toId", false, "TO_ID");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property ToUsername = new Property(5, String.class, "toUsername", false, "TO_USERNAME");
        public final static Property ToAvatar = new Property(6, String.class, "toAvatar", false, "TO_AVATAR");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Priid = new Property(8, String.class, "priid", false, "PRIID");
        /**
         * The boolean is stored as INTEGER 1 or 0.
         */
        public final static Property Send = new Property(9, boolean.class, "send", false, "SEND");
        public final static Property MsgType = new Property(10, int.class, "msgType", false, "MSG_TYPE");
        public final static Property CreateTime = new Property(11, long.class, "timestamp", false, "CREATE_TIME");
        /**
         * Named after its column; the entity field is status.
         */
        public final static Property SendState = new Property(12, int.class, "status", false, "SEND_STATE");
    }

    public ChatRecordDao(DaoConfig config, ChatDaoMaster.Session daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"UID\" TEXT,\"TO_ID\" TEXT,\"USERNAME\" TEXT," +
                "\"AVATAR\" TEXT,\"TO_USERNAME\" TEXT,\"TO_AVATAR\" TEXT,\"CONTENT\" TEXT,\"PRIID\" TEXT," +
                "\"SEND\" INTEGER NOT NULL ,\"MSG_TYPE\" INTEGER NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"SEND_STATE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Reused statements keep earlier values unless cleared; anything left unbound is written
        // as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The order must match the columns UID through PRIID, bind indexes 2 to 9; for example
        // getContent() at i = 6 binds index 8.
        String[] texts = {entity.getFromId(), entity.getToId(), entity.getUsername(), entity.getAvatar(),
                entity.getToUsername(), entity.getToAvatar(), entity.getContent(), entity.getPriid()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // The four numeric columns are NOT NULL, so they are always bound; send is stored as 1 or
        // 0.
        stmt.bindLong(10, entity.isSend() ? 1L : 0L);
        stmt.bindLong(11, entity.getMsgType());
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        ChatRecord entity = new ChatRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setFromId(cursor.getString(offset + 1));
        entity.setToId(cursor.getString(offset + 2));
        entity.setUsername(cursor.getString(offset + 3));
        entity.setAvatar(cursor.getString(offset + 4));
        entity.setToUsername(cursor.getString(offset + 5));
        entity.setToAvatar(cursor.getString(offset + 6));
        entity.setContent(cursor.getString(offset + 7));
        entity.setPriid(cursor.getString(offset + 8));
        // Any non-zero stored value reads back as true.
        entity.setSend(cursor.getShort(offset + 9) != 0);
        entity.setMsgType(cursor.getInt(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        // Each position is offset plus ordinal, so offset + 12 is SEND_STATE.
        entity.setStatus(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // The caller's object now carries the new key, so its equals and hashCode switch to
        // key-based values from here on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        // save() inserts when this is false and updates otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
