package t3;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * j_2: why an ad failed to load.
 */
public class j_2 {

    public final String message;

    public j_2(String message) {
        this.message = message;
    }
}
