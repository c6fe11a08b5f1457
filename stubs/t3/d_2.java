package t3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.jn;

import h4.b_2;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * d_2: the native ad loader. Every load fails with "no fill", told to the ad listener on the main
 * looper; the loaded listener is never called.
 */
public final class d_2 {

    private final c_2 adListener;

    private d_2(c_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void b(e_2 request) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.b(new j_2("no fill (stand-in)")));
        }
    }

    /** The loader's builder. */
    public static final class a_2 {

        /** Where the native ad options go. */
        public final Options b = new Options();
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {}

        /** forNativeAd */
        public a_2 b(b_2.c_2 listener) {
            return this;
        }

        /** withAdListener */
        public a_2 c(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(adListener);
        }
    }

    public static final class Options {
        /** withNativeAdOptions */
        public void H0(jn options) throws RemoteException {}
    }
}
