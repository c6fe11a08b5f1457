package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * qj0.k: the SDK's "full-screen ad pending" flag, written by the app and read by nothing here.
 */
public final class qj0 {
    public static boolean k;
}
