/*
 * Drives the app inside Robolectric the way a tap on its icon would. launch() resolves the
 * manifest's LAUNCHER activity, builds it through setup(), runs the main looper, then follows
 * whichever activity that one started, for up to five starts. For each activity still open after
 * idling, dump() prints the visible view tree and shot() renders the same tree to a PNG. Both read
 * the window that setup() laid out, so they must run after idle(). One screen counter feeds both
 * the printout and the file name, so the two can be matched.
 */
package com.vellatro.callrecorder.oneplus.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command's host part, not a test: starts the manifest's LAUNCHER activity in
 * Robolectric, follows the activities the app starts by itself, and for each screen it reaches
 * prints the visible views and writes target/screens/screen-N-Name.png.
 *   mvn -q -Plauncher test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Each pass builds one activity from the intent that the previous pass captured. The loop ends
     * when no intent was captured, when the intent leaves the app's package, or after five starts,
     * so activities that keep starting each other cannot loop forever.
     */
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Matching the launcher category within the app's own package picks the entry a home
        // screen would start.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no LAUNCHER activity in the manifest");
        }
        // resolveActivity only reports the match; putting its class name on the intent makes the
        // intent explicit, which the loop relies on because it reads getComponent() on every pass.
        intent.setClassName(context, info.activityInfo.name);
        // Counts only screens that stay open, so it can lag behind started: an activity that
        // finishes itself during setup is started but gets no number, and the next one becomes
        // screen 1.
        int screen = 0;
        for (int started = 0; intent != null && started < 5; started++) {
            System.out.println("[launcher] starting " + intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible; asSubclass
            // throws ClassCastException if the named class is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Gives posted work one second of looper time, so delayed handlers, such as a timer
            // that opens the next activity, fire before the screen is read.
            idle();
            // An activity that called finish() is neither printed nor captured, but any activity
            // it started is still followed.
            if (!activity.isFinishing()) {
                screen++;
                System.out.println("[launcher] screen " + screen + ": " + activity.getClass().getSimpleName());
                dump(activity.getWindow().getDecorView(), "  ");
                shot(activity, screen);
            }
            // Takes one start request the activity made, or null if it made none; only that one
            // request is followed.
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component is implicit, and one naming another package belongs to a
            // different app; neither can be built here, so the loop prints it and stops.
            if (intent != null && (intent.getComponent() == null
                    || !context.getPackageName().equals(intent.getComponent().getPackageName()))) {
                System.out.println("[launcher] the app asks the system for " + intent);
                intent = null;
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first; each child is indented two spaces more than its parent, and an invisible or
     * gone view is dropped together with its whole subtree.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Resource ids carry a package byte in their top 8 bits, so 0x7f0a0012 shifts to 0x7f and
        // is looked up by name. An id from View.generateViewId has a zero top byte, so it is
        // printed without a name.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        // Empty texts are left off, so a blank label shows only its class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void shot(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized in pixels to the laid-out decor view. Bitmap.createBitmap throws on a zero width
        // or height, so this depends on setup() having measured the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and reuses the screen number and class
        // name from the printout, so each file matches its tree dump.
        File out = new File("target/screens", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first call; on later calls the directory already exists
        // and nothing changes.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[launcher] wrote " + out.getAbsolutePath());
    }
}
