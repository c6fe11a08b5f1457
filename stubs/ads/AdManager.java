package ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdManager: the app-open ad manager, one instance at a time; with no fill it shows nothing.
 */
public final class AdManager {

    public static AdManager instance;

    public AdManager(Context context, int kind) {
        instance = this;
    }
}
