package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdLoader: the native ad loader. Every load fails with "no fill", told to the ad listener on the
 * main looper; the loaded listener is never called.
 */
public final class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new AdError("no fill (stand-in)")));
        }
    }

    public static final class Builder {

        /** Where the native ad options go. */
        public final Delegate delegate = new Delegate();
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }

    /** The builder's side in the SDK, which takes the native ad options. */
    public static final class Delegate {
        public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {}
    }
}
