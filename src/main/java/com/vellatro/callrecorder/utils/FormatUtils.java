package com.vellatro.callrecorder.utils;

import android.widget.TextView;

import java.util.Locale;

public class FormatUtils {

    public static void setText(String text, TextView textView) {
        textView.setText(text);
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The time since the given moment, such as "5 minutes ago".
     */
    public static String formatElapsed(long time) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time).toString();
    }
}
