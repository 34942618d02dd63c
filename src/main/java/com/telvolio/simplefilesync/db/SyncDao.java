/*
 * Room data access contract for the CloudSync table, covering pending-record and fileId queries,
 * batch insert and single-row update.
 */
package com.telvolio.simplefilesync.db;

import java.util.List;

public interface SyncDao {
    List<CloudSyncRecord> getPendingRecords();

    List<Long> getAllFileIds();

    void insert(CloudSyncRecord... csrList);

    void update(CloudSyncRecord csr);
}
