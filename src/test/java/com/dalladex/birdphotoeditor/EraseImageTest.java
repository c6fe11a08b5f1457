/*
 * Checks the eraser screen by opening it on a picture saved to disk, touching its editor view and
 * reading the view's bitmap back. The picture's four 160 px quarters are red, near-red, blue and
 * green, so a pixel's colour or alpha at a known spot shows which tool touched it; eraser strokes
 * land 100 px above the finger unless the offset bar moves them. The undo and redo stacks are
 * static on EraseView, so start() empties them before every test, and snapshot tasks run inline
 * unless a test swaps the executor.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.SeekBar;

import app.editor.EraseView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The eraser screen, on a 320 x 320 picture: red and near-red above, blue and green below. */
@RunWith(RobolectricTestRunner.class)
public class EraseImageTest {

    static final int RED = Color.rgb(255, 0, 0), NEAR_RED = Color.rgb(235, 15, 15);
    static final int BLUE = Color.BLUE, GREEN = Color.GREEN;

    EraseImage activity;
    EraseView view;

    @Before
    public void start() throws Exception {
        // The undo snapshots are taken as they are asked for, not on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The stacks are static, so entries from an earlier test would otherwise remain and change
        // undo results and counts.
        EraseView.undoStates.clear();
        EraseView.redoStates.clear();
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) {
                // Top half: red left, near-red right; bottom half: blue left, green right.
                picture.setPixel(x, y, y < 160 ? (x < 160 ? RED : NEAR_RED) : (x < 160 ? BLUE : GREEN));
            }
        }
        open(picture);
        // The view maps touches once it has been drawn.
        view.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Saves the picture into the "BirdPhotoEditor" folder through ImageEditorTest.save and passes
     * the folder's path, not a file, as the "image_Uri" extra.
     */
    void open(Bitmap picture) throws Exception {
        File dir = ImageEditorTest.save(picture, "BirdPhotoEditor");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseImage.class)
                .putExtra("image_Uri", dir.getAbsolutePath());
        activity = Robolectric.buildActivity(EraseImage.class, intent).setup().visible().get();
        view = activity.editorView;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void seek(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    /** A finger stroke along the given points (x, y pairs). */
    void stroke(float... points) {
        // Every event shares one time stamp: DOWN at the first pair, MOVE at each later pair, UP
        // again at the last pair; points must come in pairs, at least one pair.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i], points[i + 1], 0));
        }
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    /**
     * 0 means fully erased, 255 untouched.
     */
    int alpha(int x, int y) {
        return Color.alpha(view.getBitmap().getPixel(x, y));
    }

    /** Erases along row 50 (the brush sits 100 px above the finger). */
    void eraseRow50() {
        click(R.id.eraser);
        stroke(20, 150, 60, 150, 100, 150);
    }

    @Test
    public void eraseMakesTheStrokedPixelsTransparent() {
        // Smoothness 0 gives a hard edge, so the stroke's centre is fully clear.
        seek(R.id.seek_smoothness, 0);
        eraseRow50();
        assertEquals(0, alpha(60, 50));
        // 70 px below the stroke the red is untouched.
        assertEquals(RED, view.getBitmap().getPixel(60, 120));
        assertEquals(View.VISIBLE, EraseImage.brushOffsetLayout.getVisibility());
        assertEquals(View.VISIBLE, EraseImage.smoothnessLayout.getVisibility());
    }

    @Test
    public void repairBringsErasedPixelsBack() {
        seek(R.id.seek_smoothness, 0);
        eraseRow50();
        click(R.id.repair);
        stroke(20, 150, 60, 150, 100, 150);
        assertEquals(RED, view.getBitmap().getPixel(60, 50));
    }

    @Test
    public void autoEraseClearsSimilarColoursOnly() {
        // Picking auto erase shows its threshold bar.
        click(R.id.auto_eraser);
        assertEquals(View.VISIBLE, EraseImage.thresholdLayout.getVisibility());
        // A single touch at finger y 200 lands at y 100 in the red quarter; with the default
        // threshold both red and near-red clear, while blue and green stay.
        stroke(60, 200);
        assertEquals(0, alpha(60, 50));
        assertEquals(0, alpha(260, 50));
        assertEquals(BLUE, view.getBitmap().getPixel(60, 260));
        assertEquals(GREEN, view.getBitmap().getPixel(260, 260));
    }

    @Test
    public void thresholdBarNarrowsAutoErase() {
        // Threshold 0 still clears the touched red but no longer takes near-red with it.
        seek(R.id.seek_threshold, 0);
        click(R.id.auto_eraser);
        stroke(60, 200);
        assertEquals(0, alpha(60, 50));
        assertEquals(NEAR_RED, view.getBitmap().getPixel(260, 50));
    }

    @Test
    public void autoEraseOutsideThePictureErasesNothing() {
        click(R.id.auto_eraser);
        // The brush lands at y 500, below the 320 px picture, so nothing changes and the undo
        // stack still holds a single entry.
        stroke(60, 600);
        assertEquals(RED, view.getBitmap().getPixel(60, 50));
        assertEquals(1, EraseView.undoStates.size());
    }

    /** Whether the picture shown is, pixel for pixel, the given state. */
    void assertPicture(Bitmap state) {
        assertTrue(state.sameAs(view.getBitmap()));
    }

    @Test
    public void undoAndRedoGiveBackEachSavedStateExactly() {
        // Kept to compare with after the undos.
        Bitmap whole = view.getBitmap();
        eraseRow50();
        // A second eraser stroke, on row 70, so there are two eraser steps to undo.
        stroke(20, 170, 60, 170, 100, 170);
        Bitmap stroked = view.getBitmap();
        // A pan in zoom mode between the strokes and the auto erase.
        click(R.id.zoom);
        stroke(100, 100, 110, 110);
        click(R.id.auto_eraser);
        // The brush lands at y 260, in the blue quarter.
        stroke(60, 360);
        Bitmap erased = view.getBitmap();
        // The auto-erase clears the blue quarter and changes no other pixel.
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) {
                int expected = y >= 160 && x < 160 ? Color.TRANSPARENT : stroked.getPixel(x, y);
                assertEquals(x + "," + y, expected, erased.getPixel(x, y));
            }
        }

        // One undo removes the auto erase; two more remove both strokes, and a further undo keeps
        // the first state, as nothing is left to undo. Switching to the eraser in between leaves
        // the stacks as they were.
        click(R.id.undo);
        assertPicture(stroked);
        click(R.id.eraser);
        click(R.id.undo);
        click(R.id.undo);
        assertPicture(whole);
        click(R.id.undo);
        assertPicture(whole);

        // After another pan, two redos bring back both strokes and a third brings back the auto
        // erase, pixel for pixel.
        click(R.id.zoom);
        stroke(100, 100, 110, 110);
        click(R.id.redo);
        click(R.id.redo);
        assertPicture(stroked);
        click(R.id.eraser);
        click(R.id.redo);
        assertPicture(erased);
    }

    @Test
    public void anUndoEntryHoldsItsStrokeEvenWhenSavedAfterTheNextOne() {
        // Background tasks are held in a list instead of running, so both strokes finish before
        // any snapshot task runs.
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        seek(R.id.seek_smoothness, 0);
        eraseRow50();
        Bitmap first = view.getBitmap();
        stroke(20, 250, 60, 250, 100, 250);
        // Runs the held tasks only now, after the second stroke, then lets the main looper deliver
        // what they post.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.undo);
        // Undo must give the picture as it was after the first stroke, not as it was when its task
        // ran.
        assertPicture(first);
    }

    @Test
    public void aTallPictureShowsWholeAboveTheToolBar() throws Exception {
        // Checks the default screen and a 360 x 640 dp one; open() builds a fresh activity after
        // each qualifier change.
        for (String screen : new String[] {"", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            open(HandCropActivityTest.tallPhoto());
            // Every row of the working bitmap must show, its bottom above the tool bar.
            assertEquals(view.workBitmap.getHeight(), HandCropActivityTest.rowsShown(activity, view));
        }
    }

    @Test
    public void brushAndSmoothnessBarsShapeTheStroke() {
        seek(R.id.seek_smoothness, 0);
        eraseRow50();
        // The brush reaches 10 px below the stroked row.
        assertTrue(alpha(60, 60) < 128);

        // Brush 0 erases the row at finger 250, y 150, yet leaves y 160 opaque, so its reach is
        // now under 10 px.
        seek(R.id.seek_brush, 0);
        click(R.id.eraser);
        stroke(20, 250, 60, 250, 100, 250);
        assertTrue(alpha(60, 150) < 128);
        assertEquals(255, alpha(60, 160));

        // With smoothness 40 and brush 22 the edge is soft: 20 px off the stroke the alpha is
        // already lowered.
        seek(R.id.seek_smoothness, 40);
        seek(R.id.seek_brush, 22);
        click(R.id.eraser);
        stroke(200, 250, 240, 250, 280, 250);
        assertTrue(alpha(240, 170) < 255);
    }

    @Test
    public void offsetBarMovesTheBrushToTheFinger() {
        seek(R.id.seek_smoothness, 0);
        // Offset 0 puts the brush under the finger: row 150 clears and row 50 stays.
        seek(R.id.seek_offset, 0);
        eraseRow50();
        assertEquals(0, alpha(60, 150));
        assertEquals(255, alpha(60, 50));
    }

    @Test
    public void zoomModePansAndErasesNothing() {
        // With no tool clicked the view is in zoom mode: dragging from (100,100) to (150,130)
        // moves the picture by 50 and 30, erases nothing and adds no undo entry.
        stroke(100, 100, 150, 130);
        assertEquals(50f, view.deltax, 0f);
        assertEquals(30f, view.deltay, 0f);
        assertEquals(RED, view.getBitmap().getPixel(140, 120));
        assertEquals(1, EraseView.undoStates.size());
    }

    @Test
    public void backgroundButtonSwitchesTheCheckerboardAndItsIcon() {
        ImageButton button = activity.findViewById(R.id.bg_color);
        // Each click swaps both the button's icon and the checkerboard behind the picture; the
        // sampled pixels show which of the two patterns is up.
        click(R.id.bg_color);
        assertEquals(0xFF424242, ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(12, 12));
        assertEquals(0xFF616161, ((BitmapDrawable) EraseImage.mainLayout.getBackground()).getBitmap().getPixel(4, 4));
        click(R.id.bg_color);
        assertEquals(0xFFE0E0E0, ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(12, 12));
        assertEquals(0xFFE0E0E0, ((BitmapDrawable) EraseImage.mainLayout.getBackground()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void doneReturnsThePictureWithTheErasedPixelsTransparent() {
        seek(R.id.seek_smoothness, 0);
        eraseRow50();
        click(R.id.done_eraser);
        // Lets the save finish before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        // Done hands back result code 3 and the folder path under "image_Uri".
        assertEquals(3, shadowOf(activity).getResultCode());
        String dir = shadowOf(activity).getResultIntent().getStringExtra("image_Uri");
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertEquals(0, Color.alpha(saved.getPixel(60, 50)));
        assertEquals(RED, saved.getPixel(60, 120));
    }

    @Test
    public void aPictureThatCannotBeWrittenStaysOnTheScreen() {
        // A folder in the file's place keeps the file from being opened.
        new File(activity.getDir("IndependenceDay", 0), "temp_img.png").mkdir();
        // The write fails, so the screen stays open and shows the message.
        click(R.id.done_eraser);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.isFinishing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitPanelNoHidesItYesLeavesWithoutAResult() {
        // Leaving through the exit panel sets no result, so the code stays RESULT_CANCELED.
        ExitPanel.backNoYes(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
