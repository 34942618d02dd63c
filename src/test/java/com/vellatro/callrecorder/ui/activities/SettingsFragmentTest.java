/*
 * Robolectric tests for the settings screen, which DetailActivity shows for DETAIL_SCREEN,
 * checking what each preference shows, stores or starts when it changes. Each test first calls
 * open, which sets whether biometrics can authenticate, builds the activity and takes the
 * SettingsFragment from its container. pref then finds preferences on that fragment by key. PIN
 * flows are completed with finishPinScreen, which takes the next started activity, checks that it
 * is EnterPinActivity and returns a result to the settings activity. Stored state is read back
 * from the default shared preferences, PreferenceStore and CloudBackupManager.
 */
package com.vellatro.callrecorder.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.AgreementFragment;
import com.vellatro.callrecorder.ui.fragments.PrivacyPolicyFragment;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dialogs.FragmentDialog;
import sync.cloud.service.CloudBackupManager;
import sync.cloud.service.CloudService;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Rule object from AppState, applied around every test in this class.
     */
    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private AppCompatActivity activity;
    private SettingsFragment settings;

    /**
     * The biometric flag has to be set before the activity is built, because the fingerprint
     * switch's visibility is checked right after opening: it is hidden with false and visible with
     * true. Calling open again replaces both activity and settings with a fresh screen.
     */
    private void open(boolean biometrics) {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(biometrics);
        activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("key_screen", DetailActivity.DETAIL_SCREEN)).setup().get();
        AppState.idle();
        // The cast assumes DETAIL_SCREEN puts a SettingsFragment in this container; any other
        // fragment there fails with ClassCastException.
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * The generic return type lets callers assign straight to ListPreference or
     * SwitchPreferenceCompat. A wrong type fails at the caller's assignment, and an unknown key
     * returns null.
     */
    private <T extends Preference> T pref(String key) {
        return settings.findPreference(key);
    }

    /** The PIN screen the settings started ends with the given result. */
    private Intent finishPinScreen(int resultCode) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the PIN
        // screens in the order they were started. If none was started, pin is null and the next
        // line throws NullPointerException.
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        shadowOf(activity).receiveResult(pin, resultCode, null);
        return pin;
    }

    @Test
    public void storageVisibilityDecidesTheLocationSummary() {
        open(false);
        ListPreference visibility = pref("cr_storage_visibility");
        Preference location = pref("cr_storage_location");
        assertEquals(activity.getString(R.string.private_storage), location.getSummary().toString());
        assertFalse(location.isEnabled());

        // callChangeListener only runs the listener and does not store the value, so setValue
        // follows to apply "public" to the preference.
        assertTrue(visibility.callChangeListener("public"));
        visibility.setValue("public");
        assertTrue(location.isEnabled());
        // In public mode the location summary is expected to be the app's external files
        // directory.
        String dir = activity.getExternalFilesDir(null).getAbsolutePath();
        assertEquals(dir, location.getSummary().toString());
        assertEquals("Public storage", visibility.getSummary().toString());

        // Clicking the location opens a chooser dialog; picking its first item must store that
        // same directory under "cr_storage_location".
        location.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        assertEquals(dir, PreferenceManager.getDefaultSharedPreferences(activity).getString("cr_storage_location", null));

        // Going back to private restores the private-storage summary and disables the location
        // again.
        visibility.callChangeListener("private");
        assertEquals(activity.getString(R.string.private_storage), location.getSummary().toString());
        assertFalse(location.isEnabled());
    }

    @Test
    public void pinLockGoesThroughThePinScreen() {
        open(false);
        SwitchPreferenceCompat pinLock = pref("cr_pin_lock");
        Preference changePin = pref("cr_change_password");
        assertFalse(changePin.isVisible());
        assertFalse(pref("cr_finger_print_enabled").isVisible());

        // The listener refuses the direct toggle and starts a PIN screen with EXTRA_SET_PIN
        // instead. A cancelled PIN screen leaves the switch off.
        assertFalse(pinLock.callChangeListener(true));
        Intent setPin = finishPinScreen(Activity.RESULT_CANCELED);
        assertTrue(setPin.getBooleanExtra(EnterPinActivity.EXTRA_SET_PIN, false));
        assertFalse(pinLock.isChecked());

        // Only after the PIN screen returns RESULT_OK is the switch checked, the change-PIN entry
        // shown and the flag stored.
        pinLock.callChangeListener(true);
        finishPinScreen(Activity.RESULT_OK);
        assertTrue(pinLock.isChecked());
        assertTrue(changePin.isVisible());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("cr_pin_lock", false));

        // changing checks the PIN, then takes the new one
        changePin.performClick();
        // The default is true, so this passes only if the first screen carries EXTRA_SET_PIN
        // explicitly set to false, meaning it checks the current PIN.
        assertFalse(finishPinScreen(Activity.RESULT_OK).getBooleanExtra(EnterPinActivity.EXTRA_SET_PIN, true));
        // The screen for the new PIN is started only after the check returns RESULT_OK, and it
        // carries EXTRA_CHANGE_PIN.
        Intent newPin = finishPinScreen(Activity.RESULT_OK);
        assertTrue(newPin.getBooleanExtra(EnterPinActivity.EXTRA_CHANGE_PIN, false));

        // Turning the lock off also goes through a PIN screen, and the change-PIN entry is hidden
        // again afterwards.
        pinLock.callChangeListener(false);
        finishPinScreen(Activity.RESULT_OK);
        assertFalse(pinLock.isChecked());
        assertFalse(changePin.isVisible());
    }

    @Test
    public void pinLockAsksForThePinAtStart() {
        open(false);
        ((SwitchPreferenceCompat) pref("cr_pin_lock")).callChangeListener(true);
        finishPinScreen(Activity.RESULT_OK);

        AppState.introDone();
        // With the PIN lock stored, a new MainActivity must start a PIN check. RESULT_OK lets it
        // continue, while the cancelled check on the second instance finishes that activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent check = finishPinScreen(Activity.RESULT_OK);
        assertFalse(check.getBooleanExtra(EnterPinActivity.EXTRA_SET_PIN, true));
        assertFalse(activity.isFinishing());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishPinScreen(Activity.RESULT_CANCELED);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerprintNeedsAPin() {
        // Opening with biometrics available makes the fingerprint switch visible.
        open(true);
        SwitchPreferenceCompat fingerprint = pref("cr_finger_print_enabled");
        assertTrue(fingerprint.isVisible());

        // Enabling fingerprint without a PIN shows a dialog with the fingerprint_enable_desc
        // message. Its positive button leads to the PIN screen, and RESULT_OK turns on both the
        // fingerprint switch and the PIN lock.
        fingerprint.callChangeListener(true);
        AlertDialog setPin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.fingerprint_enable_desc), shadowOf(setPin).getMessage().toString());
        setPin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppState.idle();
        finishPinScreen(Activity.RESULT_OK);

        assertTrue(fingerprint.isChecked());
        assertTrue(((SwitchPreferenceCompat) pref("cr_pin_lock")).isChecked());
        assertTrue(PreferenceStore.getBoolean("fingerprint", false));

        // Turning fingerprint off goes through no dialog or PIN screen. The default of true in the
        // next check means only an explicitly stored false passes.
        fingerprint.callChangeListener(false);
        assertFalse(fingerprint.isChecked());
        assertFalse(PreferenceStore.getBoolean("fingerprint", true));
    }

    @Test
    public void backupSwitchesConnectAndShowTheState() {
        open(false);
        SwitchPreferenceCompat drive = pref("cr_backup_drive");
        SwitchPreferenceCompat dropbox = pref("cr_backup_dropbox");
        assertFalse(drive.isChecked());

        // The listener returns false, yet the switch ends up checked, so the listener sets the
        // checked state itself once the service is connected.
        assertFalse(drive.callChangeListener(true));
        assertTrue(drive.isChecked());
        assertTrue(CloudBackupManager.getInstance(activity).isConnected(CloudService.GOOGLE_DRIVE));
        assertFalse(dropbox.callChangeListener(true));
        assertTrue(CloudBackupManager.getInstance(activity).isConnected(CloudService.DROP_BOX));

        // a new settings screen shows both connected
        open(false);
        drive = pref("cr_backup_drive");
        dropbox = pref("cr_backup_dropbox");
        assertTrue(drive.isChecked());
        assertTrue(dropbox.isChecked());

        // Turning a switch off disconnects that service as well as unchecking it.
        dropbox.callChangeListener(false);
        assertFalse(dropbox.isChecked());
        assertFalse(CloudBackupManager.getInstance(activity).isConnected(CloudService.DROP_BOX));
        drive.callChangeListener(false);
        assertFalse(CloudBackupManager.getInstance(activity).isConnected(CloudService.GOOGLE_DRIVE));
    }

    @Test
    public void dialogsShowTheTermsAndThePrivacyPolicy() {
        open(false);
        // Clicking the Dropbox backup entry is expected to show the terms dialog. Each 300 ms idle
        // lets delayed main-looper work run before the dialog is checked.
        pref("cr_backup_dropbox").performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows("terms_conditions", AgreementFragment.class, R.string.menu_terms_cond);

        pref("cr_privacy_policy").performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows("privacy_dialog", PrivacyPolicyFragment.class, R.string.menu_privacy);

        // cr_version is clicked before cr_settings. The check then expects the next started
        // activity to be a detail screen with DETAIL_SCREEN.
        pref("cr_version").performClick();
        pref("cr_settings").performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.DETAIL_SCREEN, detail.getIntExtra("key_screen", 0));
    }

    /**
     * Checks that the dialog with this tag is not cancelable and that its first child fragment has
     * the expected class and is laid out with a height. The first child of the dialog's root view
     * must be the title TextView, showing the given string and visible.
     */
    private void assertShows(String tag, Class<? extends Fragment> page, int title) {
        FragmentDialog dialog = (FragmentDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());
        Fragment shown = dialog.getChildFragmentManager().getFragments().get(0);
        assertTrue(page.isInstance(shown));
        assertTrue(shown.requireView().isShown());
        assertTrue(shown.requireView().getHeight() > 0);
        TextView titleView = (TextView) ((ViewGroup) dialog.requireView()).getChildAt(0);
        assertEquals(activity.getString(title), titleView.getText().toString());
        assertTrue(titleView.isShown());
        assertTrue(titleView.getHeight() > 0);
    }
}
