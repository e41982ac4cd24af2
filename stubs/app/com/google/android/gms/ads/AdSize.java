/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here). A plain stand-in that
 * lets the app run: it shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** An anchored banner as wide as asked and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
