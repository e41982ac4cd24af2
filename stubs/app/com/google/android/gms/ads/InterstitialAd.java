/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here). A plain stand-in that
 * lets the app run: it shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded from loadAd until show(). */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
