package app.editor;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;
import t3.j_2;

/**
 * Keeps the full-screen ad slot in line with the result of the latest load.
 */
public final class FullScreenAdCallback extends AdLoadCallback {

    @Override
    public void onAdLoaded(Object ad){
        FullScreenAdView.fullScreenAd = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(j_2 error) {
        FullScreenAdView.fullScreenAd = null;
    }
}
