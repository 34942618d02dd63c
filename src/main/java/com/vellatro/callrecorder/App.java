/*
 * Keeps process-wide state in static fields that onCreate fills: the instance, the Room database
 * and the recorder list. The getters have nothing to return until the Application has been
 * created. The other static methods answer questions about the device. Two of them read
 * colon-separated Settings.Secure lists to learn whether an accessibility service or the
 * notification listener is on. A third asks PowerManager whether battery optimisation is off for
 * the app. One stored flag decides whether a Timber tree is planted.
 */
package com.vellatro.callrecorder;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.room.Room;

import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.AppDatabase;
import com.vellatro.callrecorder.repository.db.dao.RecordingDao;
import com.vellatro.callrecorder.service.RecorderNotificationListener;
import com.vellatro.callrecorder.service.recorders.Recorder;
import com.vellatro.callrecorder.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Holds the recordings database and answers the system-state questions the screens ask.
 */
public class App extends Application {

    private static final String KEY_SEND_LOGS = "send_logs";

    private static App instance;
    private static AppDatabase database;
    private static List<Recorder> recorders;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because every static helper below reads instance.
        instance = this;
        // The screens read and write the store from the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "recordings.db")
                .allowMainThreadQueries()
                .build();
        // Arrays.asList gives a fixed-size list, so callers of getRecorders can replace entries
        // but cannot add or remove them.
        recorders = Arrays.asList(
                new Recorder("com.android.server.telecom", R.drawable.ic_type_phone, false),
                new Recorder("com.whatsapp", R.drawable.ic_type_whatsapp, true));
        // Re-applies the stored choice at process start, because planted Timber trees live only in
        // memory.
        setSendLogsEnabled(this, isSendLogsEnabled());
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public static RecordingDao getRecordDao() {
        return database.recordDao();
    }

    public static List<Recorder> getRecorders() {
        return recorders;
    }

    /**
     * Whether logs are being kept to send.
     */
    public static boolean isSendLogsEnabled() {
        return PreferenceStore.getBoolean(KEY_SEND_LOGS, false);
    }

    /**
     * Starts or stops keeping logs, and remembers the choice.
     */
    public static void setSendLogsEnabled(Context context, boolean sendLogs) {
        PreferenceStore.putBoolean(KEY_SEND_LOGS, sendLogs);
        // Removing all trees first keeps repeated calls from stacking them: turning logs on twice
        // still leaves one DebugTree, and turning them off leaves none.
        Timber.uprootAll();
        if (sendLogs) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static boolean isAccessibilityServiceEnabled(Class<? extends AccessibilityService> service) {
        ComponentName wanted = new ComponentName(instance, service);
        // The setting holds package/class entries joined by colons; ComponentName.equals compares
        // both the package and the class name.
        for (ComponentName enabled : enabledComponents(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)) {
            if (wanted.equals(enabled)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationListenerEnabled() {
        // Same lookup as for accessibility, using the raw key of the secure setting that lists
        // notification listeners.
        return enabledComponents("enabled_notification_listeners")
                .contains(new ComponentName(instance, RecorderNotificationListener.class));
    }

    /**
     * The components a secure setting lists, separated by colons.
     */
    private static List<ComponentName> enabledComponents(String setting) {
        List<ComponentName> components = new ArrayList<>();
        String value = Settings.Secure.getString(instance.getContentResolver(), setting);
        // A setting that was never written reads as null, which gives an empty list and so a false
        // answer to both callers.
        if (value != null) {
            for (String name : value.split(":")) {
                components.add(ComponentName.unflattenFromString(name));
            }
        }
        return components;
    }

    public static boolean isIgnoringBatteryOptimizations() {
        // Battery optimisation exemptions arrived with API 23 (Android 6.0); below that there is
        // nothing to check, so true is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(instance.getPackageName());
    }
}
