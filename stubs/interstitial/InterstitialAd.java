package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import t3.e_2;
import t3.j_2;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * InterstitialAd: every load fails with "no fill", told on the main looper.
 */
public final class InterstitialAd {

    private s_2 callback;

    public static void load(Context context, String adUnitId, e_2 request, AdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new j_2("no fill (stand-in)")));
    }

    /** show: the ad is at once dismissed. */
    public void e(Activity activity) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::f);
        }
    }

    /** setFullScreenContentCallback */
    public void c(s_2 callback) {
        this.callback = callback;
    }
}
