package com.dalladex.birdphotoeditor;

/**
 * Listener for completion of google Mobile ads initialization
 */
public final class MobileAdsInitListener implements ads.InitializationListener {

    @Override
    public final void a() {
        // No need of code here
    }

}
