/*
 * Ad listener for the share screen that hides the activity's shareCard when an ad fails to load.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.ShareActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

/**
 * Hides the share card when the callback reports a failure.
 */
public final class ShareActivityCallback extends AdListener {
    public final ShareActivity activity;

    public ShareActivityCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        // INVISIBLE keeps the card's space in the layout.
        activity.shareCard.setVisibility(View.INVISIBLE);
    }
}
