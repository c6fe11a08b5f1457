package t3;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * e_2: an ad request, made by its builder a_2.
 */
public final class e_2 {

    public e_2(a_2 builder) {}

    public static final class a_2 {
        public a_2() {}
    }
}
