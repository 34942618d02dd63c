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
import com.vellatro.callrecorder.helpers.PrefsHelper;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.AgreementFragment;

import java.io.File;

public class SettingsFragment extends PreferenceFragmentCompat {

    private Context context;
    AppCompatActivity activity;

    private SharedPreferences prefs;

    private SwitchPreferenceCompat pinLockSwitch;

    private Preference changePasswordPreference;
    private Preference storagePreference;
    private Preference placeholderPreference;
    private Preference secondaryPreference;
    private Preference tertiaryPreference;


    e.l.a.c_2 privacyDialog;
    private e.l.a.c_2 termsDialog;

    private SwitchPreferenceCompat fingerprintSwitch;
    private SwitchPreferenceCompat driveBackupSwitch;
    SwitchPreferenceCompat dropboxBackupSwitch;

    e.i.a.d_2 cloudBackupManager;

    private void startChangePassword() {
        startPinActivity(100, false, true);
    }

    private void disableFingerprint() {
        setFingerprintEnabled(false);
    }

    private void verifyPinToDisable() {
        startPinActivity(110, false, false);
    }

    private void enableFingerprint() {
        if (prefs.getBoolean("cr_pin_lock", false)) {
            setFingerprintEnabled(true);
        } else {
            showSetPinDialog();
        }
    }

    private void verifyPinToEnable() {
        startPinActivity(120, true, false);
    }

    // Fingerprint

    private void setFingerprintEnabled(boolean enabled) {
        fingerprintSwitch.F0(enabled);
        PrefsHelper.getInstance(context).putBoolean("fingerprint", enabled);
    }

