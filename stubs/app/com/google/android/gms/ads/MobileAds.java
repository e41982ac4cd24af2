/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here). A plain stand-in that
 * lets the app run: it shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
