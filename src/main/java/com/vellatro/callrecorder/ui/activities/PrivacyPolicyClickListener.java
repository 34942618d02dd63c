/*
 * Opens the privacy policy in a fragment dialog a quarter second after the preference is clicked.
 * The dialog cannot be cancelled by the user and is shown through the host activity's support
 * fragment manager with the tag "privacy_dialog". The built dialog is stored in the settings
 * fragment's privacyDialog field.
 */
package com.vellatro.callrecorder.ui.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;

import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.PrivacyPolicyFragment;

import dialogs.FragmentDialog;

class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment settingsFragment;

    PrivacyPolicyClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A no-argument Handler posts to the calling thread's looper, which is the UI thread for
        // preference clicks, so the dialog is built there 250 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentDialog.Builder privacyDialogBuilder = new FragmentDialog.Builder(settingsFragment.activity);
                privacyDialogBuilder.setTitle(R.string.menu_privacy);
                privacyDialogBuilder.setCancelable(false);
                privacyDialogBuilder.setFragment(PrivacyPolicyFragment.class, new Bundle());
                settingsFragment.privacyDialog = privacyDialogBuilder.build();
                settingsFragment.privacyDialog.show(settingsFragment.activity.getSupportFragmentManager(), "privacy_dialog");
            }
        }, 250L);
        // Returning false leaves the click unconsumed, so the preference's own click handling
        // still runs.
        return false;
    }
}
