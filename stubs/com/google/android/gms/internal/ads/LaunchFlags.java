package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * Set when the app opens another app (camera, gallery), so an app-open ad would be skipped.
 */
public final class LaunchFlags {
    public static boolean externalActivityOpened;
}
