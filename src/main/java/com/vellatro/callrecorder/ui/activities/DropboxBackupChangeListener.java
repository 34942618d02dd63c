package com.vellatro.callrecorder.ui.activities;

import androidx.preference.Preference;

import e.i.a.e.b;

/**
 * Mirrors the Drive switch logic for Dropbox. The branch depends on the switch's current state,
 * since the new value is not applied yet.
 */
class DropboxBackupChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment settingsFragment;

    DropboxBackupChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (settingsFragment.dropboxBackupSwitch.E0()) {
            settingsFragment.cloudBackupManager.o(
                    settingsFragment.activity,
                    e.i.a.a.DROP_BOX,
                    new b() {
                        @Override
                        public void c(e.i.a.b backupService) {

                        }

                        @Override
                        public void a(int statusCode, String error) {

                        }

                        @Override
                        public void d(e.i.a.b backupService) {
                            settingsFragment.dropboxBackupSwitch.F0(false);
                        }
                    }
            );
        } else {
            settingsFragment.cloudBackupManager.n(
                    settingsFragment.activity,
                    e.i.a.a.DROP_BOX,
                    new b() {
                        @Override
                        public void c(e.i.a.b backupService) {
                            settingsFragment.dropboxBackupSwitch.F0(true);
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
        // Returning false keeps the preference from storing newValue. The switch changes only
        // through the callbacks above.
        return false;
    }
}
