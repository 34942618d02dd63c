/*
 * Carries out SyncDao against the CloudSync table through a RoomDatabase. The two adapters built
 * in the constructor hold the insert and update SQL and bind every record field to them in column
 * order. The two queries copy cursor rows into new lists and close their cursor in a finally
 * block. Each write runs in its own transaction, which commits only if the statement finished
 * without throwing.
 */
package com.telvolio.simplefilesync.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SyncDao_Impl implements SyncDao {
    private final RoomDatabase database;

    /**
     * Binds each CloudSyncRecord to the INSERT statement. It is reused for every record passed to
     * insert.
     */
    private final EntityInsertionAdapter<CloudSyncRecord> insertionAdapter;

    /**
     * Binds a record to the UPDATE statement, whose last parameter is the id used to find the row.
     */
    private final EntityDeletionOrUpdateAdapter<CloudSyncRecord> updateAdapter;

    public SyncDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CloudSyncRecord>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id. A
                // nonzero id that already exists is skipped by OR IGNORE without an error.
                return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CloudSyncRecord value) {
                // The bind positions must follow the column order in the query above. For example,
                // filePath is parameter 3 and boxRetryCount is parameter 12.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.fileId);
                // Null strings need bindNull, since bindString does not take null here. The two
                // text columns are the only nullable ones.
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
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CloudSyncRecord>(database) {
            @Override
            public String createQuery() {
                // The id is both set and matched. A record whose id matches no row changes
                // nothing.
                return "UPDATE OR ABORT `CloudSync` SET `id` = ?,`fileId` = ?,`filePath` = ?,`fileName` = ?,`dbUploadStatus` = ?,`dbRetryCount` = ?,`gdUploadStatus` = ?,`gdRetryCount` = ?,`odUploadStatus` = ?,`odRetryCount` = ?,`boxUploadStatus` = ?,`boxRetryCount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CloudSyncRecord value) {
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
                // The thirteenth parameter feeds the WHERE clause. It uses the same id as
                // parameter 1, so the row keeps its key.
                stmt.bindLong(13, value.id);
            }
        };
    }

    @Override
    public List<CloudSyncRecord> getPendingRecords() {
        // A row is pending if either the db or gd status is 0. The od and box statuses play no
        // part in this filter.
        final String _sql = "SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room rejects this blocking call while a suspending transaction is active on the thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // SELECT * leaves the column order up to the table, so every index is looked up by
            // name. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfDbUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUploadStatus");
            final int _cursorIndexOfDbRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dbRetryCount");
            final int _cursorIndexOfGdUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gdUploadStatus");
            final int _cursorIndexOfGdRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gdRetryCount");
            final int _cursorIndexOfOdUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "odUploadStatus");
            final int _cursorIndexOfOdRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "odRetryCount");
            final int _cursorIndexOfBoxUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "boxUploadStatus");
            final int _cursorIndexOfBoxRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "boxRetryCount");
            // The list is presized to the row count. An empty result returns an empty list rather
            // than null.
            final List<CloudSyncRecord> _result = new ArrayList<CloudSyncRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudSyncRecord _item;
                _item = new CloudSyncRecord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
                // getString yields null for a NULL column, which matches the nullable filePath and
                // fileName fields.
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
            // The cursor is closed and the pooled statement released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getAllFileIds() {
        // Returns one entry per row. Duplicates are kept, since the schema declares no index on
        // fileId.
        final String _sql = "SELECT cloudSync.fileId FROM cloudSync";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // Column 0 is the only selected column. A NULL value becomes a null entry instead
                // of 0.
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

    /**
     * All records in the call go into one transaction. If any bind or insert throws,
     * endTransaction rolls the whole batch back. An empty call commits an empty transaction.
     */
    @Override
    public void insert(CloudSyncRecord... csrList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Nothing is returned, so callers get no generated ids from this method.
            insertionAdapter.insert(csrList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CloudSyncRecord csr) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // OR ABORT makes a constraint violation throw, for example changing id to one already
            // used, and setTransactionSuccessful is then skipped.
            updateAdapter.handle(csr);
            // This is reached only if handle returned normally. endTransaction commits only when
            // this flag is set.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
