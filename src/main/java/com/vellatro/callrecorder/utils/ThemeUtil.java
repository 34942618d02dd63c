package com.vellatro.callrecorder.utils;

import android.content.Context;

import com.vellatro.callrecorder.oneplus.R;

public class ThemeUtil {

    /**
     * The style every screen is themed with.
     */
    public static int getThemeId(Context context) {
        return R.style.AppTheme;
    }
}
