/*
 * Turns a permission list into the array that permission requests take.
 */
package com.vellatro.callrecorder.util;

import java.util.List;

public class PermissionListUtils {

    public static String[] toArray(List<String> permissions) {
        return permissions.toArray(new String[0]);
    }
}
