package com.vellatro.callrecorder.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screens that exempt the app from battery optimization. Each returns false when
 * no screen could be started.
 */
public class BatteryOptimizationHelper {

    private final Activity activity;

    public BatteryOptimizationHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean requestIgnoreBatteryOptimizations() {
        return start(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public boolean openBatteryOptimizationSettings() {
        return start(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private boolean start(Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
