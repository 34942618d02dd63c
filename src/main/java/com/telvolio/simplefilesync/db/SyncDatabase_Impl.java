/*
 * Concrete Room database for schema version 1, holding the single CloudSync table.
 * createOpenHelper supplies the SQL to create, drop and validate that table, plus the open
 * callbacks. Room calls these when the file is created, migrated or opened. The invalidation
 * tracker watches CloudSync. getSyncDao lazily builds one SyncDao_Impl shared by all callers.
 */
package com.telvolio.simplefilesync.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SyncDatabase_Impl extends SyncDatabase {
    /**
     * volatile lets the unsynchronized fast path in getSyncDao see a fully constructed DAO.
     */
    private volatile SyncDao _syncDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // 1 is the schema version. The two hash strings passed at the end are compared with the
        // one stored in room_master_table when the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // The NOT NULL columns and DEFAULT 0 values must stay in step with
                // onValidateSchema and the adapters in SyncDao_Impl, or validation fails on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `filePath` TEXT, `fileName` TEXT, `dbUploadStatus` INTEGER NOT NULL DEFAULT 0, `dbRetryCount` INTEGER NOT NULL DEFAULT 0, `gdUploadStatus` INTEGER NOT NULL DEFAULT 0, `gdRetryCount` INTEGER NOT NULL DEFAULT 0, `odUploadStatus` INTEGER NOT NULL DEFAULT 0, `odRetryCount` INTEGER NOT NULL DEFAULT 0, `boxUploadStatus` INTEGER NOT NULL DEFAULT 0, `boxRetryCount` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42. It is the same string as the first
                // hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ae9f2d68d18e9537d169181ef80d844')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // After the table is dropped, every registered callback hears of the destructive
                // migration.
                _db.execSQL("DROP TABLE IF EXISTS `CloudSync`");
                if (SyncDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                if (SyncDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The open database is recorded, and the invalidation tracker is set up on it,
                // before the user callbacks run. Callbacks can then use both.
                SyncDatabase_Impl.this.mDatabase = _db;
                SyncDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SyncDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Clears any full-text sync triggers before a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, not-null flag, primary key position,
                // default value and origin. For example, id is not null at key position 1, and
                // filePath is nullable with no key.
                final HashMap<String, TableInfo.Column> _columnsCloudSync = new HashMap<String, TableInfo.Column>(12);
                _columnsCloudSync.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCloudSync.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                _columnsCloudSync.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsCloudSync.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                // The default "0" must match DEFAULT 0 in the CREATE statement, since the defaults
                // are part of the comparison.
                _columnsCloudSync.put("dbUploadStatus", new TableInfo.Column("dbUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("dbRetryCount", new TableInfo.Column("dbRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdUploadStatus", new TableInfo.Column("gdUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdRetryCount", new TableInfo.Column("gdRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odUploadStatus", new TableInfo.Column("odUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odRetryCount", new TableInfo.Column("odRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxUploadStatus", new TableInfo.Column("boxUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxRetryCount", new TableInfo.Column("boxRetryCount", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCloudSync = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCloudSync = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCloudSync = new TableInfo("CloudSync", _columnsCloudSync, _foreignKeysCloudSync, _indicesCloudSync);
                final TableInfo _existingCloudSync = TableInfo.read(_db, "CloudSync");
                // The comparison covers columns, foreign keys and indices. On any difference the
                // result is invalid and carries both the expected and the found description.
                if (!_infoCloudSync.equals(_existingCloudSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudSync(com.telvolio.simplefilesync.db.CloudSync).\n"
                            + " Expected:\n" + _infoCloudSync + "\n"
                            + " Found:\n" + _existingCloudSync);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }
        }, "7ae9f2d68d18e9537d169181ef80d844", "70bf7eee60a991406c3c63f1b950c676");
        // The helper uses the name and factory from the Room configuration, with the callback
        // above handling create, open and migration.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only CloudSync is observed, since there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "CloudSync");
    }

    @Override
    public void clearAllTables() {
        // Blocking work, so it is refused on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CloudSync`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the delete's transaction has ended, pushing write-ahead
            // log pages into the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if the caller still holds
            // one open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SyncDao getSyncDao() {
        // After the first call this returns without locking. The synchronized block re-checks the
        // field, so concurrent first calls still create only one SyncDao_Impl.
        if (_syncDao != null) {
            return _syncDao;
        } else {
            synchronized(this) {
                if(_syncDao == null) {
                    _syncDao = new SyncDao_Impl(this);
                }
                return _syncDao;
            }
        }
    }
}
