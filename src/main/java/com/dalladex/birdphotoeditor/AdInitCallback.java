package com.dalladex.birdphotoeditor;

import ads.InitializationListener;

/**
 * Passed where a listener is required; its only method does nothing.
 */
public final class AdInitCallback implements InitializationListener {
   @Override
   public final void a() {
   }
}
