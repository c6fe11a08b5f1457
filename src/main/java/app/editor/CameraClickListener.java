/*
 * Opens the camera from ChooseActivity: marks LaunchFlags.externalActivityOpened, then on SDK 19
 * or lower fires the system image-capture intent with request code 1888, and on later versions
 * defers to the activity's openCamera.
 */
package app.editor;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalladex.birdphotoeditor.ChooseActivity;
import com.google.android.gms.internal.ads.LaunchFlags;

public final class CameraClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public CameraClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LaunchFlags.externalActivityOpened = true;
        // sdkVersion is the activity's own field; for example 19 takes the intent path and 21
        // calls openCamera.
        if (activity.sdkVersion <= 19) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1888);
        } else {
            activity.openCamera(view);
        }
    }


}
