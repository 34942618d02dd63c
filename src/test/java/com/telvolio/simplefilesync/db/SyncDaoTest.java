/*
 * Exercises the sync table's DAO on an in-memory Room database. Records are inserted, listed by
 * file id, and read back as pending until their upload status is set for both cloud services.
 * CloudSyncRecord's static helpers read and write the status for each service. A null service must
 * raise IllegalArgumentException and leave the stored row as it was.
 */
package com.telvolio.simplefilesync.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import sync.cloud.service.CloudService;

@RunWith(RobolectricTestRunner.class)
public class SyncDaoTest {

    private SyncDatabase db;

    @Before
    public void open() {
        // In-memory, with main-thread queries allowed, so each test starts empty and calls the DAO
        // directly on the test thread; close() drops it after each test.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyncDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds an unsaved record whose path and name come from the id; for example, 7 gives
     * /sdcard/7.aac and 7.aac.
     */
    private static CloudSyncRecord record(long fileId) {
        CloudSyncRecord csr = new CloudSyncRecord();
        csr.setFileId(fileId);
        csr.setFilePath("/sdcard/" + fileId + ".aac");
        csr.setFileName(fileId + ".aac");
        return csr;
    }

    @Test
    public void rowStaysPendingUntilBothServicesAreMarked() {
        db.getSyncDao().insert(record(7), record(8));
        assertEquals(Arrays.asList(7L, 8L), db.getSyncDao().getAllFileIds());

        List<CloudSyncRecord> pending = db.getSyncDao().getPendingRecords();
        assertEquals(2, pending.size());
        CloudSyncRecord first = pending.get(0);
        assertEquals("7.aac", first.getFileName());

        // Marking only Google Drive leaves the row pending, so the count stays at 2.
        CloudSyncRecord.updateUploadStatus(db, first, CloudService.GOOGLE_DRIVE, 1);
        assertEquals(2, db.getSyncDao().getPendingRecords().size());
        // Once Drop Box is marked as well, row 7 leaves the pending list and only row 8 remains.
        CloudSyncRecord.updateUploadStatus(db, first, CloudService.DROP_BOX, 1);

        pending = db.getSyncDao().getPendingRecords();
        assertEquals(1, pending.size());
        assertEquals(8L, pending.get(0).fileId);
        // getUploadStatus takes only the record, and it reads 1 from the in-memory object first,
        // so updateUploadStatus also sets the status on the record it is passed.
        assertEquals(1, CloudSyncRecord.getUploadStatus(first, CloudService.DROP_BOX));
        assertEquals(0, CloudSyncRecord.getUploadStatus(pending.get(0), CloudService.GOOGLE_DRIVE));
    }

    @Test
    public void unmappedServiceThrowsBeforeTouchingTheTable() {
        db.getSyncDao().insert(record(1));
        CloudSyncRecord stored = db.getSyncDao().getPendingRecords().get(0);
        assertThrows(IllegalArgumentException.class, () -> CloudSyncRecord.getUploadStatus(stored, null));
        assertThrows(IllegalArgumentException.class, () -> CloudSyncRecord.updateUploadStatus(db, stored, null, 1));
        // The row is still found among the pending rows after both failing calls.
        assertTrue(db.getSyncDao().getPendingRecords().contains(stored));
    }
}
