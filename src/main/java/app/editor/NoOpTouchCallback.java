/*
 * Another ad listener that ignores failed ad loads and overrides nothing else.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

public final class NoOpTouchCallback extends AdListener {
    @Override
    public final void onAdFailedToLoad(AdError adError) {}
}
