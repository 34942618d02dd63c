/*
 * Builds the settings screen from an XML preference resource and wires its entries. These cover
 * the recording storage location and visibility, a PIN lock with password change, fingerprint
 * unlock, Google Drive and Dropbox backup switches, and the privacy, details and version entries.
 * PIN actions launch EnterPinActivity with request codes 100 to 130, and onActivityResult applies
 * the OK results to the switches. The backup switch listeners return false, so only the backup
 * manager's callbacks tick or untick those switches. onAttach must run first, and onResume
 * re-syncs the storage summary and backup switches.
 */
package com.vellatro.callrecorder.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.AgreementFragment;
import com.vellatro.callrecorder.utils.PreferenceStore;

import java.io.File;

import dialogs.FragmentDialog;
import sync.cloud.service.BackupService;
import sync.cloud.service.CloudBackupManager;
import sync.cloud.service.CloudService;
import sync.cloud.service.ConnectionListener;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Set in onAttach. It is used for the prefs lookup, PIN intents, dialogs and resource reads,
     * so none of these may run before attach.
     */
    private Context context;
    /**
     * The host activity, cast in onAttach. It is package-private so the separate listener classes
     * can use it to show dialogs and to connect backups.
     */
    AppCompatActivity activity;

    private SharedPreferences prefs;

    /**
     * The lock state is changed only in onActivityResult after the PIN screen returns OK. Its
     * change listener always returns false.
     */
    private SwitchPreferenceCompat pinLockSwitch;

    private Preference changePasswordPreference;
    private Preference storagePreference;
    private Preference versionPreference;
    private Preference privacyPolicyPreference;
    private Preference settingsPreference;


    /**
     * Assigned by PrivacyPolicyClickListener when it shows the dialog.
     */
    FragmentDialog privacyDialog;
    private FragmentDialog termsDialog;

    private SwitchPreferenceCompat fingerprintSwitch;
    private SwitchPreferenceCompat driveBackupSwitch;
    /**
     * Package-private because DropboxBackupChangeListener reads it and sets it.
     */
    SwitchPreferenceCompat dropboxBackupSwitch;

    /**
     * Obtained in onAttach. It receives every activity result, and DropboxBackupChangeListener
     * uses it too.
     */
    CloudBackupManager cloudBackupManager;

    /**
     * Request 100 first verifies the current PIN (enable false, change true). An OK result then
     * chains into request 120 to set the new PIN.
     */
    private void startChangePassword() {
        startPinActivity(100, false, true);
    }

    private void disableFingerprint() {
        setFingerprintEnabled(false);
    }

    /**
     * Request 110 confirms the existing PIN. On OK the lock turns off, change password is hidden
     * and fingerprint is cleared.
     */
    private void verifyPinToDisable() {
        startPinActivity(110, false, false);
    }

    /**
     * Fingerprint needs a PIN. If cr_pin_lock is stored true, fingerprint is switched on at once;
     * otherwise the user is first asked to create a PIN.
     */
    private void enableFingerprint() {
        if (prefs.getBoolean("cr_pin_lock", false)) {
            setFingerprintEnabled(true);
        } else {
            showSetPinDialog();
        }
    }

    /**
     * Request 120 sets a PIN. An OK result ticks the lock switch and shows the change password
     * entry.
     */
    private void verifyPinToEnable() {
        startPinActivity(120, true, false);
    }

    // Fingerprint

    private void setFingerprintEnabled(boolean enabled) {
        // Updates both the visible switch and the "fingerprint" key in PreferenceStore, which are
        // kept separately.
        fingerprintSwitch.setChecked(enabled);
        PreferenceStore.putBoolean("fingerprint", enabled);
    }

    private boolean isFingerprintAvailable() {
        // Only BIOMETRIC_SUCCESS counts; any other status hides the fingerprint switch in
        // onCreatePreferences.
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    // Generic preferences

    private void startPinActivity(int requestCode, boolean enable, boolean change) {
        // The result comes back to onActivityResult under requestCode. The enable and change flags
        // go into EnterPinActivity's intent.
        startActivityForResult(EnterPinActivity.getIntent(context, enable, change), requestCode);
    }

    /**
     * The positive button starts request 130. Its OK result turns on both the PIN lock and
     * fingerprint in one step.
     */
    private void showSetPinDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.set_pin)
                .setMessage(R.string.fingerprint_enable_desc)
                .setPositiveButton(R.string.set_pin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPinActivity(130, true, false);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * For the "public" value, enables the directory preference and shows the stored path. For any
     * other value, disables it and shows the private storage text. A null newValue falls back to
     * the list's stored value, as onResume passes. It returns early when detached because
     * getActivity supplies the default directory.
     */
    private void updateStorageLocation(String newValue, final ListPreference listPreference, final Preference directoryPreference) {
        if (getActivity() == null) {
            return;
        }
        String value = newValue == null ? listPreference.getValue() : newValue;

        if (value.equals("public")) {
            directoryPreference.setEnabled(true);
            String path = null;
            // getString throws ClassCastException if the key holds a non-string. The catch then
            // rewrites the key as an empty string, and since path stays null the block below
            // replaces it with the default directory.
            try {
                path = prefs.getString("cr_storage_location", null);
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    prefs.edit()
                            .putString("cr_storage_location", "")
                            .commit();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            // With no stored location, defaults to the app-specific external files directory and
            // persists it. If that directory is unavailable, path stays null, and putString with
            // null removes the key.
            if (path == null) {
                File dir = getActivity().getExternalFilesDir(null);
                if (dir != null) {
                    path = dir.getAbsolutePath();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("cr_storage_location", path);
                editor.apply();
            }
            directoryPreference.setSummary(path);
        } else {
            directoryPreference.setEnabled(false);
            directoryPreference.setSummary(context.getResources().getString(R.string.private_storage));
        }
    }

    /**
     * Runs after onAttach, so context is already set when the default SharedPreferences are
     * fetched.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Getting preferences
        final Preference directoryPreference = findPreference("cr_storage_location");
        final Preference visibilityPreference = findPreference("cr_storage_visibility");
        // Setting up storage preference
        if (directoryPreference != null) {
            // Change storage directory
            directoryPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    // Builds a directory chooser that allows custom paths, new folders and hidden
                    // files. It uses the light or dark colour scheme according to R.bool.light.
                    Content chooserContent = new Content();
                    chooserContent.setOverviewHeading(context.getResources().getString(R.string.choose_recordings_storage));
                    StorageChooser.Theme chooserTheme = new StorageChooser.Theme(getActivity());
                    if (context.getResources().getBoolean(R.bool.light)) {
                        chooserTheme.setScheme(context.getResources().getIntArray(R.array.storage_chooser_theme_light));
                    } else {
                        chooserTheme.setScheme(context.getResources().getIntArray(R.array.storage_chooser_theme_dark));
                    }

                    // The chooser needs a support fragment manager, taken from the
                    // FragmentActivity resolved from context.
                    FragmentActivity fragmentActivity = org.twinone.androidwizard.ContextUtils.getFragmentActivity(context);

                    // Constructing dialog
                    StorageChooser.Builder chooserBuilder = new StorageChooser.Builder();
                    chooserBuilder.withActivity(getActivity());
                    chooserBuilder.withFragmentManager(fragmentActivity.getSupportFragmentManager());
                    chooserBuilder.withMemoryBar(true);
                    chooserBuilder.setType(StorageChooser.DIRECTORY_CHOOSER);
                    chooserBuilder.allowCustomPath(true);
                    chooserBuilder.allowAddFolder(true);
                    chooserBuilder.showHidden(true);
                    chooserBuilder.withContent(chooserContent);
                    chooserBuilder.setTheme(chooserTheme);
                    final StorageChooser chooser = chooserBuilder.build();
                    // Showing dialog
                    chooser.show();

                    // On select
                    chooser.setOnSelectListener(new StorageChooser.OnSelectListener() {
                        @Override
                        public void onSelect(String path) {
                            // A picked path is written straight to cr_storage_location and shown
                            // as the summary, without going through updateStorageLocation.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putString("cr_storage_location", path);
                            editor.apply();
                            preference.setSummary(path);
                        }
                    });
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }

        if (visibilityPreference != null) {
            visibilityPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value is passed explicitly because the list has not stored it yet
                    // while this runs. Returning true then lets the framework save it.
                    updateStorageLocation((String) newValue, (ListPreference) preference, directoryPreference);
                    return true;
                }
            });

            visibilityPreference.setSummaryProvider(new Preference.SummaryProvider<ListPreference>() {
                @Override
                public CharSequence provideSummary(ListPreference preference) {
                    // Shows the label of the selected entry rather than its raw value such as
                    // "public".
                    return preference.getEntry();
                }
            });
        }

        pinLockSwitch = findPreference("cr_pin_lock");

        changePasswordPreference = findPreference("cr_change_password");
        changePasswordPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startChangePassword();
                return false;
            }
        });

        fingerprintSwitch = findPreference("cr_finger_print_enabled");

        // The switch is hidden unless biometric authentication reports success on this device.
        fingerprintSwitch.setVisible(isFingerprintAvailable());

        // Change password is visible only while cr_pin_lock is stored true.
        changePasswordPreference.setVisible(prefs.getBoolean("cr_pin_lock", false));

        pinLockSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // We want to verify the password to disable/enable
                if (pinLockSwitch.isChecked()) {
                    verifyPinToDisable();
                } else {
                    verifyPinToEnable();
                }
                // Returning false keeps the switch as it is. onActivityResult flips it only after
                // the PIN screen returns OK.
                return false;
            }
        });

        fingerprintSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Checked means the user is turning fingerprint off, which clears the switch and
                // the stored flag at once with no PIN check. Turning it on goes through
                // enableFingerprint.
                if (fingerprintSwitch.isChecked()) {
                    fingerprintSwitch.setChecked(false);
                    disableFingerprint();
                } else {
                    enableFingerprint();
                }
                // Returning false blocks the automatic toggle, because setFingerprintEnabled
                // already set the visible state.
                return false;
            }
        });

        // Google Drive Backup
        driveBackupSwitch = findPreference("cr_backup_drive");
        // When the switch is on, disconnect is called and only its onDisconnected callback touches
        // the switch. When it is off, connect is called and only its onConnected callback does.
        // Returning false leaves the persisted state to those callbacks.
        driveBackupSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (driveBackupSwitch.isChecked()) {
                    cloudBackupManager.disconnect(
                            activity,
                            CloudService.GOOGLE_DRIVE,
                            new ConnectionListener() {
                                @Override
                                public void onConnected(BackupService backupService) {

                                }

                                @Override
                                public void onError(int statusCode, String error) {

                                }

                                @Override
                                public void onDisconnected(BackupService backupService) {
                                    driveBackupSwitch.setChecked(false);
                                }
                            }
                    );
                } else {
                    cloudBackupManager.connect(
                            activity,
                            CloudService.GOOGLE_DRIVE,
                            new ConnectionListener() {
                                @Override
                                public void onConnected(BackupService backupService) {
                                    driveBackupSwitch.setChecked(true);
                                }

                                @Override
                                public void onError(int statusCode, String error) {

                                }

                                @Override
                                public void onDisconnected(BackupService backupService) {

                                }
                            }
                    );
                }
                return false;
            }
        });

        // Dropbox Backup
        dropboxBackupSwitch = findPreference("cr_backup_dropbox");
        // Besides the change listener set below, a click on the Dropbox switch shows a terms
        // dialog 250 ms later. The dialog cannot be cancelled and is kept in termsDialog.
        dropboxBackupSwitch.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentDialog.Builder termsAndConditionsDialogBuilder = new FragmentDialog.Builder(activity);
                        termsAndConditionsDialogBuilder.setTitle(R.string.menu_terms_cond);
                        termsAndConditionsDialogBuilder.setCancelable(false);
                        termsAndConditionsDialogBuilder.setFragment(AgreementFragment.class, new Bundle());
                        termsDialog = termsAndConditionsDialogBuilder.build();
                        termsDialog.show(activity.getSupportFragmentManager(), "terms_conditions");
                    }
                }, 250L);
                return false;
            }
        });
        // Connect and disconnect for Dropbox happen in DropboxBackupChangeListener, which reads
        // this fragment's switch, activity and backup manager.
        dropboxBackupSwitch.setOnPreferenceChangeListener(new DropboxBackupChangeListener(this));

        privacyPolicyPreference = findPreference("cr_privacy_policy");
        privacyPolicyPreference.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
        settingsPreference = findPreference("cr_settings");
        settingsPreference.setOnPreferenceClickListener(new OpenDetailClickListener(this));
        versionPreference = findPreference("cr_version");
        // The version entry's listener returns false, so tapping it adds no behaviour.
        versionPreference.setOnPreferenceClickListener(new NoOpClickListener(this));
    }

    /**
     * Every result is forwarded to the cloud backup manager first, whatever its code. The PIN
     * request codes are then handled in the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        cloudBackupManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The old PIN was verified, so this chains into request 120 with enable and change
            // both true to set the new PIN.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Now verify the password with success to enable
                    startPinActivity(120, true, true);
                }
                break;
            // Request 120 also ends the change-password chain started by request 100. A result
            // other than OK leaves the switch untouched.
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.setChecked(true);
                    changePasswordPreference.setVisible(true);
                }
                break;
            // Started from the lock switch while it is ticked. A result other than OK keeps the
            // lock on.
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.setChecked(false);
                    changePasswordPreference.setVisible(false);
                    // Lastly now that password is gone, disable fingerprint
                    setFingerprintEnabled(false);
                }
                break;
            // Reached from showSetPinDialog, so one OK result enables both the PIN lock and
            // fingerprint.
            case 130:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.setChecked(true);
                    changePasswordPreference.setVisible(true);
                    // Enable, since password creation was successful
                    setFingerprintEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context and activity must be set here because onCreatePreferences and all listeners use
        // them.
        this.context = getContext();
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) context;

        // The same manager is shared with DropboxBackupChangeListener and receives results in
        // onActivityResult.
        cloudBackupManager = CloudBackupManager.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests a backup each time the screen resumes, before the storage summary and switches
        // are refreshed.
        cloudBackupManager.backup();
        // Set storage location visibility
        final Preference directoryPreference = findPreference("cr_storage_location");
        final ListPreference visibilityPreference = findPreference("cr_storage_visibility");
        // Passing null makes updateStorageLocation read the list's stored value.
        updateStorageLocation(null, visibilityPreference, directoryPreference);

        // Both switches are set from the manager's current connection state on every resume,
        // whatever value the preference has stored.
        driveBackupSwitch.setChecked(cloudBackupManager.isConnected(CloudService.GOOGLE_DRIVE));
        dropboxBackupSwitch.setChecked(cloudBackupManager.isConnected(CloudService.DROP_BOX));
    }

}
