/*
 * Room database type exposing the single SyncDao for the CloudSync table.
 */
package com.telvolio.simplefilesync.db;

import androidx.room.RoomDatabase;

public abstract class SyncDatabase extends RoomDatabase {
    public abstract SyncDao getSyncDao();
}
