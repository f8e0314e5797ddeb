/*
 * Opens the chat database at ChatDaoMaster's schema version. It creates both tables on first open.
 * On a version change it drops and recreates them, so stored chats and conversation rows are lost
 * on upgrade.
 */
package com.synonia.cwzx.socketchat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Creates the chat tables; an upgrade drops all tables and creates them again.
 */
public class ChatDbOpenHelper extends DatabaseOpenHelper {

    public ChatDbOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory, ChatDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // onCreate runs on a new database and, from onUpgrade, after both tables are dropped, so a
        // plain CREATE TABLE never meets an existing table.
        ChatDaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        ChatDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
