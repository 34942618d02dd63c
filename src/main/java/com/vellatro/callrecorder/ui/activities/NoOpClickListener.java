/*
 * A click listener that does nothing: it ignores its fragment argument and returns false, so
 * default click handling still runs.
 */
package com.vellatro.callrecorder.ui.activities;

import androidx.preference.Preference;

class NoOpClickListener implements Preference.OnPreferenceClickListener {

    NoOpClickListener(SettingsFragment settingsFragment) {

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
