/*
 * Reads and writes booleans in the default shared preferences, which are opened from the
 * application context on each call. Each typed getter pairs a fixed key with its default: premium
 * and the setting flag default to false, and recording defaults to true, so a fresh install
 * records calls.
 */
package com.vellatro.callrecorder.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.vellatro.callrecorder.App;

/**
 * The app's settings, in the default shared preferences that the settings screen also writes.
 */
public class PreferenceStore {

    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_RECORDING_ENABLED = "recording_enabled";
    private static final String KEY_SETTING_ENABLED = "setting_enabled";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and a read made right after it already sees the
        // new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean isPremium() {
        return getBoolean(KEY_PREMIUM, false);
    }

    public static void setPremium(boolean premium) {
        putBoolean(KEY_PREMIUM, premium);
    }

    public static boolean isRecordingEnabled() {
        return getBoolean(KEY_RECORDING_ENABLED, true);
    }

    public static void setRecordingEnabled(boolean enabled) {
        putBoolean(KEY_RECORDING_ENABLED, enabled);
    }

    public static boolean isSettingEnabled() {
        return getBoolean(KEY_SETTING_ENABLED, false);
    }

    public static void setSettingEnabled(boolean enabled) {
        putBoolean(KEY_SETTING_ENABLED, enabled);
    }
}
