package com.vellatro.callrecorder.ui.activities;

import android.content.Intent;
import android.os.Handler;

import androidx.preference.Preference;

/**
 * Opens DetailActivity on the detail screen 250 ms after the click.
 */
class OpenDetailClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment settingsFragment;

    OpenDetailClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The intent is built at click time. Nothing starts if the fragment was detached before the
        // delayed start runs.
        final Intent intent = new Intent(settingsFragment.activity, DetailActivity.class);
        intent.putExtra("key_screen", DetailActivity.DETAIL_SCREEN);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (settingsFragment.isAdded()) settingsFragment.startActivity(intent);
            }
        }, 250L);
        return false;
    }
}
