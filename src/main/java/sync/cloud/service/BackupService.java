package sync.cloud.service;

import android.app.Activity;
import android.content.Intent;

/**
 * One cloud backend: signs in and out, and uploads a file.
 */
public interface BackupService {

    CloudService getService();

    boolean isConnected();

    void connect(Activity activity, ConnectionListener listener);

    void disconnect(Activity activity, ConnectionListener listener);

    /**
     * Returns false when the file could not be uploaded.
     */
    boolean upload(String filePath);

    /**
     * Returns true when the result belonged to this backend's sign-in.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
