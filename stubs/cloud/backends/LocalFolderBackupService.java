/*
 * Stand-in for the Google Drive and Dropbox backends, whose services can't be had here: signing
 * in connects at once, signing out disconnects, and an upload is a copy into a local folder per
 * service (files/cloud/<service>).
 */
package cloud.backends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import sync.cloud.service.BackupService;
import sync.cloud.service.CloudService;
import sync.cloud.service.ConnectionListener;

/**
 * Connection state is a boolean in the cloud_backends shared preferences, keyed by the service's
 * enum name, so each service keeps its own state across restarts.
 */
public class LocalFolderBackupService implements BackupService {

    private final CloudService service;
    private final SharedPreferences prefs;
    private final File folder;

    public LocalFolderBackupService(Context context, CloudService service) {
        this.service = service;
        this.prefs = context.getSharedPreferences("cloud_backends", Context.MODE_PRIVATE);
        this.folder = new File(context.getFilesDir(), "cloud/" + service.name().toLowerCase(Locale.US));
    }

    @Override
    public CloudService getService() {
        return service;
    }

    @Override
    public boolean isConnected() {
        return prefs.getBoolean(service.name(), false);
    }

    @Override
    public void connect(Activity activity, ConnectionListener listener) {
        prefs.edit().putBoolean(service.name(), true).apply();
        listener.onConnected(this);
    }

    @Override
    public void disconnect(Activity activity, ConnectionListener listener) {
        prefs.edit().putBoolean(service.name(), false).apply();
        listener.onDisconnected(this);
    }

    @Override
    public boolean upload(String filePath) {
        File source = filePath == null ? null : new File(filePath);
        if (source == null || !source.isFile() || !(folder.isDirectory() || folder.mkdirs())) {
            return false;
        }
        // A file of the same name already in the service's folder is overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // signing in needs no screen here
        return false;
    }
}
