package com.dalladex.birdphotoeditor;

import com.google.android.gms.internal.ads.FullScreenAdState;

/**
 * Resets the flag when the gallery result was cancelled
 */
public final class CancelResultResetTask implements Runnable {

    @Override
    public final void run() {
        // Clears the shared flag after a cancelled gallery pick.
        FullScreenAdState.pending = false;
    }

}
