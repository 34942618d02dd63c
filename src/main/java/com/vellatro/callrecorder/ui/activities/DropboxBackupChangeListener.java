/*
 * Reacts to a change on the Dropbox backup switch by asking the settings fragment's shared cloud
 * backup manager to connect to Dropbox or disconnect from it, depending on whether the switch is
 * currently ticked. The switch is changed only from the manager's callbacks: it is ticked in
 * onConnected after a connect and unticked in onDisconnected after a disconnect. onError does
 * nothing, so a failed attempt leaves the switch as it was.
 */
package com.vellatro.callrecorder.ui.activities;

import androidx.preference.Preference;

import sync.cloud.service.BackupService;
import sync.cloud.service.CloudService;
import sync.cloud.service.ConnectionListener;

class DropboxBackupChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment settingsFragment;

    DropboxBackupChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The change listener runs before the new value is stored, so isChecked still gives the
        // old state. Checked here means the user is turning backup off.
        if (settingsFragment.dropboxBackupSwitch.isChecked()) {
            settingsFragment.cloudBackupManager.disconnect(
                    settingsFragment.activity,
                    CloudService.DROP_BOX,
                    new ConnectionListener() {
                        @Override
                        public void onConnected(BackupService backupService) {

                        }

                        @Override
                        public void onError(int statusCode, String error) {

                        }

                        @Override
                        public void onDisconnected(BackupService backupService) {
                            settingsFragment.dropboxBackupSwitch.setChecked(false);
                        }
                    }
            );
        } else {
            settingsFragment.cloudBackupManager.connect(
                    settingsFragment.activity,
                    CloudService.DROP_BOX,
                    new ConnectionListener() {
                        @Override
                        public void onConnected(BackupService backupService) {
                            settingsFragment.dropboxBackupSwitch.setChecked(true);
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
        // Returning false makes the framework discard newValue, so the switch only moves through
        // the setChecked calls in the callbacks.
        return false;
    }
}
