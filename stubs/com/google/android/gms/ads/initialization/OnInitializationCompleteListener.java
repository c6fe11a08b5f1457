package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * Told when the SDK's initialisation has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
