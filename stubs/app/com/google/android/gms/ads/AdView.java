/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here). A plain stand-in that
 * lets the app run: it shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded it shows a grey strip that says "Ad". */
public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
        setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }
}
