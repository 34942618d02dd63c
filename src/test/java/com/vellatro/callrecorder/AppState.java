package com.vellatro.callrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.vellatro.callrecorder.service.RecorderAccessibilityService;
import com.vellatro.callrecorder.util.PermissionChecks;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.robolectric.RuntimeEnvironment;

/**
 * Puts the device into the states the intro checks, as a user or the system would.
 */
public final class AppState {

    private AppState() {
    }

    public static void acceptIntroPages() {
        PreferenceStore.putBoolean("INTRO_ABOUT", false);
        PreferenceStore.putBoolean("INTRO_PRIVACY_POLICY", false);
        PreferenceStore.putBoolean("INTRO_AGREEMENT", false);
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionChecks.getRequiredPermissions(app).toArray(new String[0]));
    }

    public static void enableAccessibilityService() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, RecorderAccessibilityService.class).flattenToString());
    }

    public static void enableNotificationListener() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "NotificationListener").flattenToString());
    }

    public static void exemptFromBatteryOptimization() {
        Application app = RuntimeEnvironment.getApplication();
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /**
     * Everything the intro asks for is done: the main screen opens at once.
     */
    public static void introDone() {
        acceptIntroPages();
        grantPermissions();
        enableAccessibilityService();
        enableNotificationListener();
        exemptFromBatteryOptimization();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
