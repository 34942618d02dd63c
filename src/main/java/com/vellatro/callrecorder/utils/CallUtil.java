/*
 * Sets a drawable resource on an image view, loading it through AppCompatResources so vector
 * drawables also load on older platforms.
 */
package com.vellatro.callrecorder.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

public class CallUtil {

    /**
     * Shows a drawer item's icon.
     */
    public static void setCallIcon(Context context, int iconRes, ImageView imageView) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(context, iconRes));
    }
}
