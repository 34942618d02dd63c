/*
 * Builds the list of runtime permissions that recording needs and checks each one against the
 * grants the app holds. On Android 10 and later the list has three entries; below that it has
 * four.
 */
package com.vellatro.callrecorder.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions recording needs on this device.
 */
public class PermissionChecks {

    /**
     * A new list is built on each call, so callers may change it freely.
     */
    public static List<String> getRequiredPermissions(Context context) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.READ_CALL_LOG);
        // public storage needs a grant only before scoped storage
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    public static boolean hasAllPermissions(Context context) {
        for (String permission : getRequiredPermissions(context)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The first permission that is not granted ends the check with false.
                return false;
            }
        }
        return true;
    }
}
