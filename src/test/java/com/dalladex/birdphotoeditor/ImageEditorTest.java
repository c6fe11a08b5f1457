/*
 * Drives the image editor end to end on a synthetic two-colour photo, which is written to an app
 * directory whose path goes in the "image_Uri" extra. start builds and shows the activity before
 * every test. Each test then clicks views, sends hand-built touch events or advances the main
 * looper, and reads back the shown bitmap, the image matrix, view visibility or the intent the
 * activity started. The click and idle helpers run the main looper after each action so that any
 * work the action posted has run before the assertions. SecondActivityTest reuses drawn.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The image editor on a 200 x 150 photo: brown on the left half, blue on the right. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /**
     * The photo is split at x = 100, so pixel (20, 20) samples BROWN and (150, 20) samples BLUE.
     * Color.rgb gives opaque colours, so exact int comparisons also check that alpha stays at 255.
     */
    static final int BROWN = Color.rgb(120, 90, 60), BLUE = Color.rgb(30, 60, 200);

    /** The brown photo's pixel after each of Filter2..20. */
    static final int[][] EFFECTS = {
        {190, 90, 160}, {140, 110, 60}, {96, 96, 96}, {135, 165, 195}, {120, 130, 160},
        {170, 140, 110}, {130, 190, 140}, {150, 140, 60}, {200, 90, 110}, {220, 140, 60},
        {120, 90, 160}, {220, 140, 60}, {150, 90, 140}, {77, 58, 38}, {171, 143, 95},
        {200, 90, 60}, {120, 150, 60}, {207, 180, 120}, {201, 72, 0}};

    /**
     * A new activity is built for each test, and tests read its fields such as mainImage and
     * topImage directly from this package.
     */
    ImageEditor activity;

    @Before
    public void start() throws Exception {
        // ARGB_8888 stores the set colours exactly, and the lossless PNG in save keeps them when
        // the activity decodes the file.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                photo.setPixel(x, y, x < 100 ? BROWN : BLUE);
            }
        }
        // The extra carries the directory's path, not the file's; save always names the file
        // temp_img.png inside it.
        File dir = save(photo, "Pix Lab");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditor.class)
                .putExtra("image_Uri", dir.getAbsolutePath());
        // setup runs create, start and resume, and visible attaches the window so views are laid
        // out with real sizes; idling with zero time runs only the tasks that are already due.
        activity = Robolectric.buildActivity(ImageEditor.class, intent).setup().visible().get();
        idle(Duration.ZERO);
    }

    /** The view as drawn, in a bitmap of its size. */
    static Bitmap drawn(View view) {
        // The view is drawn through a Canvas, so the result includes layering and transparency;
        // the view must already be laid out, because createBitmap rejects a width or height of
        // zero.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static File save(Bitmap picture, String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getDir(name, 0);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            // PNG ignores the quality value and is lossless, so every pixel decodes to the colour
            // it was given.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    void idle(Duration duration) {
        // The main looper is paused under Robolectric: idleFor moves its clock forward by the
        // duration and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** The photo as shown. */
    int shown(int x, int y) {
        // This reads the pixels of the drawable's bitmap, so it sees filters and flips applied to
        // the image itself but not the view's matrix; it fails with a cast error if the drawable
        // is not a BitmapDrawable.
        return ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap().getPixel(x, y);
    }

    static int drawable(ImageView view) {
        // Robolectric records the resource a drawable was loaded from, which lets tests compare
        // icons by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    int highlight(int id) {
        // This is the same lookup on the view's background, which the effect tests use to tell
        // which button carries which highlight.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static int colour(int drawable) {
        // The top-left pixel of a drawable resource is used as a fingerprint to tell one frame
        // from another.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    /** One event to the photo; points are x, y pairs, one per finger. */
    void touch(int action, float... points) {
        touch(activity.topImage, action, points);
    }

    /** One event to the view; points are x, y pairs, one per finger. */
    static void touch(View view, int action, float... points) {
        // With an odd number of values, the last one is dropped.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so the pointer index shifted into
            // ACTION_POINTER_DOWN or ACTION_POINTER_UP names the finger with id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Each event's down time and event time are the same current uptime.
        long time = SystemClock.uptimeMillis();
        // The fixed arguments are meta state 0, button state 0, precision 1 on both axes, then
        // device id, edge flags, source and flags all 0; dispatchTouchEvent sends the event
        // through the view's normal touch handling.
        view.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** One finger drags the view's content by (30, 40). */
    static void drag(View view) {
        // Going from the down at (50, 50) to the last move at (80, 90) is the (30, 40) shift that
        // the drag test expects in the matrix translation.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 60, 60);
        touch(view, MotionEvent.ACTION_MOVE, 80, 90);
        touch(view, MotionEvent.ACTION_UP, 80, 90);
    }

    /**
     * These are the nine values of topImage's matrix in row-major order, read through the Matrix
     * index constants.
     */
    float[] matrix() {
        float[] values = new float[9];
        activity.topImage.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aFrameFromThePanelGoesBehindThePhoto() {
        // The frame panel starts hidden; the select-suit button shows it with 30 frames.
        assertEquals(View.INVISIBLE, activity.imagesLayout.getVisibility());
        click(R.id.selectsuitbutton);
        assertEquals(View.VISIBLE, activity.imagesLayout.getVisibility());
        assertEquals(30, activity.frameRecycler.getAdapter().getItemCount());

        // Adapter position 3 is the fourth frame, bg_4; the view holder exists only because the
        // visible panel's list has been laid out.
        activity.frameRecycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_image).performClick();
        idle(Duration.ZERO);
        assertEquals(View.INVISIBLE, activity.imagesLayout.getVisibility());
        Bitmap frame = ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap();
        assertEquals(colour(R.drawable.bg_4), frame.getPixel(10, 10));
        // Without this check, bg_4 could match the default frame and the assertion above would
        // prove nothing.
        assertNotEquals(colour(R.drawable.bg_1), colour(R.drawable.bg_4));
    }

    @Test
    public void eachEffectFiltersThePhotoAndOriginalGivesItBack() {
        click(R.id.Photo);
        assertEquals(View.VISIBLE, activity.effectsScroll.getVisibility());
        for (int n = 2; n <= 20; n++) {
            // The buttons Filter2 to Filter20 are found by resource name, and EFFECTS[n - 2] holds
            // each one's expected colour.
            int id = activity.getResources().getIdentifier("Filter" + n, "id", activity.getPackageName());
            click(id);
            int[] rgb = EFFECTS[n - 2];
            assertEquals("Filter" + n, Color.rgb(rgb[0], rgb[1], rgb[2]), shown(20, 20));
            // After each click, the activity's Filter1 field refers to the button just clicked,
            // not only to the first one.
            assertEquals(activity.findViewById(id), activity.Filter1);
        }
        click(R.id.Filter1);
        assertEquals(BROWN, shown(20, 20));
        // After the first button is clicked, it carries transparent_bg and the last clicked
        // button, Filter20, has some other background.
        assertEquals(R.drawable.transparent_bg, highlight(R.id.Filter1));
        assertNotEquals(R.drawable.transparent_bg, highlight(R.id.Filter20));
        click(R.id.Filter5);
        // Original undoes Filter5 on both halves of the photo, not only on the sampled brown side.
        click(R.id.text_original);
        assertEquals(BROWN, shown(20, 20));
        assertEquals(BLUE, shown(150, 20));
    }

    @Test
    public void flipMirrorsThePhotoKeepingItsEffectAndBack() {
        click(R.id.flipview);
        // A left-right flip brings the right half's blue to x = 20.
        assertEquals(BLUE, shown(20, 20));
        assertEquals(R.drawable.flip_2_n, drawable(activity.flipButton));
        click(R.id.Filter5);
        click(R.id.flipview);
        // Filter5 is applied to the flipped photo and then flipped back: the brown side returns
        // with Filter5 still on it, matching EFFECTS[3].
        assertEquals(Color.rgb(135, 165, 195), shown(20, 20));
        assertEquals(R.drawable.flip_1_n, drawable(activity.flipButton));
    }

    @Test
    public void dragPinchAndRotateMoveThePhoto() {
        drag(activity.topImage);
        // The tolerance allows for float rounding in the matrix.
        assertEquals(30, matrix()[Matrix.MTRANS_X], 0.01);
        assertEquals(40, matrix()[Matrix.MTRANS_Y], 0.01);

        touch(MotionEvent.ACTION_DOWN, 60, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 150, 260, 150);
        touch(MotionEvent.ACTION_MOVE, 40, 150, 280, 150);
        touch(MotionEvent.ACTION_MOVE, 20, 150, 300, 150);
        // The fingers start 200 px apart and move to 240, then 280; the expected scale 280/240 ≈
        // 1.17, not 280/200 = 1.4, means the scale counts from the spacing at the first move.
        assertEquals(280f / 240, matrix()[Matrix.MSCALE_X], 0.01);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 150, 300, 150);
        touch(MotionEvent.ACTION_UP, 20, 150);

        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 220, 150);
        touch(MotionEvent.ACTION_MOVE, 100, 210, 220, 90);
        // The rotation appears in the matrix's skew terms, so a non-zero MSKEW_X shows it was
        // applied to the image and not only stored in imageRotation.
        assertEquals(-45, activity.imageRotation, 0.01);
        assertNotEquals(0, matrix()[Matrix.MSKEW_X], 0.01);
    }

    @Test
    public void twoFingersSideBySideDraggedUpOrDownFadeThePhotoOrBringItBack() {
        // Both fingers sit at nearly the same height, 5 px apart, which counts as side by side.
        touch(MotionEvent.ACTION_DOWN, 80, 200);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 200, 240, 205);
        touch(MotionEvent.ACTION_MOVE, 80, 150, 240, 155);
        // Moving both fingers up by 50 px lowers the image alpha from 255 to 205.
        assertEquals(205, activity.topImage.getImageAlpha());
        touch(MotionEvent.ACTION_MOVE, 80, 300, 240, 305);
        // Moving down by 150 px brings alpha back only to 255, no higher.
        assertEquals(255, activity.topImage.getImageAlpha());
    }

    @Test
    public void aPictureThatCannotBeWrittenOpensNeitherTheEraserNorTheStickerScreen() {
        // A folder in the file's place keeps the file from being opened.
        new File(activity.getDir("BirdPhotoEditor", 0), "temp_img.png").mkdir();
        // Both the eraser and the done button must fail the same way: start nothing, show the
        // toast and dismiss the progress dialog.
        for (int button : new int[] {R.id.eraser, R.id.donebutton}) {
            click(button);
            // One second of looper time lets any delayed saving or starting work run before the
            // checks.
            idle(Duration.ofSeconds(1));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.progressDialog.isShowing());
        }
    }

    @Test
    public void eraseOpensTheEraserAndItsResultReplacesThePhoto() throws Exception {
        // The photo is flipped first, so the blue at (20, 20) in the file sent to the eraser shows
        // that the edited photo is sent, not the original.
        click(R.id.flipview);
        click(R.id.eraser);
        idle(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraseImage.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(3, request.requestCode);
        Bitmap sent = BitmapFactory.decodeFile(request.intent.getStringExtra("image_Uri") + "/temp_img.png");
        assertEquals(BLUE, sent.getPixel(20, 20));

        Bitmap erased = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        erased.eraseColor(BROWN);
        // An all-zero pixel array with stride 50 makes the left half of the 100 x 100 result
        // transparent and leaves the right half brown.
        erased.setPixels(new int[50 * 100], 0, 50, 0, 0, 50, 100);
        File dir = save(erased, "IndependenceDay");
        // The result is delivered with result code 3, and the data points to a new directory
        // holding the erased picture.
        shadowOf(activity).receiveResult(request.intent, 3, new Intent().putExtra("image_Uri", dir.getAbsolutePath()));
        // The 100 px result is shown 320 px wide, so (300, 300) lands in the brown half and (0, 0)
        // in the transparent half.
        assertEquals(320, activity.originalBitmap.getWidth());
        assertEquals(Color.TRANSPARENT, shown(0, 0));
        assertEquals(BROWN, shown(300, 300));
        // The flip icon and the photo's centre follow the new picture.
        assertEquals(R.drawable.flip_1_n, drawable(activity.flipButton));
        // The down event makes the activity handle a touch after the new picture; mapping the 320
        // x 320 bitmap's centre (160, 160) through the matrix must give the stored imageX and
        // imageY.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        float[] centre = {160, 160};
        activity.topImage.getImageMatrix().mapPoints(centre);
        assertEquals(activity.imageX, centre[0], 0.01);
        assertEquals(activity.imageY, centre[1], 0.01);

        // A result code of 0 with no data leaves the erased photo in place.
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertEquals(BROWN, shown(300, 300));
    }

    @Test
    public void doneSavesTheComposedPictureAndOpensTheStickerScreen() {
        click(R.id.donebutton);
        idle(Duration.ofSeconds(1));
        // The saved picture's directory comes back in the "imageToShare-uri" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerTextActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("imageToShare-uri") + "/temp_img.png");
        View layer = activity.findViewById(R.id.rootRelative);
        // The picture is the whole rootRelative layer, photo and frame together, at the layer's
        // size.
        assertEquals(layer.getWidth(), saved.getWidth());
        assertEquals(layer.getHeight(), saved.getHeight());
        assertEquals(BROWN, saved.getPixel(20, 20));
        assertEquals(BLUE, saved.getPixel(150, 20));
        // (250, 250) lies beyond the 200 x 150 photo, so it shows the default frame, bg_1, behind
        // it.
        assertEquals(colour(R.drawable.bg_1), saved.getPixel(250, 250));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backShowsTheExitPanelNoHidesItYesCloses() {
        ExitPanel.backNoYes(activity);
    }
}
