/**
 * Every test runs with real pixels (erase, repair and saved pictures are checked pixel by pixel)
 * and so in one Robolectric sandbox.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.dalladex.birdphotoeditor;

import org.robolectric.annotation.GraphicsMode;
