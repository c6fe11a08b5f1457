/*
 * Tests the share screen with a blank 40 x 30 PNG saved in the app's files directory and passed as
 * a file URI string in the "imageToShare-uri" extra. The tests cover showing that image, sharing
 * it through a chooser, and the rate dialog: rating stores a flag in shared preferences and opens
 * the store, falling back to a web page when no store app handles the link, while later stores
 * nothing. The last test checks that the ad card is hidden.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * This is the same file URI the activity gets as a string and must put back as the shared
     * stream.
     */
    Uri image;

    @Before
    public void writeImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the image's size is checked, so its pixels are left blank.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
    }

    ShareActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("imageToShare-uri", image.toString());
        // The activity is not made visible; the rate dialog and the image are checked without it.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedImage() {
        ImageView view = start().findViewById(R.id.share_image);
        assertEquals(40, view.getDrawable().getIntrinsicWidth());
        assertEquals(30, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void shareSendsTheImageThroughAChooser() {
        ShareActivity activity = start();
        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateStoresTheKeyOpensTheStoreAndIsNotAskedAgain() {
        ShareActivity activity = start();
        // The rate dialog is shown as soon as the screen starts for the first time.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalladex.birdphotoeditor", store.getDataString());
        // Rating stores "Yes" under "isFirstTime" in the "FirstTime" preferences.
        assertEquals("Yes", activity.getSharedPreferences("FirstTime", 0).getString("isFirstTime", null));

        // Resetting clears the latest dialog, so a null after the second start proves that no
        // dialog opened.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheWebStoreWhenNoStoreAppIsThere() {
        // With activity checking on, Robolectric throws when no activity resolves an intent; only
        // the web address is given a browser, so the store app link fails and the web fallback
        // must start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.birdphotoeditor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        ShareActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void laterClosesTheDialogAndAsksAgainNextTime() {
        ShareActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Later stores nothing, so the next start asks again.
        assertNull(activity.getSharedPreferences("FirstTime", 0).getString("isFirstTime", null));
        ShadowDialog.reset();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAdCardIsHiddenWhenNoAdLoads() {
        ShareActivity activity = start();
        // The looper is idled so the ad work finishes; with no ad loaded, the card ends invisible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.shareCard.getVisibility());
    }
}
