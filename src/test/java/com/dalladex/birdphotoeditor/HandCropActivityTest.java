/*
 * Tests the hand crop screen: a photo is saved to a folder, the screen opens on that folder's
 * path, touches outline a shape on its crop view, and Done, Reset, Back and the tip's close button
 * are judged by what shows, what is saved and what opens next. Each start idles the main looper so
 * the view's setup is done before any touch. Outline points collect in CropView.points, a static
 * list, so tests read its size to tell whether an outline was kept or cleared.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.editor.CropView;

/** The hand crop on a green photo that the screen scales to 280 x 210. */
@RunWith(RobolectricTestRunner.class)
public class HandCropActivityTest {

    HandCropActivity activity;

    /**
     * Fills a photo of the given size with green and opens the screen on it.
     */
    HandCropActivity start(int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        return start(photo);
    }

    HandCropActivity start(Bitmap photo) throws Exception {
        // The photo goes into the "Man Hair PhotoEditor" folder and the folder's path is passed as
        // "image_Uri".
        File dir = ImageEditorTest.save(photo, "Man Hair PhotoEditor");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCropActivity.class)
                .putExtra("image_Uri", dir.getAbsolutePath());
        activity = Robolectric.buildActivity(HandCropActivity.class, intent).setup().visible().get();
        idle(Duration.ZERO);
        return activity;
    }

    void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    void touch(int action, int x, int y) {
        long time = SystemClock.uptimeMillis();
        // Coordinates are in the crop view's own space, and every event shares one time stamp.
        activity.cropView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** Round the rectangle 60,50 - 220,160 and back to its corner, one point each 20 px. */
    void outline() {
        // The path ends on its start, so the outline is a closed 160 x 110 px rectangle in view
        // space.
        touch(MotionEvent.ACTION_DOWN, 60, 50);
        for (int x = 80; x <= 220; x += 20) touch(MotionEvent.ACTION_MOVE, x, 50);
        for (int y = 70; y <= 160; y += 20) touch(MotionEvent.ACTION_MOVE, 220, y);
        for (int x = 200; x >= 60; x -= 20) touch(MotionEvent.ACTION_MOVE, x, 160);
        for (int y = 140; y >= 50; y -= 20) touch(MotionEvent.ACTION_MOVE, 60, y);
        touch(MotionEvent.ACTION_UP, 60, 50);
    }

    /** A green 9:16 photo with a magenta strip along its bottom rows. */
    static Bitmap tallPhoto() {
        Bitmap photo = Bitmap.createBitmap(270, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The last 20 rows are magenta, so the lowest magenta row on screen marks where the photo
        // ends.
        for (int y = 460; y < 480; y++) {
            for (int x = 0; x < 270; x++) photo.setPixel(x, y, Color.MAGENTA);
        }
        return photo;
    }

    /**
     * How many rows of the tall photo the drawn screen shows down its middle, from the top of the
     * view that shows it to the photo's magenta bottom, which lies above the tool bar.
     */
    static int rowsShown(android.app.Activity activity, View picture) {
        // Renders the whole window into a bitmap through ImageEditorTest.drawn.
        Bitmap shot = ImageEditorTest.drawn(activity.getWindow().getDecorView());
        int bottom = -1;
        for (int y = 0; y < shot.getHeight(); y++) {
            // Keeps the last magenta row in the middle column; -1 means none showed.
            if (shot.getPixel(shot.getWidth() / 2, y) == Color.MAGENTA) bottom = y;
        }
        int[] top = new int[2], bar = new int[2];
        picture.getLocationInWindow(top);
        activity.findViewById(R.id.tools_bar).getLocationInWindow(bar);
        // The photo's bottom must lie above the tool bar's top.
        assertTrue(bottom < bar[1]);
        // Counts rows inclusively: a view top at y 40 and a magenta bottom at y 439 give 400 rows.
        return bottom - top[1] + 1;
    }

    @Test
    public void aTallPhotoShowsWholeAboveTheToolBar() throws Exception {
        for (String screen : new String[] {"", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            start(tallPhoto());
            // The view's height must equal the rows shown, so the photo is neither cut off nor
            // hidden by the tool bar.
            assertEquals(activity.cropView.height, rowsShown(activity, activity.cropView));
        }
    }

    @Test
    public void doneCutsTheOutlinedSubjectOutAndOpensTheEditor() throws Exception {
        start(200, 150);
        // 200 x 150 is scaled to the 280 px width: 280 / 200 = 1.4, so 150 becomes 210.
        assertEquals(280, activity.cropView.width);
        outline();
        click(R.id.done);
        // Lets the cut and save finish.
        idle(Duration.ofMillis(1000));

        File dir = RuntimeEnvironment.getApplication().getDir("Pix Lab", 0);
        Bitmap cut = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        // The outline's centre stays green, while points near the corners, outside it, are cleared
        // to transparent.
        assertEquals(Color.GREEN, cut.getPixel(140, 105));
        assertEquals(0, Color.alpha(cut.getPixel(10, 10)));
        assertEquals(0, Color.alpha(cut.getPixel(270, 200)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditor.class.getName(), next.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("image_Uri"));
    }

    @Test
    public void aCutThatCannotBeWrittenOpensNoEditor() throws Exception {
        start(200, 150);
        // A folder in the file's place keeps the file from being opened.
        new File(RuntimeEnvironment.getApplication().getDir("Pix Lab", 0), "temp_img.png").mkdir();
        outline();
        click(R.id.done);
        idle(Duration.ofMillis(1000));
        // No screen starts, the message shows and the progress dialog is closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void doneWithoutOrWithTooShortAnOutlineAsksAgain() throws Exception {
        start(200, 150);
        // With no outline at all, Done asks for one.
        click(R.id.done);
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());

        CropView first = activity.cropView;
        // Only moves, with no DOWN, along one straight line; Done rejects this outline, puts in a
        // new crop view and empties the static points.
        for (int x = 60; x <= 140; x += 20) touch(MotionEvent.ACTION_MOVE, x, 50);
        click(R.id.done);
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, activity.cropView);
        assertEquals(0, CropView.points.size());
        // Even a second later nothing opens.
        idle(Duration.ofMillis(1000));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetAsksThenYesClearsTheOutlineAndNoKeepsIt() throws Exception {
        start(200, 150);
        outline();
        int drawn = CropView.points.size();
        View panel = activity.findViewById(R.id.reset_layout);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // Reset asks first; No hides the panel and keeps every point.
        click(R.id.reset);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.no_reset);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(drawn, CropView.points.size());

        CropView first = activity.cropView;
        click(R.id.reset);
        // Yes clears the points and puts a new crop view in the container as its only child.
        click(R.id.yes_reset);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(0, CropView.points.size());
        assertNotSame(first, activity.cropView);
        assertSame(activity.cropView, activity.cropContainer.getChildAt(0));
        assertEquals(1, activity.cropContainer.getChildCount());
    }

    @Test
    public void theCloseButtonHidesTheTip() throws Exception {
        start(200, 150);
        View tip = activity.findViewById(R.id.closeView);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip and its close button differ in id by case alone: closeView and CloseView.
        click(R.id.CloseView);
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void backShowsTheExitPanel() throws Exception {
        // The screen that start opens goes straight to the shared exit panel check.
        ExitPanel.backNoYes(start(200, 150));
    }

    @Test
    public void theMagnifierShowsASquareOnlyWhereThePictureHasOne() throws Exception {
        start(200, 150);
        // Drawn first, so the view has its picture to magnify.
        activity.cropView.draw(new Canvas(Bitmap.createBitmap(280, 210, Bitmap.Config.ARGB_8888)));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.VISIBLE, activity.magnifierImage.getVisibility());
        // A touch inside the picture shows the magnifier with a 100 px wide bitmap.
        assertEquals(100, ((BitmapDrawable) activity.magnifierImage.getDrawable()).getBitmap().getWidth());

        // 300 x 20 becomes 280 x 18, lower than the 100 px square.
        start(300, 20);
        activity.cropView.draw(new Canvas(Bitmap.createBitmap(280, 18, Bitmap.Config.ARGB_8888)));
        // The photo is lower than the magnifier's square, so a touch on it shows no magnifier.
        touch(MotionEvent.ACTION_DOWN, 100, 10);
        assertEquals(View.INVISIBLE, activity.magnifierImage.getVisibility());
    }
}
