/*
 * Stand-in for Google Mobile Ads, which no registry serves: no ad ever arrives, so banner and
 * native slots stay empty.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
