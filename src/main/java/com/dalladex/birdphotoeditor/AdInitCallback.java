/*
 * Receives the Mobile Ads initialization-complete callback and ignores it, changing no state.
 */
package com.dalladex.birdphotoeditor;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCallback implements OnInitializationCompleteListener {
   @Override
   public final void onInitializationComplete() {
   }
}
