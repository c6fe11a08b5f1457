package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdsLog: the SDK's error log.
 */
public final class AdsLog {

    private AdsLog() {}

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
