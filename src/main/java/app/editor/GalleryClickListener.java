/*
 * Gallery button handler for ChooseActivity: it sets LaunchFlags.externalActivityOpened, the same
 * flag the camera handler sets, before calling openGallery.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.ChooseActivity;
import com.google.android.gms.internal.ads.LaunchFlags;

public final class GalleryClickListener implements View.OnClickListener {

    public final ChooseActivity activity;

    public GalleryClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchFlags.externalActivityOpened = true;
        activity.openGallery(v);
    }
}
