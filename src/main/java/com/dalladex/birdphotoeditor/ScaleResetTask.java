package com.dalladex.birdphotoeditor;

import com.google.android.gms.internal.ads.FullScreenAdState;

/**
 * Resets the flag after a gallery image was picked
 */
public final class ScaleResetTask implements Runnable {

    @Override
    public final void run() {
        // Clears the shared flag after a gallery image is picked.
        FullScreenAdState.pending = false;
    }

}
