package com.telvolio.simplefilesync.db;

import androidx.room.j_2;

/**
 * Declares the database and its one DAO, and SyncDatabase_Impl supplies the body.
 */
public abstract class SyncDatabase extends j_2 {
    public abstract SyncDao getSyncDao();
}
