package com.vellatro.callrecorder.repository.db;

import androidx.room.RoomDatabase;

import com.vellatro.callrecorder.repository.db.dao.RecordingDao;

/**
 * Declares the recordings database and its one DAO, and AppDatabase_Impl supplies the body.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract RecordingDao recordDao();
}
