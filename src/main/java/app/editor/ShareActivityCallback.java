package app.editor;

import com.dalladex.birdphotoeditor.ShareActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

/**
 * Hides the share card when the callback reports a failure.
 */
public final class ShareActivityCallback extends AdListener {
    /**
     * The share card is hidden with View.INVISIBLE (4) so the layout keeps its space.
     */
    public final ShareActivity activity;

    public ShareActivityCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        activity.shareCard.setVisibility(4);
    }
}
