package app.editor;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;
import t3.j_2;

/**
 * Keeps the share ad slot in line with the result of the latest load.
 */
public final class ShareAdCallback extends AdLoadCallback {

    @Override
    public void onAdLoaded(Object ad){
        FullScreenAdView.shareAd = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(j_2 error) {
        FullScreenAdView.shareAd = null;
    }
}
