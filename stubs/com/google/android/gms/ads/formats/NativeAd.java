/*
 * Stand-in for Google Mobile Ads, which no registry serves: no ad ever arrives, so banner and
 * native slots stay empty.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
