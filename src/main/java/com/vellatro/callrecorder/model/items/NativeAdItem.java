package com.vellatro.callrecorder.model.items;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * An ad slot in a list of recordings; empty until an ad is placed in it.
 */
public class NativeAdItem {

    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
