/*
 * Compares two calendars by era, year and day of year and ignores the time of day, so 00:01 and
 * 23:59 on one date match.
 */
package com.vellatro.callrecorder.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * A missing calendar is never the same day.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
