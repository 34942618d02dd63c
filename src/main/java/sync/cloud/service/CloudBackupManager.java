/*
 * Keeps one LocalFolderBackupService for each CloudService value, plus a Room database of sync
 * rows. connect, disconnect and isConnected forward to the backend of the given service, and
 * onActivityResult offers a result to each backend until one claims it. backup first adds rows for
 * recordings not yet in the table, then walks the pending rows and uploads each one to every
 * connected backend whose status for that row is not STATUS_UPLOADED, saving the status after each
 * success. Database calls run on the calling thread.
 */
package sync.cloud.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.room.Room;

import com.telvolio.simplefilesync.db.CloudSyncRecord;
import com.telvolio.simplefilesync.db.SyncDao;
import com.telvolio.simplefilesync.db.SyncDatabase;
import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cloud.backends.LocalFolderBackupService;

/**
 * Connects the cloud backends, queues the recordings in the CloudSync table and uploads each
 * pending row to every connected backend, storing the status per backend.
 */
public class CloudBackupManager {

    /**
     * The status saved for a row and backend once an upload succeeds; any other value means the
     * upload is tried again.
     */
    public static final int STATUS_UPLOADED = 1;

    /**
     * Replaced when getInstance is called with a different application context.
     */
    private static CloudBackupManager instance;

    private final Context context;
    private final Map<CloudService, BackupService> backends = new EnumMap<>(CloudService.class);
    private final SyncDatabase syncDatabase;

    private CloudBackupManager(Context context) {
        this.context = context;
        for (CloudService service : CloudService.values()) {
            // Every service gets a backend, so backends.get never returns null for a CloudService
            // value.
            backends.put(service, new LocalFolderBackupService(context, service));
        }
        // allowMainThreadQueries lets backup and its DAO calls run on whichever thread calls them,
        // including the UI thread.
        syncDatabase = Room.databaseBuilder(context, SyncDatabase.class, "cloud_sync.db")
                .allowMainThreadQueries().build();
    }

    /**
     * One manager per application.
     */
    public static synchronized CloudBackupManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // For the same application the same manager comes back; a different application context
        // builds a new manager and a new database.
        if (instance == null || instance.context != application) {
            instance = new CloudBackupManager(application);
        }
        return instance;
    }

    public boolean isConnected(CloudService service) {
        return backends.get(service).isConnected();
    }

    public void connect(Activity activity, CloudService service, ConnectionListener listener) {
        backends.get(service).connect(activity, listener);
    }

    public void disconnect(Activity activity, CloudService service, ConnectionListener listener) {
        backends.get(service).disconnect(activity, listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BackupService backend : backends.values()) {
            // The first backend to claim the request code wins, and the later backends are not
            // asked.
            if (backend.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the recordings the table does not hold yet, then uploads every pending row to each
     * connected backend that has not taken it. A failed upload leaves the row pending.
     */
    public void backup() {
        List<BackupService> connected = new ArrayList<>();
        for (BackupService backend : backends.values()) {
            if (backend.isConnected()) {
                connected.add(backend);
            }
        }
        // With no backend connected, nothing is queued either, so new recordings are added only
        // once a backend is connected.
        if (connected.isEmpty()) {
            return;
        }
        SyncDao syncDao = syncDatabase.getSyncDao();
        List<CloudSyncRecord> queued = new ArrayList<>();
        // Every file id already in the table is passed as the exclusion list, so a recording that
        // already has a row is not queued again.
        for (RecordEntity recording : App.getRecordDao().getRecordingsExcluding(syncDao.getAllFileIds())) {
            CloudSyncRecord csr = new CloudSyncRecord();
            csr.setFileId(recording.getId());
            csr.setFilePath(recording.getAbsolutePath());
            csr.setFileName(recording.getFileName());
            queued.add(csr);
        }
        // All new rows go in one insert call, which gets an empty array when no recording is new.
        syncDao.insert(queued.toArray(new CloudSyncRecord[0]));
        for (CloudSyncRecord csr : syncDao.getPendingRecords()) {
            for (BackupService backend : connected) {
                // The status is checked first, so a backend that already took a row is not asked
                // again. With two connected backends where A has the row and B does not, only B is
                // tried; if B fails, its status stays and the row is tried on the next backup.
                if (CloudSyncRecord.getUploadStatus(csr, backend.getService()) != STATUS_UPLOADED
                        && backend.upload(csr.getFilePath())) {
                    CloudSyncRecord.updateUploadStatus(syncDatabase, csr, backend.getService(), STATUS_UPLOADED);
                }
            }
        }
    }
}
