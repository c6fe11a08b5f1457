/*
 * Tests the main menu screen: the start button, the promoted-app and more-apps links, the offline
 * toast, the delayed fade-in of two images, the exit panel with its cache cleanup, and the
 * storage-permission bar. Each test builds the activity through the shared controller, clicks
 * views or calls callbacks directly, and then checks the next started intent, the latest toast or
 * view state. Timed behaviour is reached by advancing the paused main looper. Permission results
 * are fed by calling onRequestPermissionsResult directly with request code 51.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * The three promoted links share this prefix; each test appends the rest of the address.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own controller; the
     * back test uses it to destroy the same activity it started.
     */
    ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class);

    SecondActivity start() {
        return controller.setup().visible().get();
    }

    /**
     * This returns the data of the next started intent, or null when the click started nothing;
     * reading the intent removes it, so each click's intent is checked only once.
     */
    String click(SecondActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    static void storage(SecondActivity activity, int result) {
        // The result is delivered straight to the callback, so no system permission dialog is
        // involved.
        activity.onRequestPermissionsResult(51, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[] {result});
    }

    @Test
    public void startOpensTheChooseScreen() {
        SecondActivity activity = start();
        activity.findViewById(R.id.ivz).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The comparison is exact, so the intent carries only the reorder-to-front flag.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, choose.getFlags());
    }

    @Test
    public void promotedAppsAndMoreAppsOpenTheirStorePages() {
        SecondActivity activity = start();
        // For each promoted app, both the label and the icon open the same page.
        assertEquals(STORE + "armyphotosuit.policesuit.suit&hl=en_IN&gl=US", click(activity, R.id.cartoon));
        assertEquals(STORE + "armyphotosuit.policesuit.suit&hl=en_IN&gl=US", click(activity, R.id.cartoon_ico));
        assertEquals(STORE + "fightphotoeditor&hl=en_IN&gl=US", click(activity, R.id.animal_morfing));
        assertEquals(STORE + "fightphotoeditor&hl=en_IN&gl=US", click(activity, R.id.morfing_ico));
        assertEquals(STORE + "sunglasses&hl=en_IN&gl=US", click(activity, R.id.metal_ef));
        assertEquals(STORE + "sunglasses&hl=en_IN&gl=US", click(activity, R.id.metal_ico));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", click(activity, R.id.ivx));
    }

    @Test
    public void moreAppsOfflineAsksForTheInternet() {
        SecondActivity activity = start();
        // With the default network marked inactive, the click starts nothing and a toast asks for
        // a connection instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(false);
        assertNull(click(activity, R.id.ivx));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothImagesFadeInFiveSecondsAfterAFocusChangeAndStayDrawn() {
        SecondActivity activity = start();
        activity.onWindowFocusChanged(true);
        // At 4.9 s after the focus change, no animation has been set yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(activity.leftImage.getAnimation());
        // This runs the next posted task, the one due at 5 s, which sets the fade on both images.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The animations are kept now because they may no longer be attached once they have
        // finished.
        Animation[] fades = {activity.leftImage.getAnimation(), activity.rightImage.getAnimation()};
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 1.1 s later both images are drawn in white at their centres, so the fade leaves them
        // visible.
        assertEquals(Color.WHITE, centre(activity, activity.leftImage));
        assertEquals(Color.WHITE, centre(activity, activity.rightImage));
        for (Animation fade : fades) {
            Transformation first = new Transformation();
            // Alpha 0 at the start time shows that each animation fades in from fully transparent.
            fade.getTransformation(fade.getStartTime(), first);
            assertEquals(0f, first.getAlpha(), 0f);
        }
    }

    /** Draws the screen and gives the colour at the centre of the view. */
    static int centre(SecondActivity activity, View image) {
        // The whole window is drawn, and getLocationInWindow gives the view's offset in that
        // window's bitmap.
        Bitmap bitmap = ImageEditorTest.drawn(activity.getWindow().getDecorView());
        int[] at = new int[2];
        image.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2);
    }

    @Test
    public void backShowsTheExitPanelNoHidesItYesClosesAndClearsTheCache() throws Exception {
        SecondActivity activity = start();
        File cached = new File(activity.getCacheDir(), "temp_img.png");
        // A file in the cache directory is used to check that closing the app clears the cache.
        assertTrue(cached.createNewFile());
        View panel = activity.findViewById(R.id.main_layout);
        assertEquals(View.GONE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The secondary button acts as No: it hides the panel and the activity stays open.
        activity.findViewById(R.id.secondary_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The primary button acts as Yes: it finishes the activity.
        activity.findViewById(R.id.primary_button).performClick();
        assertTrue(activity.isFinishing());
        // The cache is checked only after destroy, so the removal may happen anywhere in the
        // shutdown.
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
    }

    @Test
    public void aDeniedStoragePermissionShowsTheBarUntilItIsGranted() {
        SecondActivity activity = start();
        storage(activity, PackageManager.PERMISSION_DENIED);
        // Idling lets the bar's show step run before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.snackbar.isShown());
        TextView message = activity.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals("Storage permission is required", message.getText().toString());
        // The message is white and the action text is red.
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        SnackbarContentLayout content = (SnackbarContentLayout) ((ViewGroup) activity.snackbar.getView()).getChildAt(0);
        assertEquals(Color.RED, content.getActionView().getCurrentTextColor());
        storage(activity, PackageManager.PERMISSION_GRANTED);
        // After permission is granted, the bar is gone within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.snackbar.isShown());
    }

    @Test
    public void theDeniedBarGoesAfterTwoSeconds() {
        SecondActivity activity = start();
        storage(activity, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // The bar is still shown at 1.9 s and gone by 2.4 s.
        assertTrue(activity.snackbar.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.snackbar.isShown());
    }
}
