package com.telvolio.simplefilesync.db;

import androidx.room.g_2;
import androidx.room.l_2;
import androidx.room.t.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SyncDatabase_Impl extends SyncDatabase {
    private volatile SyncDao _syncDao;

    @Override
    protected d.s.a.c_2 f(final androidx.room.a config) {
        final l_2 _openCallback = new l_2(config, new l_2.a(1) {
            @Override
            public void a(final d.s.a.b _db) {
                // Status and retry columns default to 0, so a row added without them counts as
                // pending in getPendingRecords.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `filePath` TEXT, `fileName` TEXT, `dbUploadStatus` INTEGER NOT NULL DEFAULT 0, `dbRetryCount` INTEGER NOT NULL DEFAULT 0, `gdUploadStatus` INTEGER NOT NULL DEFAULT 0, `gdRetryCount` INTEGER NOT NULL DEFAULT 0, `odUploadStatus` INTEGER NOT NULL DEFAULT 0, `odRetryCount` INTEGER NOT NULL DEFAULT 0, `boxUploadStatus` INTEGER NOT NULL DEFAULT 0, `boxRetryCount` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed below, and any schema change
                // has to update both.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ae9f2d68d18e9537d169181ef80d844')");
            }

            @Override
            public void b(final d.s.a.b _db) {
                // Dropping the table discards every sync row along with its statuses.
                _db.execSQL("DROP TABLE IF EXISTS `CloudSync`");
                if (SyncDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(final d.s.a.b _db) {
                if (SyncDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final d.s.a.b _db) {
                SyncDatabase_Impl.this.a_4 = _db;
                SyncDatabase_Impl.this.o(_db);
                if (SyncDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SyncDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SyncDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void f(final d.s.a.b _db) {
                androidx.room.t.c_2.a(_db);
            }

            @Override
            protected l_2.b g(final d.s.a.b _db) {
                // The expected columns mirror the CREATE TABLE statement one for one. Editing one
                // side without the other makes the check below fail at open.
                final HashMap<String, f_2.a> _columnsCloudSync = new HashMap<String, f_2.a>(12);
                _columnsCloudSync.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsCloudSync.put("fileId", new f_2.a("fileId", "INTEGER", true, 0, null, 1));
                _columnsCloudSync.put("filePath", new f_2.a("filePath", "TEXT", false, 0, null, 1));
                _columnsCloudSync.put("fileName", new f_2.a("fileName", "TEXT", false, 0, null, 1));
                // The "0" default matches DEFAULT 0 in the CREATE statement, while the nullable
                // TEXT columns pass false and no default.
                _columnsCloudSync.put("dbUploadStatus", new f_2.a("dbUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("dbRetryCount", new f_2.a("dbRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdUploadStatus", new f_2.a("gdUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdRetryCount", new f_2.a("gdRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odUploadStatus", new f_2.a("odUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odRetryCount", new f_2.a("odRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxUploadStatus", new f_2.a("boxUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxRetryCount", new f_2.a("boxRetryCount", "INTEGER", true, 0, "0", 1));
                // The table has no foreign keys or indices, so an index added in the SQL must be
                // added here too.
                final HashSet<f_2.b> _foreignKeysCloudSync = new HashSet<f_2.b>(0);
                final HashSet<f_2.d_2> _indicesCloudSync = new HashSet<f_2.d_2>(0);
                final f_2 _infoCloudSync = new f_2("CloudSync", _columnsCloudSync, _foreignKeysCloudSync, _indicesCloudSync);
                final f_2 _existingCloudSync = f_2.a(_db, "CloudSync");
                // On a mismatch the result carries both the expected and the found table
                // description for the error text.
                if (!_infoCloudSync.equals(_existingCloudSync)) {
                    return new l_2.b(false, "CloudSync(com.telvolio.simplefilesync.db.CloudSync).\n"
                            + " Expected:\n" + _infoCloudSync + "\n"
                            + " Found:\n" + _existingCloudSync);
                }
                return new l_2.b(true, null);
            }

            @Override
            public void e(final d.s.a.b _db) {
            }
        }, "7ae9f2d68d18e9537d169181ef80d844", "70bf7eee60a991406c3c63f1b950c676");
        final d.s.a.c_2.b.a _sqliteConfigBuilder = d.s.a.c_2.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final d.s.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
        final d.s.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g_2 e() {
        // There are no shadow tables or views, and CloudSync is the only table tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables,
                "CloudSync");
    }

    @Override
    public SyncDao getSyncDao() {
        // Lazily creates one SyncDao_Impl per database. The volatile field and the second check
        // inside the lock stop two threads from creating separate instances.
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
