/*
 * Receives the result of the full-screen interstitial load started in FullScreenAdView: a loaded
 * ad is stored in the static fullScreenAd, and a failure sets it to null, so readers must check
 * for null.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FullScreenAdCallback extends AdLoadCallback {

    @Override
    public void onAdLoaded(Object ad){
        FullScreenAdView.fullScreenAd = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        FullScreenAdView.fullScreenAd = null;
    }
}
