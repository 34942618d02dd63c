/*
 * Drives the Robolectric device and the app's preferences into the states the intro wizard checks,
 * and combines those steps into one fully set-up app. It also stores a recording backed by a real
 * file. Tests call these helpers before building an activity. architectureTasksOnMainLooper is
 * used as a JUnit rule, so Room and LiveData work is queued on the main looper and runs only when
 * a test calls idle().
 */
package com.vellatro.callrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.service.RecorderAccessibilityService;
import com.vellatro.callrecorder.service.RecorderNotificationListener;
import com.vellatro.callrecorder.util.PermissionChecks;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Date;

/**
 * Puts the device into the states the intro checks, as a user or the system would.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * Writing false marks each intro page as passed; the intro tests read these flags with true as
     * the default, so a missing flag counts as not passed.
     */
    public static void acceptIntroPages() {
        PreferenceStore.putBoolean("INTRO_ABOUT", false);
        PreferenceStore.putBoolean("INTRO_PRIVACY_POLICY", false);
        PreferenceStore.putBoolean("INTRO_AGREEMENT", false);
    }

    /**
     * Grants, through the shadow application, exactly the list PermissionChecks reports as
     * required, so the grant always matches what the app checks.
     */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionChecks.getRequiredPermissions(app).toArray(new String[0]));
    }

    /**
     * Writes this app's service as the only entry in the secure setting, replacing any other
     * enabled service.
     */
    public static void enableAccessibilityService() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, RecorderAccessibilityService.class).flattenToString());
    }

    /**
     * The notification listener setting is written under its raw key, with this app's listener as
     * the only entry.
     */
    public static void enableNotificationListener() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, RecorderNotificationListener.class).flattenToString());
    }

    /**
     * Marks this package as ignoring battery optimizations through the PowerManager shadow.
     */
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

    /**
     * Runs what is due on the main thread, frames included.
     */
    public static void idle() {
        // Moves the main looper 100 ms of fake time forward. Posted tasks, and delayed ones that
        // fall due within that window, such as frame callbacks, run; later work stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * While a test runs, Room's background queries and LiveData deliveries run on the main
     * looper, in the order a device would run them, each time the test idles.
     */
    public static TestRule architectureTasksOnMainLooper() {
        // As an ExternalResource, the delegate is installed before each test and removed after it,
        // even when the test fails.
        return new ExternalResource() {
            @Override
            protected void before() {
                // Both kinds of task go to this one main-looper queue, so disk work and deliveries
                // run in the order they were posted, and only when the looper is idled.
                final Handler main = new Handler(Looper.getMainLooper());
                ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
                    @Override
                    public void executeOnDiskIO(Runnable runnable) {
                        // Posted rather than run inline, so a query never runs inside the call
                        // that triggered it.
                        main.post(runnable);
                    }

                    @Override
                    public void postToMainThread(Runnable runnable) {
                        main.post(runnable);
                    }

                    @Override
                    public boolean isMainThread() {
                        // Compares loopers, so LiveData's main-thread checks pass on the test
                        // thread, which runs on the main looper under Robolectric.
                        return Looper.myLooper() == Looper.getMainLooper();
                    }
                });
            }

            @Override
            protected void after() {
                // Passing null restores the library's default executor for later tests.
                ArchTaskExecutor.getInstance().setDelegate(null);
            }
        };
    }

    /**
     * A recording of a call stored through the app's store, with its audio file on disk.
     */
    public static RecordEntity storeRecording(String caller, long date, boolean favorite) throws IOException {
        // The name joins caller and date, for example 111-1700000000000.aac, so recordings that
        // differ in caller or date get separate files.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), caller + "-" + date + ".aac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        RecordEntity r = new RecordEntity();
        r.setCallIdentifier(caller);
        r.setPhoneNumber(caller);
        r.setUserName("Caller " + caller);
        r.setFavorite(favorite);
        // State 1 is the value the DAO tests find rows under; rows with state 0 stay out of the
        // grouped list.
        r.setState(1);
        r.setDuration(60_000);
        r.setDate(new Date(date));
        r.setAbsolutePath(file.getAbsolutePath());
        r.setUri(Uri.fromFile(file).toString());
        r.setFileName(file.getName());
        r.setApplicationPackage("com.android.server.telecom");
        // Inserted through the app's own DAO, which its live queries watch. The returned row id is
        // stored back so tests can match list rows against it.
        r.setId(App.getRecordDao().insert(r));
        return r;
    }
}
