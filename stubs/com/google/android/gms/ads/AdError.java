package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdError: why an ad failed to load or show.
 */
public class AdError {

    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
