package com.telvolio.simplefilesync.db;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;

import d.s.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class SyncDao_Impl implements SyncDao {
    private final j_2 database;

    private final androidx.room.c_2<CloudSyncRecord> insertionAdapter;

    private final androidx.room.b<CloudSyncRecord> updateAdapter;

    public SyncDao_Impl(j_2 database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.c_2<CloudSyncRecord>(database) {
            @Override
            public String d() {
                // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new AUTOINCREMENT id. OR
                // IGNORE silently skips a row that breaks a constraint, such as an existing
                // nonzero id.
                return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, CloudSyncRecord value) {
                // Bind positions 1 to 12 follow the column order in the INSERT text and must
                // change with it.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.fileId);
                if (value.filePath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.filePath);
                }
                if (value.fileName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fileName);
                }
                stmt.bindLong(5, value.dbUploadStatus);
                stmt.bindLong(6, value.dbRetryCount);
                stmt.bindLong(7, value.gdUploadStatus);
                stmt.bindLong(8, value.gdRetryCount);
                stmt.bindLong(9, value.odUploadStatus);
                stmt.bindLong(10, value.odRetryCount);
                stmt.bindLong(11, value.boxUploadStatus);
                stmt.bindLong(12, value.boxRetryCount);
            }
        };
        this.updateAdapter = new androidx.room.b<CloudSyncRecord>(database) {
            @Override
            public String d() {
                // id appears twice, at position 1 in SET and position 13 in WHERE. An id with no
                // matching row updates nothing.
                return "UPDATE OR ABORT `CloudSync` SET `id` = ?,`fileId` = ?,`filePath` = ?,`fileName` = ?,`dbUploadStatus` = ?,`dbRetryCount` = ?,`gdUploadStatus` = ?,`gdRetryCount` = ?,`odUploadStatus` = ?,`odRetryCount` = ?,`boxUploadStatus` = ?,`boxRetryCount` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f_2 stmt, CloudSyncRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.fileId);
                if (value.filePath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.filePath);
                }
                if (value.fileName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fileName);
                }
                stmt.bindLong(5, value.dbUploadStatus);
                stmt.bindLong(6, value.dbRetryCount);
                stmt.bindLong(7, value.gdUploadStatus);
                stmt.bindLong(8, value.gdRetryCount);
                stmt.bindLong(9, value.odUploadStatus);
                stmt.bindLong(10, value.odRetryCount);
                stmt.bindLong(11, value.boxUploadStatus);
                stmt.bindLong(12, value.boxRetryCount);
                stmt.bindLong(13, value.id);
            }
        };
    }

    @Override
    public List<CloudSyncRecord> getPendingRecords() {
        // Pending means a zero status in the db or gd columns only, and od and box status is not
        // checked. Table names are case-insensitive in SQLite, so cloudSync matches CloudSync.
        final String _sql = "SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)";
        final m_2 _statement = m_2.f(_sql, 0);
        database.b();
        final Cursor _cursor = androidx.room.t.c_2.c(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.t.b.b(_cursor, "id");
            final int _cursorIndexOfFileId = androidx.room.t.b.b(_cursor, "fileId");
            final int _cursorIndexOfFilePath = androidx.room.t.b.b(_cursor, "filePath");
            final int _cursorIndexOfFileName = androidx.room.t.b.b(_cursor, "fileName");
            final int _cursorIndexOfDbUploadStatus = androidx.room.t.b.b(_cursor, "dbUploadStatus");
            final int _cursorIndexOfDbRetryCount = androidx.room.t.b.b(_cursor, "dbRetryCount");
            final int _cursorIndexOfGdUploadStatus = androidx.room.t.b.b(_cursor, "gdUploadStatus");
            final int _cursorIndexOfGdRetryCount = androidx.room.t.b.b(_cursor, "gdRetryCount");
            final int _cursorIndexOfOdUploadStatus = androidx.room.t.b.b(_cursor, "odUploadStatus");
            final int _cursorIndexOfOdRetryCount = androidx.room.t.b.b(_cursor, "odRetryCount");
            final int _cursorIndexOfBoxUploadStatus = androidx.room.t.b.b(_cursor, "boxUploadStatus");
            final int _cursorIndexOfBoxRetryCount = androidx.room.t.b.b(_cursor, "boxRetryCount");
            // Presized to the row count, so an empty table returns an empty list, never null.
            final List<CloudSyncRecord> _result = new ArrayList<CloudSyncRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudSyncRecord _item;
                _item = new CloudSyncRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
                // The path and name columns allow NULL, which getString returns as null.
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.dbUploadStatus = _cursor.getInt(_cursorIndexOfDbUploadStatus);
                _item.dbRetryCount = _cursor.getInt(_cursorIndexOfDbRetryCount);
                _item.gdUploadStatus = _cursor.getInt(_cursorIndexOfGdUploadStatus);
                _item.gdRetryCount = _cursor.getInt(_cursorIndexOfGdRetryCount);
                _item.odUploadStatus = _cursor.getInt(_cursorIndexOfOdUploadStatus);
                _item.odRetryCount = _cursor.getInt(_cursorIndexOfOdRetryCount);
                _item.boxUploadStatus = _cursor.getInt(_cursorIndexOfBoxUploadStatus);
                _item.boxRetryCount = _cursor.getInt(_cursorIndexOfBoxRetryCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getAllFileIds() {
        // fileId is not unique, so the list can hold repeats. It is declared NOT NULL, so the null
        // branch below is not reached for stored rows.
        final String _sql = "SELECT cloudSync.fileId FROM cloudSync";
        final m_2 _statement = m_2.f(_sql, 0);
        database.b();
        final Cursor _cursor = androidx.room.t.c_2.c(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(CloudSyncRecord... csrList) {
        database.b();
        database.c();
        try {
            insertionAdapter.i(csrList);
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public void update(CloudSyncRecord csr) {
        database.b();
        database.c();
        try {
            // OR ABORT makes a constraint violation throw, for example changing id to one already
            // used, and database.t() is then skipped.
            updateAdapter.h(csr);
            database.t();
        } finally {
            database.g();
        }
    }
}
