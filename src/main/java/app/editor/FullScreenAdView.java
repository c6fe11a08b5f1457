/*
 * A View whose construction starts two interstitial loads, one for fullScreenAd and one for
 * shareAd, with the ad unit ids taken from string resources. Each load finishes asynchronously
 * through its own callback class, so a static keeps its old value until its result arrives.
 * Constructing another instance starts fresh loads whose results overwrite both statics.
 */
package app.editor;

import android.content.Context;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FullScreenAdView extends View {

    public static InterstitialAd fullScreenAd;
    public static InterstitialAd shareAd;

    public final void loadFullScreenAd(Context context) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adr = new AdRequest(adBuilder);
        InterstitialAd.load(context, getResources().getString(R.string.full_screen_ad), adr, new FullScreenAdCallback());
    }

    public final void loadShareAd(Context context){
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adr = new AdRequest(adBuilder);
        InterstitialAd.load(context, getResources().getString(R.string.full_screen_ad_share), adr, new ShareAdCallback());
    }

    public FullScreenAdView(Context context) {
        super(context);
        loadFullScreenAd(context);
        loadShareAd(context);
    }
}
