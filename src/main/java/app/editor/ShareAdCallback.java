/*
 * Load callback for the share interstitial: a loaded ad goes into the static
 * FullScreenAdView.shareAd, and a failed load sets it to null.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ShareAdCallback extends AdLoadCallback {

    @Override
    public void onAdLoaded(Object ad){
        FullScreenAdView.shareAd = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        FullScreenAdView.shareAd = null;
    }
}
