/*
 * Static helpers that turn a duration, an elapsed time or a record's date into text and put it on
 * a TextView through FormatUtils.setText.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.vellatro.callrecorder.utils.FormatUtils;

import java.util.Date;

public class RecordTextFormatter {

    /**
     * How the duration looks is decided by FormatUtils.formatDuration; this method only pairs it
     * with setText.
     */
    public static void setDuration(TextView textView, long duration) {
        FormatUtils.setText(FormatUtils.formatDuration(duration), textView);
    }

    public static void setElapsed(TextView textView, long time) {
        FormatUtils.setText(FormatUtils.formatElapsed(time), textView);
    }

    public static void setTime(TextView textView, Date date) {
        // "hh" is the 12-hour clock, so the AM/PM marker tells 14:05 ("02:05 PM") from 02:05.
        String time = String.valueOf(DateFormat.format("hh:mm a", date));
        FormatUtils.setText(time, textView);
    }
}
