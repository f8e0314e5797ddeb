/*
 * Maps ChatList objects to the CHAT_LIST table for the greenDAO base class. One column order,
 * fixed in createTable, is shared by three things: the Properties ordinals, the 1-based statement
 * bind indexes in bindValues (ordinal + 1) and the cursor positions in readEntity (offset +
 * ordinal). Changing a column therefore means changing all three together. An insert leaves _id
 * unbound when mainKey is null so that SQLite assigns the key, and updateKeyAfterInsert copies
 * that key back into the entity.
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
 * DAO for table "CHAT_LIST".
 */
public class ChatListDao extends AbstractDao<ChatList, Long> {

    public static final String TABLENAME = "CHAT_LIST";

    /**
     * Properties of entity ChatList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must stay the primary key, because readKey and readEntity read it at the
         * cursor offset itself.
         */
        public final static Property MainKey = new Property(0, Long.class, "mainKey", true, "_id");
        /**
         * Named Uid after its column, although the entity field is id; queries on ChatList.id go
         * through this property.
         */
        public final static Property Uid = new Property(1, String.class, "id", false, "UID");
        public final static Property ToId = new Property(2, String.class, "toId", false, "TO_ID");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property ToUsername = new Property(5, String.class, "toUsername", false, "TO_USERNAME");
        public final static Property ToAvatar = new Property(6, String.class, "toAvatar", false, "TO_AVATAR");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property MessageType = new Property(8, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageTypeId = new Property(9, String.class, "messageTypeId", false, "MESSAGE_TYPE_ID");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        /**
         * Named after the column CREATE_TIME; the entity field is timestamp.
         */
        public final static Property CreateTime = new Property(11, long.class, "timestamp", false, "CREATE_TIME");
        public final static Property UnReadCount = new Property(12, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property Priid = new Property(13, String.class, "priid", false, "PRIID");
    }

    public ChatListDao(DaoConfig config, ChatDaoMaster.Session daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, creating a table that already exists does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"UID\" TEXT,\"TO_ID\" TEXT,\"USERNAME\" TEXT," +
                "\"AVATAR\" TEXT,\"TO_USERNAME\" TEXT,\"TO_AVATAR\" TEXT,\"TYPE\" TEXT,\"MESSAGE_TYPE\" TEXT," +
                "\"MESSAGE_TYPE_ID\" TEXT,\"CONTENT\" TEXT,\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL ,\"PRIID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatList entity) {
        // Statements are reused across inserts, so earlier values must be cleared; any index left
        // unbound after this is written as NULL.
        stmt.clearBindings();
        Long mainKey = entity.getMainKey();
        // A null key leaves _id NULL, and AUTOINCREMENT then picks the next id.
        if (mainKey != null) {
            stmt.bindLong(1, mainKey);
        }
        // The array order must match the columns UID through CONTENT, which are bind indexes 2 to
        // 11.
        String[] texts = {entity.getId(), entity.getToId(), entity.getUsername(), entity.getAvatar(),
                entity.getToUsername(), entity.getToAvatar(), entity.getType(), entity.getMessageType(),
                entity.getMessageTypeId(), entity.getContent()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Element i goes to index i + 2; for example getType() at i = 6 binds index 8, the
                // TYPE column. Null strings are skipped and stay NULL.
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // Primitive fields are always bound, which matches their NOT NULL columns.
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getUnReadCount());
        if (entity.getPriid() != null) {
            stmt.bindString(14, entity.getPriid());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatList entity) {
        // Wraps the platform statement so that both bind paths share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatList readEntity(Cursor cursor, int offset) {
        ChatList entity = new ChatList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatList entity, int offset) {
        entity.setMainKey(readKey(cursor, offset));
        // Each index is offset plus the Properties ordinal; the offset lets this entity's columns
        // start at any position in the cursor.
        entity.setId(cursor.getString(offset + 1));
        entity.setToId(cursor.getString(offset + 2));
        entity.setUsername(cursor.getString(offset + 3));
        entity.setAvatar(cursor.getString(offset + 4));
        entity.setToUsername(cursor.getString(offset + 5));
        entity.setToAvatar(cursor.getString(offset + 6));
        entity.setType(cursor.getString(offset + 7));
        entity.setMessageType(cursor.getString(offset + 8));
        entity.setMessageTypeId(cursor.getString(offset + 9));
        entity.setContent(cursor.getString(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        entity.setUnReadCount(cursor.getInt(offset + 12));
        entity.setPriid(cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatList entity, long rowId) {
        // The caller's object now carries the key SQLite chose, so a later update or delete
        // through it targets the same row.
        entity.setMainKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatList entity) {
        return entity != null ? entity.getMainKey() : null;
    }

    @Override
    public boolean hasKey(ChatList entity) {
        // save() uses this to decide between insert (no key) and update.
        return entity.getMainKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
