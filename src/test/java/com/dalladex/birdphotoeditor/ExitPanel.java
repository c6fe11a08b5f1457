/*
 * Checks a screen's exit panel: it starts hidden, Back shows it, No hides it and leaves the screen
 * open, and Back then Yes finishes the screen. The one-argument form uses the exit_layout panel; a
 * screen with another panel passes its id.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

/** The exit panel that a screen's Back shows: no hides it, yes closes the screen. */
final class ExitPanel {

    static void backNoYes(Activity activity) {
        backNoYes(activity, R.id.exit_layout);
    }

    static void backNoYes(Activity activity, int panel) {
        View exit = activity.findViewById(panel);
        assertEquals(View.INVISIBLE, exit.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        activity.findViewById(R.id.no).performClick();
        // The main looper runs after each button, so work the click posts is done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
