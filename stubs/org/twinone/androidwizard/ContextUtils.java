/*
 * Stand-in for the wizard library (org.twinone.androidwizard), which no registry serves: finds the
 * activity behind a context.
 */
package org.twinone.androidwizard;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public class ContextUtils {

    public static FragmentActivity getFragmentActivity(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
