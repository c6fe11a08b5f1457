package app.editor;

import com.dalladex.birdphotoeditor.ShareActivity;

import t3.c_2;
import t3.j_2;

/**
 * Hides the share card when the callback reports a failure.
 */
public final class ShareActivityCallback extends c_2 {
    /**
     * The share card is hidden with View.INVISIBLE (4) so the layout keeps its space.
     */
    public final ShareActivity activity;

    public ShareActivityCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void b(j_2 adError) {
        activity.shareCard.setVisibility(4);
    }
}
