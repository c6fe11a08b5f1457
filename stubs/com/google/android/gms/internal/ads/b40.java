package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * b40: the SDK's error log.
 */
public final class b40 {

    private b40() {}

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
