/*
 * Drives the intro wizard. MainActivity hands off to IntroActivity until the intro pages are
 * accepted, the required permissions are granted, and the accessibility service and notification
 * listener are enabled; the wizard then ends on the battery optimization page. The helpers treat
 * the last child of the content root as the Next button and the last fragment as the page on show.
 * returnToIntro pauses and resumes the activity, as a return from a settings screen would, so
 * pages that check system state can move on by themselves. State set through AppState before a
 * test chooses the page the wizard opens on.
 */
package com.vellatro.callrecorder.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.home.HomeFragment;
import com.vellatro.callrecorder.util.PermissionChecks;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private ActivityController<IntroActivity> controller;

    /**
     * MainActivity is built on a fresh state and must finish and start the intro; the intro is
     * then built from that same intent, so any extras carry over.
     */
    private IntroActivity startIntroFromLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(IntroActivity.class, next).setup();
        AppState.idle();
        return controller.get();
    }

    /** Back from a system settings screen. */
    private void returnToIntro() {
        // Pausing and resuming runs the same lifecycle as a return from another screen. In these
        // tests the current page re-checks its condition then and advances once it is met.
        controller.pause().resume();
        AppState.idle();
    }

    private static Button next(IntroActivity intro) {
        // The content view's first child is taken as the wizard layout and Next as its last child,
        // so a view added after the button would break this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        return (Button) root.getChildAt(root.getChildCount() - 1);
    }

    private static Fragment page(IntroActivity intro) {
        List<Fragment> fragments = intro.getSupportFragmentManager().getFragments();
        // The page on show is taken as the last fragment in the manager's list.
        return fragments.get(fragments.size() - 1);
    }

    private static void goNext(IntroActivity intro) {
        // Checks that the button is enabled before clicking, so a gated page fails the test here
        // instead of silently staying put.
        assertTrue(next(intro).isEnabled());
        next(intro).performClick();
        AppState.idle();
    }

    @Test
    public void freshStartLandsOnTheAboutPage() {
        IntroActivity intro = startIntroFromLauncher();
        assertTrue(page(intro) instanceof IntroActivity.AboutIntroFragment);
        assertEquals(intro.getString(R.string.record_calls),
                ((TextView) intro.findViewById(R.id.intro_title)).getText().toString());
        // The about page does not gate Next.
        assertTrue(next(intro).isEnabled());
    }

    @Test
    public void startStaysOnMainWhenEverythingIsDone() {
        // With every condition met beforehand, MainActivity stays open on the home fragment.
        AppState.introDone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void agreementCheckBoxGatesNextAndStoresBothFlags() {
        IntroActivity intro = startIntroFromLauncher();
        goNext(intro);
        assertTrue(page(intro) instanceof IntroActivity.PrivacyPolicyIntroFragment);
        // Leaving the about page stores INTRO_ABOUT as false; the default of true makes a missing
        // flag fail this check.
        assertFalse(PreferenceStore.getBoolean("INTRO_ABOUT", true));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) intro.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL();
        // The policy is loaded as HTML with the asset folder as its base, so light_style.css
        // resolves from the assets. The app name appears in the text and no #APPLICATION marker is
        // left.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains(intro.getString(R.string.app_name)));
        assertTrue(page.data.contains("light_style.css"));
        assertFalse(page.data.contains("#APPLICATION"));
        goNext(intro);
        assertTrue(page(intro) instanceof IntroActivity.AgreementIntroFragment);

        CheckBox agree = intro.findViewById(R.id.checkBox);
        assertEquals(View.VISIBLE, agree.getVisibility());
        // Next follows the check box both ways: unchecked disables it and checked enables it.
        assertFalse(next(intro).isEnabled());
        agree.setChecked(true);
        assertTrue(next(intro).isEnabled());
        agree.setChecked(false);
        assertFalse(next(intro).isEnabled());
        agree.setChecked(true);
        goNext(intro);

        // Both the agreement flag and the privacy policy flag are false once the agreement page
        // has been left.
        assertFalse(PreferenceStore.getBoolean("INTRO_AGREEMENT", true));
        assertFalse(PreferenceStore.getBoolean("INTRO_PRIVACY_POLICY", true));
        assertTrue(page(intro) instanceof IntroActivity.PermissionsIntroFragment);
    }

    @Test
    public void deniedPermissionsShowTheWarningDialog() {
        // With the pages accepted and nothing else set, the wizard opens directly on the
        // permissions page.
        AppState.acceptIntroPages();
        IntroActivity intro = startIntroFromLauncher();
        assertTrue(page(intro) instanceof IntroActivity.PermissionsIntroFragment);
        intro.findViewById(R.id.bt_grant).performClick();
        // The grant button goes through the system permission request, asking for exactly the
        // required list with request code 444.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(intro).getNextStartedActivity().getAction());
        String[] asked = shadowOf(intro).getLastRequestedPermission().requestedPermissions;
        assertEquals(PermissionChecks.getRequiredPermissions(intro), java.util.Arrays.asList(asked));
        assertEquals(444, shadowOf(intro).getLastRequestedPermission().requestCode);

        // Every requested permission is answered as denied.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        intro.onRequestPermissionsResult(444, asked, denied);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(intro.getString(R.string.permissions_not_granted),
                shadowOf(dialog).getMessage().toString());

        // The positive button opens this app's details screen in system settings, addressed by a
        // package URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppState.idle();
        Intent settings = shadowOf(intro).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + intro.getPackageName(), settings.getData().toString());
    }

    @Test
    public void grantedPermissionsHideTheButtonAndTheWizardEndsOnMain() {
        AppState.acceptIntroPages();
        IntroActivity intro = startIntroFromLauncher();
        // Permissions are granted before the result arrives, so the page's own check finds them
        // even though the result arrays are empty.
        AppState.grantPermissions();
        intro.onRequestPermissionsResult(444, new String[0], new int[0]);
        // The grant button hides as soon as the result arrives, before the page moves on.
        assertEquals(View.GONE, intro.findViewById(R.id.bt_grant).getVisibility());
        // the system's permission screen closes: the page passes itself
        returnToIntro();
        assertTrue(page(intro) instanceof IntroActivity.AccessibilityIntroFragment);
        intro.findViewById(R.id.bt_grant).performClick();
        // Accessibility is requested through the system accessibility settings screen.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(intro).getNextStartedActivity().getAction());
        // back from the system settings with the service on: the page passes itself
        AppState.enableAccessibilityService();
        returnToIntro();
        assertTrue(page(intro) instanceof IntroActivity.NotificationIntroFragment);

        intro.findViewById(R.id.bt_grant).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(intro).getNextStartedActivity().getAction());
        AppState.enableNotificationListener();
        returnToIntro();
        assertTrue(page(intro) instanceof IntroActivity.PowerOptimizationIntroFragment);

        // no system screen can exempt the app here, so asking moves on
        intro.findViewById(R.id.bt_grant).performClick();
        // Confirming this dialog finishes the intro and starts MainActivity.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppState.idle();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingBatteryOptimizationEndsTheWizardWithTheStartExtras() {
        AppState.acceptIntroPages();
        AppState.grantPermissions();
        AppState.enableAccessibilityService();
        AppState.enableNotificationListener();
        // An extra given to the intro must be passed on to MainActivity.
        Intent start = new Intent().putExtra("from", "notification");
        // Built directly, so the intro receives this intent. With everything except the battery
        // exemption set, it opens on the battery page.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, start).setup().get();
        AppState.idle();
        assertTrue(page(intro) instanceof IntroActivity.PowerOptimizationIntroFragment);

        // Skipping ends the wizard as well.
        intro.findViewById(R.id.bt_skip).performClick();
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("notification", main.getStringExtra("from"));
    }

    @Test
    public void introIsShownWhileAnyConditionIsMissing() {
        // Built but not created; shouldShowIntro is only given the activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        AppState.introDone();
        assertFalse(IntroActivity.shouldShowIntro(activity));

        // Setting any single flag back to true brings the intro back; the flag is reset before the
        // next one is tried.
        for (String flag : new String[]{"INTRO_ABOUT", "INTRO_PRIVACY_POLICY", "INTRO_AGREEMENT"}) {
            PreferenceStore.putBoolean(flag, true);
            assertTrue(flag, IntroActivity.shouldShowIntro(activity));
            PreferenceStore.putBoolean(flag, false);
        }
        // Denying one required permission is enough.
        shadowOf(activity.getApplication()).denyPermissions(android.Manifest.permission.READ_CALL_LOG);
        assertTrue(IntroActivity.shouldShowIntro(activity));
        AppState.grantPermissions();

        // An empty accessibility list counts as missing.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        assertTrue(IntroActivity.shouldShowIntro(activity));
        AppState.enableAccessibilityService();

        // another app's listener is on, not this app's
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                "com.other.app/com.other.app.Listener");
        assertTrue(IntroActivity.shouldShowIntro(activity));
        AppState.enableNotificationListener();
        // With this app's listener restored, every condition checked here is met again.
        assertFalse(IntroActivity.shouldShowIntro(activity));
    }
}
