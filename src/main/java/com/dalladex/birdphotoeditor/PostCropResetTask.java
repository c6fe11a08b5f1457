package com.dalladex.birdphotoeditor;

import com.google.android.gms.internal.ads.FullScreenAdState;

/**
 * Resets the flag after a camera image was loaded
 */
public final class PostCropResetTask implements Runnable {

    @Override
    public final void run() {
        // Clears the shared flag after a camera image was loaded.
        FullScreenAdState.pending = false;
    }

}