    /**
     * Checks whether biometric authentication can succeed right now. Any other result, such as no
     * hardware or nothing enrolled, counts as unavailable.
     */
    private boolean isFingerprintAvailable() {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    // Generic preferences

    private void startPinActivity(int requestCode, boolean enable, boolean change) {
        startActivityForResult(EnterPinActivity.y(context, enable, change), requestCode);
    }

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
     * Refreshes the storage summary from the list value ("public" or anything else). Returns early
     * while detached because it needs getActivity(). A null newValue means "use the list's current
     * value", as onResume does.
     */
    private void updateStorageLocation(String newValue, final ListPreference listPreference, final Preference directoryPreference) {
        if (getActivity() == null) {
            return;
        }
        String value = newValue == null ? listPreference.O0() : newValue;

        if (value.equals("public")) {
            directoryPreference.k0(true);
            String path = null;
            // getString throws if the key holds a non-String value. In that case the key is first
            // reset to "", and path stays null so the default below overwrites it.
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
            // With no stored path, fall back to the app's external files directory and persist it.
            // If that directory is unavailable, path stays null, and putString with null removes
            // the key.
            if (path == null) {
                File dir = getActivity().getExternalFilesDir(null);
                if (dir != null) {
                    path = dir.getAbsolutePath();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("cr_storage_location", path);
                editor.apply();
            }
            directoryPreference.u0(path);
        } else {
            directoryPreference.k0(false);
            directoryPreference.u0(context.getResources().getString(R.string.private_storage));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // context is set in onAttach, which always runs before this callback.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Getting preferences
        final Preference directoryPreference = findPreference("cr_storage_location");
        final Preference layoutPreference = findPreference("cr_storage_visibility");
        // Setting up storage preference
        if (directoryPreference != null) {
            // Change storage directory
            directoryPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    e.g.a.a chooserContent = new e.g.a.a();
                    chooserContent.j(context.getResources().getString(R.string.choose_recordings_storage));
                    e.g.a.j_2.i_2 builder = new e.g.a.j_2.i_2(getActivity());
                    // The chooser theme follows the light/dark resource flag.
                    if (context.getResources().getBoolean(R.bool.light)) {
                        builder.c(context.getResources().getIntArray(R.array.storage_chooser_theme_light));
                    } else {
                        builder.c(context.getResources().getIntArray(R.array.storage_chooser_theme_dark));
                    }

                    FragmentActivity fragment = org.twinone.androidwizard.a.a(context);

                    // Constructing dialog
                    e.g.a.j_2.d_2 chooserBuilder = new e.g.a.j_2.d_2();
                    chooserBuilder.g(getActivity());
                    chooserBuilder.i(fragment.getSupportFragmentManager());
                    chooserBuilder.b(true);
                    chooserBuilder.e("dir");
                    chooserBuilder.j(true);
                    chooserBuilder.a(true);
                    chooserBuilder.f(true);
                    chooserBuilder.h(chooserContent);
                    chooserBuilder.d(builder);
                    final e.g.a.j_2 chooser = chooserBuilder.c();
                    // Showing dialog
                    chooser.k();

                    // On select
                    chooser.i(new e.g.a.j_2.h_2() {
                        @Override
                        public void a(String path) {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putString("cr_storage_location", path);
                            editor.apply();
                            preference.u0(path);
                        }
                    });
                    return true;
                }
            });
        }

        if (layoutPreference != null) {
            layoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is the value about to be stored, so the summary reflects the new
                    // choice before it is persisted.
                    updateStorageLocation((String) newValue, (ListPreference) preference, directoryPreference);
                    return true;
                }
            });

            layoutPreference.setSummaryProvider(new Preference.SummaryProvider<ListPreference>() {
                @Override
                public CharSequence provideSummary(ListPreference preference) {
                    return preference.M0();
                }
            });
        }

        pinLockSwitch = (SwitchPreferenceCompat) findPreference("cr_pin_lock");

        changePasswordPreference = findPreference("cr_change_password");
        changePasswordPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startChangePassword();
                return false;
            }
        });

        fingerprintSwitch = (SwitchPreferenceCompat) findPreference("cr_finger_print_enabled");

        fingerprintSwitch.y0(isFingerprintAvailable());

        // Change-password is offered only while a PIN lock exists. onActivityResult keeps this in
        // step with the lock switch.
        changePasswordPreference.y0(prefs.getBoolean("cr_pin_lock", false));

        // Returning false means the toggle is never persisted here. The switch state is applied in
        // onActivityResult, and only when the PIN screen returns RESULT_OK.
        pinLockSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // We want to verify the password to disable/enable
                if (pinLockSwitch.E0()) {
                    verifyPinToDisable();
                } else {
                    verifyPinToEnable();
                }
                return false;
            }
        });

        // Turning fingerprint off needs no PIN check. Turning it on requires an existing PIN lock,
        // otherwise the user is sent to create one (request 130). Returning false leaves the
        // stored value to setFingerprintEnabled.
        fingerprintSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (fingerprintSwitch.E0()) {
                    fingerprintSwitch.F0(false);
                    disableFingerprint();
                } else {
                    enableFingerprint();
                }
                return false;
            }
        });

        // Google Drive Backup
        driveBackupSwitch = (SwitchPreferenceCompat) findPreference("cr_backup_drive");
        // When the switch is on, o is called and only its d callback touches the switch. When it
        // is off, n is called and only its c callback does. Returning false leaves the persisted
        // state to those callbacks.
        driveBackupSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (driveBackupSwitch.E0()) {
                    cloudBackupManager.o(
                            activity,
                            e.i.a.a.GOOGLE_DRIVE,
                            new e.i.a.e.b() {
                                @Override
                                public void c(e.i.a.b backupService) {

                                }

                                @Override
                                public void a(int statusCode, String error) {

                                }

                                @Override
                                public void d(e.i.a.b backupService) {
                                    driveBackupSwitch.F0(false);
                                }
                            }
                    );
                } else {
                    cloudBackupManager.n(
                            activity,
                            e.i.a.a.GOOGLE_DRIVE,
                            new e.i.a.e.b() {
                                @Override
                                public void c(e.i.a.b backupService) {
                                    driveBackupSwitch.F0(true);
                                }

                                @Override
                                public void a(int statusCode, String error) {

                                }

                                @Override
                                public void d(e.i.a.b backupService) {

                                }
                            }
                    );
                }
                return false;
            }
        });

        // Dropbox Backup
        dropboxBackupSwitch = (SwitchPreferenceCompat) findPreference("cr_backup_dropbox");
        // The terms dialog is shown after a 250 ms delay on a Handler bound to the current (main)
        // looper. Returning false lets the switch's normal click handling continue.
        dropboxBackupSwitch.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e.l.a.c_2.f_2 termsAndConditionsDialogBuilder = new e.l.a.c_2.f_2(activity);
                        termsAndConditionsDialogBuilder.n(R.string.menu_terms_cond);
                        termsAndConditionsDialogBuilder.m(false);
                        termsAndConditionsDialogBuilder.l(AgreementFragment.class, new Bundle());
                        termsDialog = termsAndConditionsDialogBuilder.k();
                        termsDialog.show(activity.getSupportFragmentManager(), "terms_conditions");
                    }
                }, 250L);
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to cloudBackupManager first, whatever the request code, before the PIN
        // codes below are matched.
        cloudBackupManager.l(requestCode, resultCode, data);

        switch (requestCode) {
            // 100 verifies the current PIN. On success a second screen (120, change=true) takes
            // the new PIN, so a change takes two round trips.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Now verify the password with success to enable
                    startPinActivity(120, true, true);
                }
                break;
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.F0(true);
                    changePasswordPreference.y0(true);
                }
                break;
            // Removing the PIN also turns fingerprint off, since enableFingerprint only allows
            // fingerprint while a PIN lock exists.
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.F0(false);
                    changePasswordPreference.y0(false);
                    // Lastly now that password is gone, disable fingerprint
                    setFingerprintEnabled(false);
                }
                break;
            // 130 comes from the set-PIN dialog, which was opened by enabling fingerprint. A
            // successful PIN creation turns on both the lock and fingerprint.
            case 130:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockSwitch.F0(true);
                    changePasswordPreference.y0(true);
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
        // The cloud backup manager is created here. Every later use in this fragment relies on
        // onAttach having run first.
        this.context = getContext();
        activity = (AppCompatActivity) context;

        cloudBackupManager = e.i.a.d_2.j(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The storage summary and both backup switches are re-read on every resume, so changes
        // made elsewhere show up when the user returns.
        cloudBackupManager.m();
        // Set storage location visibility
        final Preference directoryPreference = findPreference("cr_storage_location");
        final ListPreference layoutPreference = (ListPreference) findPreference("cr_storage_visibility");
        updateStorageLocation(null, layoutPreference, directoryPreference);

        driveBackupSwitch.F0(cloudBackupManager.k(e.i.a.a.GOOGLE_DRIVE));
        dropboxBackupSwitch.F0(cloudBackupManager.k(e.i.a.a.DROP_BOX));
    }

}
