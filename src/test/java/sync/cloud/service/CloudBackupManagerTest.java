/*
 * Robolectric tests that drive CloudBackupManager through connect, backup and disconnect, then
 * check two results: whether the recording's file was copied into the per-service folder under the
 * app's files directory, and what the CloudSync table holds. A second Room handle on cloud_sync.db
 * reads that table apart from the manager. Connection events are collected as strings in heard, in
 * the order the listener receives them. The tests read heard right after connect or disconnect, so
 * they rely on the listener being called before those calls return.
 */
package sync.cloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telvolio.simplefilesync.db.CloudSyncRecord;
import com.telvolio.simplefilesync.db.SyncDatabase;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudBackupManagerTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudBackupManager manager;
    private SyncDatabase table;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        manager = CloudBackupManager.getInstance(app);
        // the CloudSync table as another reader sees it
        table = Room.databaseBuilder(app, SyncDatabase.class, "cloud_sync.db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        // Each test closes its own table handle here, and the next setUp opens a fresh one.
        table.close();
    }

    private final ConnectionListener listener = new ConnectionListener() {
        @Override
        public void onConnected(BackupService backupService) {
            // Stores entries such as "connected GOOGLE_DRIVE" (the enum name), which the tests
            // compare by their position in heard.
            heard.add("connected " + backupService.getService());
        }

        @Override
        public void onError(int statusCode, String error) {
            heard.add("error");
        }

        @Override
        public void onDisconnected(BackupService backupService) {
            heard.add("disconnected " + backupService.getService());
        }
    };

    private File uploaded(CloudService service, RecordEntity recording) {
        return new File(app.getFilesDir(), "cloud/" + service.name().toLowerCase() + "/" + recording.getFileName());
    }

    @Test
    public void recordingsAreQueuedAndUploadedToEachConnectedBackend() throws Exception {
        RecordEntity recording = AppState.storeRecording("111", 1_700_000_000_000L, false);
        manager.connect(null, CloudService.GOOGLE_DRIVE, listener);
        // Read right after connect returns, so the callback must already have run.
        assertEquals("connected GOOGLE_DRIVE", heard.get(0));
        manager.backup();

        assertTrue(uploaded(CloudService.GOOGLE_DRIVE, recording).isFile());
        List<CloudSyncRecord> pending = table.getSyncDao().getPendingRecords();
        assertEquals(1, pending.size());
        assertEquals(recording.getId(), pending.get(0).fileId);
        // After this first backup the row is still pending, because its DROP_BOX status is still 0
        // while only GOOGLE_DRIVE shows STATUS_UPLOADED.
        assertEquals(CloudBackupManager.STATUS_UPLOADED, CloudSyncRecord.getUploadStatus(pending.get(0), CloudService.GOOGLE_DRIVE));
        assertEquals(0, CloudSyncRecord.getUploadStatus(pending.get(0), CloudService.DROP_BOX));

        manager.connect(null, CloudService.DROP_BOX, listener);
        manager.backup();
        assertTrue(uploaded(CloudService.DROP_BOX, recording).isFile());
        // Once both backends show the row as uploaded, getPendingRecords no longer returns it.
        assertTrue(table.getSyncDao().getPendingRecords().isEmpty());
        // queued once only
        assertEquals(1, table.getSyncDao().getAllFileIds().size());
    }

    @Test
    public void nothingIsQueuedWhileNoBackendIsConnected() throws Exception {
        AppState.storeRecording("111", 1_700_000_000_000L, false);
        manager.connect(null, CloudService.GOOGLE_DRIVE, listener);
        manager.disconnect(null, CloudService.GOOGLE_DRIVE, listener);
        // Index 1, because index 0 holds the connect event.
        assertEquals("disconnected GOOGLE_DRIVE", heard.get(1));
        assertFalse(manager.isConnected(CloudService.GOOGLE_DRIVE));
        manager.backup();
        // With no backend connected, backup adds no row at all, not even a pending one.
        assertTrue(table.getSyncDao().getAllFileIds().isEmpty());
    }

    @Test
    public void aFailedUploadLeavesTheRowPending() throws Exception {
        RecordEntity recording = AppState.storeRecording("111", 1_700_000_000_000L, false);
        // With the source file gone, the backend's upload finds no file and returns false.
        assertTrue(new File(recording.getAbsolutePath()).delete());
        manager.connect(null, CloudService.GOOGLE_DRIVE, listener);
        manager.backup();

        List<CloudSyncRecord> pending = table.getSyncDao().getPendingRecords();
        assertEquals(1, pending.size());
        // The failed upload still leaves the queued row, with its GOOGLE_DRIVE status at 0.
        assertEquals(0, CloudSyncRecord.getUploadStatus(pending.get(0), CloudService.GOOGLE_DRIVE));
    }
}
