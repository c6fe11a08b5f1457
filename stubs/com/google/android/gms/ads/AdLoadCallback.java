package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * Told how an interstitial load ended.
 */
public abstract class AdLoadCallback {

    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(AdError error) {}
}
