package interstitial;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * s_2: the full-screen content callback; f = dismissed, h = failed to show.
 */
public abstract class s_2 {

    public void f() {}

    public void h() {}
}
