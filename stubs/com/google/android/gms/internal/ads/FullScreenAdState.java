package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * FullScreenAdState.pending: set while a full-screen ad is pending, written by the app and read by nothing here.
 */
public final class FullScreenAdState {
    public static boolean pending;
}
