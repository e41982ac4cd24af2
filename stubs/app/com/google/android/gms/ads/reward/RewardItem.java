/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here). A plain stand-in that
 * lets the app run: it shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
