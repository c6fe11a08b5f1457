package com.dalladex.birdphotoeditor;

import com.google.android.gms.internal.ads.FullScreenAdState;

/**
 * Resets the flag when the camera result was cancelled
 */
public final class ActivityResultResetTask implements Runnable {

    @Override
    public final void run() {
        // Clears the shared flag after a cancelled camera result.
        FullScreenAdState.pending = false;
    }

}
