package sync.cloud.service;

/**
 * Hears how a connect or disconnect of a backend ended.
 */
public interface ConnectionListener {

    void onConnected(BackupService backupService);

    void onError(int statusCode, String error);

    void onDisconnected(BackupService backupService);
}
