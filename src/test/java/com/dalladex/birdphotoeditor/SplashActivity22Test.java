/*
 * Tests the splash screen's timed hand-off: five seconds after it starts, it opens SecondActivity
 * and finishes. Pausing, with or without a stop, holds the hand-off back until five seconds after
 * the screen returns. A launcher start on a task where the splash is not the root closes it at
 * once, with no handler and no hand-off.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity22Test {

    /**
     * Only a main intent in the launcher category makes a non-root splash close; a plain main
     * intent does not.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void opensTheMainScreenAfterFiveSeconds() {
        SplashActivity22 splash = Robolectric.buildActivity(SplashActivity22.class, LAUNCHER).setup().get();
        // Nothing starts at 4.9 s; the last 100 ms brings the hand-off exactly at 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SecondActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStopPostponesTheMainScreenUntilFiveSecondsAfterTheReturn() {
        ActivityController<SplashActivity22> controller =
                Robolectric.buildActivity(SplashActivity22.class, LAUNCHER).setup();
        controller.pause().stop();
        // Ten seconds in the stopped state start nothing, so the timer does not run while the
        // screen is away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().start().resume();
        // Only the full five seconds after resuming is checked, not any earlier moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(SecondActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPauseWithoutAStopPostponesTheMainScreenUntilFiveSecondsAfterTheReturn() {
        ActivityController<SplashActivity22> controller =
                Robolectric.buildActivity(SplashActivity22.class, LAUNCHER).setup();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(SecondActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondLauncherStartOnARunningTaskJustCloses() {
        SplashActivity22 splash = notTaskRoot(LAUNCHER);
        assertTrue(splash.isFinishing());
        // A null handler shows that nothing was scheduled before the splash closed.
        assertNull(splash.handler);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Without the launcher category, a non-root splash stays open.
        assertFalse(notTaskRoot(new Intent(Intent.ACTION_MAIN)).isFinishing());
    }

    static SplashActivity22 notTaskRoot(Intent intent) {
        ActivityController<SplashActivity22> controller = Robolectric.buildActivity(SplashActivity22.class, intent);
        // The task root flag is set before setup, so it already holds when onCreate runs.
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }
}
