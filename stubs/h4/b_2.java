package h4;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.nx;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * b_2: a loaded native ad and its assets.
 */
public abstract class b_2 {

    /** destroy */
    public abstract void a();

    /** advertiser */
    public abstract String b();

    /** body */
    public abstract String c();

    /** call to action */
    public abstract String d();

    /** headline */
    public abstract String e();

    /** icon */
    public abstract Image f();

    /** price */
    public abstract String g();

    /** star rating */
    public abstract Double i();

    /** store */
    public abstract String j();

    /** An image asset. */
    public static class Image {
        public Drawable b;
    }

    /** Told when a native ad has loaded. */
    public interface c_2 {
        void a(nx ad);
    }
}
