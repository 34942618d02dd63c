/*
 * Stand-in for Google Mobile Ads, which no registry serves: no ad ever arrives, so banner and
 * native slots stay empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
