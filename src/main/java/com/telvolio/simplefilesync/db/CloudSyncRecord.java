/*
 * One row of the CloudSync table, holding a file's id, path and name plus an upload status and
 * retry count for each of four targets, prefixed db, gd, od and box. The static helpers map a
 * CloudService value to the db or gd status. updateUploadStatus also writes the change back
 * through SyncDao. Equality and hashing use only the row id.
 */
package com.telvolio.simplefilesync.db;

import java.util.Objects;

import sync.cloud.service.CloudService;

public class CloudSyncRecord {

    /**
     * A status of 0 is what getPendingRecords selects on, for this column and gdUploadStatus.
     */
    public int dbUploadStatus;

    public int dbRetryCount;

    public int gdUploadStatus;

    public int gdRetryCount;

    public int odUploadStatus;

    public int odRetryCount;

    public int boxUploadStatus;

    public int boxRetryCount;

    /**
     * An id of 0 marks a record not yet inserted. The insert statement turns 0 into NULL, so the
     * database assigns a new id.
     */
    public long id;

    public String filePath;

    public String fileName;

    public long fileId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDbUploadStatus(int dbUploadStatus) {
        this.dbUploadStatus = dbUploadStatus;
    }

    public void setGdUploadStatus(int gdUploadStatus) {
        this.gdUploadStatus = gdUploadStatus;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    /**
     * Only DROP_BOX and GOOGLE_DRIVE are mapped. Any other value, null included, throws
     * IllegalArgumentException.
     */
    public static int getUploadStatus(CloudSyncRecord csr, CloudService cloudService) {
        if (cloudService == CloudService.DROP_BOX)
            return csr.dbUploadStatus;
        else if (cloudService == CloudService.GOOGLE_DRIVE)
            return csr.gdUploadStatus;
        else
            throw new IllegalArgumentException("Cloud service condition not implemented!!");
    }

    /**
     * The status field changes only in memory until the update call. If the service is unmapped,
     * the exception comes first and nothing is written. The update matches the row by csr.id.
     */
    public static void updateUploadStatus(SyncDatabase db, CloudSyncRecord csr, CloudService cloudService, int status) {
        if (cloudService == CloudService.DROP_BOX)
            csr.setDbUploadStatus(status);
        else if (cloudService == CloudService.GOOGLE_DRIVE)
            csr.setGdUploadStatus(status);
        else
            throw new IllegalArgumentException("Cloud service condition not implemented!!");

        db.getSyncDao().update(csr);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CloudSyncRecord.class != o.getClass()) return false;
        CloudSyncRecord that = (CloudSyncRecord) o;
        // Only id is compared. For example, two records with id 5 but different paths are equal,
        // and so are two records not yet inserted that both have id 0.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
