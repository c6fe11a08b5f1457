package t3;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * c_2: the ad listener; b is told of a failed load.
 */
public abstract class c_2 {

    public c_2() {}

    public void b(j_2 error) {}
}
