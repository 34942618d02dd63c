/*
 * Looks up a string resource through the application's resources.
 */
package com.vellatro.callrecorder.utils;

import com.vellatro.callrecorder.App;

public class ResourceUtil {

    public static String getString(int stringId) {
        return App.getAppResources().getString(stringId);
    }
}
