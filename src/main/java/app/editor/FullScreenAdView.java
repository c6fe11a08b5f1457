package app.editor;

import android.content.Context;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import interstitial.InterstitialAd;
import t3.e_2;

/**
 * View used only as a holder for loading two interstitial ads into static slots, which callers
 * read later.
 */
public final class FullScreenAdView extends View {

    /**
     * Both stay null until a load succeeds, and go back to null when a load fails.
     */
    public static InterstitialAd fullScreenAd;
    public static InterstitialAd shareAd;

    public final void loadFullScreenAd(Context context) {
        e_2.a_2 adBuilder = new e_2.a_2();
        e_2 adr = new e_2(adBuilder);
        InterstitialAd.load(context, getResources().getString(R.string.full_screen_ad), adr, new FullScreenAdCallback());
    }

    public final void loadShareAd(Context context){
        e_2.a_2 adBuilder = new e_2.a_2();
        e_2 adr = new e_2(adBuilder);
        InterstitialAd.load(context, getResources().getString(R.string.full_screen_ad_share), adr, new ShareAdCallback());
    }

    public FullScreenAdView(Context context) {
        super(context);
        // Both loads start as soon as the view is constructed.
        loadFullScreenAd(context);
        loadShareAd(context);
    }
}
