package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdListener: told of a failed load.
 */
public abstract class AdListener {

    public AdListener() {}

    public void onAdFailedToLoad(AdError error) {}
}
