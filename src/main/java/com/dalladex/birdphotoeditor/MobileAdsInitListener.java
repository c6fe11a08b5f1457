package com.dalladex.birdphotoeditor;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener for completion of google Mobile ads initialization
 */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {
        // No need of code here
    }

}
