/*
 * Stand-in for Google Mobile Ads, which no registry serves: no ad ever arrives, so banner and
 * native slots stay empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner slot: a request is taken and no ad is ever shown in it.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
