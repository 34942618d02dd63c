package com.vellatro.callrecorder.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

public class CallUtil {

    /**
     * The type of a drawer item is its icon.
     */
    public static void setCallIcon(Context context, int type, ImageView imageView) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(context, type));
    }
}
