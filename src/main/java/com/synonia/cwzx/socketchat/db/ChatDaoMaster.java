/*
 * Ties the chat schema together. Static helpers create or drop both tables, and the constructor
 * wraps the raw SQLite database and registers both DAO classes. Each newSession call then builds a
 * Session holding fresh ChatListDao and ChatRecordDao instances. The schema version defined here
 * is the one ChatDbOpenHelper passes to the platform, so the two always agree. Sessions share one
 * database, but each keeps its own entity cache.
 */
package com.synonia.cwzx.socketchat.db;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of the chat schema (version 1): knows the DAO classes and opens sessions on a database.
 */
public class ChatDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes ChatDbOpenHelper drop and recreate both tables the next time the
     * database opens.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Neither CREATE statement references the other table, so the order of these calls carries
        // no dependency.
        ChatListDao.createTable(db, ifNotExists);
        ChatRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatListDao.dropTable(db, ifExists);
        ChatRecordDao.dropTable(db, ifExists);
    }

    public ChatDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registration fills daoConfigMap with the per-DAO configs that Session copies; if a DAO
        // is not registered here, Session's lookup finds nothing for it.
        registerDaoClass(ChatListDao.class);
        registerDaoClass(ChatRecordDao.class);
    }

    @Override
    public Session newSession() {
        // The default scope caches entities by key for the session's lifetime, so loading the same
        // row twice in one session yields the same object.
        return new Session(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public Session newSession(IdentityScopeType type) {
        return new Session(db, type, daoConfigMap);
    }

    /** One session: the DAOs with their own identity scope. */
    public static class Session extends AbstractDaoSession {
        private final ChatListDao chatListDao;
        private final ChatRecordDao chatRecordDao;

        Session(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
            super(db);
            // Cloning gives each session its own identity scope; initialising the shared config in
            // place would make every session use one cache.
            DaoConfig listConfig = daoConfigMap.get(ChatListDao.class).clone();
            listConfig.initIdentityScope(type);
            DaoConfig recordConfig = daoConfigMap.get(ChatRecordDao.class).clone();
            recordConfig.initIdentityScope(type);
            chatListDao = new ChatListDao(listConfig, this);
            chatRecordDao = new ChatRecordDao(recordConfig, this);
            registerDao(ChatList.class, chatListDao);
            registerDao(ChatRecord.class, chatRecordDao);
        }

        public ChatListDao getChatListDao() {
            return chatListDao;
        }

        public ChatRecordDao getChatRecordDao() {
            return chatRecordDao;
        }
    }
}
