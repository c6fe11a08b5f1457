/*
 * Drives the choose screen through Robolectric: it starts the activity, feeds it a picture from
 * the gallery or the camera, then works its crop box, tool buttons, Done and Back, and checks what
 * the screen shows, saves and opens next. Test pictures come from png(), which paints the left
 * half red and the right half blue, so a colour read at a known spot tells which part of the
 * picture ended up there. click() runs the main looper straight after, and idle() advances timed
 * steps, so posted work and delays finish before the asserts. Every test calls start() before it
 * touches activity.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The choose screen with a 320 x 240 photo, red on its left half and blue on its right. */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    /**
     * Built once per test instance; start() and the recreate in the camera test both go through
     * this controller, and the recreated activity replaces the one held in activity.
     */
    ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class);
    ChooseActivity activity;

    void start() {
        activity = controller.setup().visible().get();
    }

    /**
     * Advances the paused main looper's clock, running every message due within the given time;
     * Duration.ZERO runs only what is already due.
     */
    void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /**
     * Returns lossless PNG bytes, so each pixel decodes back to exactly red or blue; with an odd
     * width the blue half is the wider by one column, as x starts at width / 2 rounded down.
     */
    static byte[] png(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) photo.setPixel(x, y, Color.BLUE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The gallery answers with a content Uri that holds these bytes. */
    void pick(byte[] picture) {
        // Checks the gallery request first (request code 20, a pick from external images), then
        // registers the bytes under a fixed content Uri and hands that Uri back as a successful
        // result.
        click(R.id.gallery);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The crop view is sized to the picture as shown and the crop rectangle starts as the whole of
     * it; sampling 10 px in from two opposite corners checks that the picture is neither flipped
     * nor turned.
     */
    void assertShown(int width, int height) {
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        assertEquals(width, activity.cropImageView.getLayoutParams().width);
        assertEquals(height, activity.cropImageView.getLayoutParams().height);
        assertEquals(new Rect(0, 0, width, height), activity.cropImageView.getCropRect());
        Bitmap crop = activity.cropImageView.getCroppedImage();
        assertEquals(Color.RED, crop.getPixel(10, 10));
        assertEquals(Color.BLUE, crop.getPixel(width - 10, height - 10));
    }

    int textColour(int id) {
        return ((Button) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theGalleryPictureShowsInTheCropBox() {
        start();
        // Before any pick the crop box is hidden.
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());
        // 320 x 240 already fits the default screen width, so it shows at its own size.
        pick(png(320, 240));
        assertShown(320, 240);
    }

    @Test
    public void theCameraWritesIntoAFileProviderUriThatSurvivesARecreate() throws Exception {
        start();
        // With no app able to take a picture, the camera button starts nothing.
        click(R.id.camera);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the second click finds a
        // camera and starts it for a result.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "cam";
        camera.activityInfo.name = "cam.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "cam";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(R.id.camera);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1888, request.requestCode);
        // The screen hands the camera a Uri from the app's file provider; its last path segment is
        // the file name inside the external Pictures folder.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalladex.birdphotoeditor.fileprovider", output.getAuthority());

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(file.getName().startsWith("JPEG_"));
        // Acts as the camera: writes a 640 x 480 picture into that file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(640, 480));
        }
        // Recreating the activity and then answering with no data checks that the screen still
        // knows where the camera wrote; 640 x 480 scaled to the 320 px width gives 320 x 240.
        activity = controller.recreate().get();
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        assertShown(320, 240);
    }

    @Test
    public void onAnOldSystemACameraWithNoResultIntentLeavesThePictureAtItsUri() {
        start();
        // The picture is placed at the screen's selectedImageUri and the answer carries no data
        // intent.
        activity.selectedImageUri = Uri.parse("content://media/external/images/media/8");
        shadowOf(activity.getContentResolver()).registerInputStream(activity.selectedImageUri, new ByteArrayInputStream(png(640, 480)));
        int sdk = Build.VERSION.SDK_INT;
        // Runs the result as on API level 19; the finally puts the real level back so later tests
        // in the same process see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            activity.onActivityResult(1888, Activity.RESULT_OK, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertShown(320, 240);
    }

    /**
     * Counts live threads whose names start with "Timer-", the default names java.util.Timer gives
     * its threads.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aPauseStopsTheOrientationTimerThatItsResumeStarted() throws Exception {
        // Counted before start, so timer threads left by other tests are not charged to this one.
        long before = timerThreads();
        start();
        for (int i = 0; i < 3; i++) controller.pause().resume();
        // Cancelled timers end their threads asynchronously, so this polls up to 50 times 20 ms,
        // one second in all, until at most one extra timer thread is left, the one from the last
        // resume.
        for (int i = 0; i < 50 && timerThreads() > before + 1; i++) Thread.sleep(20);
        assertTrue(timerThreads() <= before + 1);
    }

    @Test
    public void squareFitsTheBoxAndFreeSizeLetsItGo() {
        start();
        pick(png(320, 240));
        // After a pick the free-size button is the one marked selected.
        assertEquals(activity.getResources().getColor(R.color.selected), textColour(R.id.free_size));
        click(R.id.square);
        // A square on a 320 x 240 picture is 240 on a side and centred: left = (320 - 240) / 2 =
        // 40, right = 40 + 240 = 280.
        assertEquals(new Rect(40, 0, 280, 240), activity.cropImageView.getCropRect());
        assertEquals(activity.getResources().getColor(R.color.selected), textColour(R.id.square));
        assertEquals(activity.getResources().getColor(R.color.white), textColour(R.id.free_size));

        click(R.id.free_size);
        assertEquals(activity.getResources().getColor(R.color.white), textColour(R.id.square));
        assertEquals(activity.getResources().getColor(R.color.selected), textColour(R.id.free_size));
        // With free size back on, rotate gives the whole turned picture, 240 x 320, rather than a
        // square.
        click(R.id.rotate);
        assertEquals(new Rect(0, 0, 240, 320), activity.cropImageView.getCropRect());
    }

    /** A finger on the crop box: down at the first point, moved to the second, then up. */
    void drag(float x, float y, float toX, float toY) {
        ImageEditorTest.touch(activity.cropImageView, MotionEvent.ACTION_DOWN, x, y);
        ImageEditorTest.touch(activity.cropImageView, MotionEvent.ACTION_MOVE, toX, toY);
        ImageEditorTest.touch(activity.cropImageView, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void anEdgeDraggedPastThePictureStopsOnItsBorder() {
        start();
        pick(png(320, 240));
        // Grabs the top edge at its middle and drags it down 50 px; the next drag, to y = -30,
        // stops at the picture's top, 0.
        drag(160, 0, 160, 50);
        assertEquals(new Rect(0, 50, 320, 240), activity.cropImageView.getCropRect());
        drag(160, 50, 160, -30);
        assertEquals(new Rect(0, 0, 320, 240), activity.cropImageView.getCropRect());

        click(R.id.square);
        // In square mode, pulling the bottom edge from 240 up to 140 makes the side 140, so the
        // right edge follows from 280 to 40 + 140 = 180.
        drag(160, 240, 160, 140);
        assertEquals(new Rect(40, 0, 180, 140), activity.cropImageView.getCropRect());
        // Dragging the left edge from 40 to -60 stops at 0, and to stay square the box grows to
        // 180 on a side, 0,0 to 180,180.
        drag(40, 70, -60, 70);
        assertEquals(new Rect(0, 0, 180, 180), activity.cropImageView.getCropRect());
        click(R.id.done);
        // Lets the save that Done starts finish.
        idle(Duration.ofMillis(500));
        // The saved crop is 180 x 180, the box measured in picture pixels, since this picture is
        // shown at its own size.
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getDir("Man Hair PhotoEditor", 0), "temp_img.png").getPath());
        assertEquals(180, saved.getWidth());
        assertEquals(180, saved.getHeight());
    }

    @Test
    public void rotateTurnsThePictureClockwise() {
        start();
        pick(png(320, 240));
        // A clockwise turn moves the red left half to the top: the 240 x 320 result is red near
        // its top at (120, 10) and blue near its bottom at (120, 310).
        click(R.id.rotate);
        assertEquals(activity.getResources().getColor(R.color.selected), textColour(R.id.rotate));
        Bitmap turned = activity.cropImageView.getCroppedImage();
        assertEquals(240, turned.getWidth());
        assertEquals(320, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(120, 10));
        assertEquals(Color.BLUE, turned.getPixel(120, 310));
        // The rotate label shows selected only briefly; after 200 ms it is white again.
        idle(Duration.ofMillis(200));
        assertEquals(activity.getResources().getColor(R.color.white), textColour(R.id.rotate));
    }

    @Test
    public void doneSavesTheCropAndOpensTheHandCrop() {
        start();
        pick(png(320, 240));
        // The 240 x 240 square from x 40 to 280 is what gets saved.
        click(R.id.square);
        click(R.id.done);
        // While the save runs, Done is disabled and a progress dialog shows.
        assertFalse(activity.doneButton.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(Duration.ofMillis(500));

        File dir = activity.getDir("Man Hair PhotoEditor", 0);
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertEquals(240, saved.getWidth());
        assertEquals(240, saved.getHeight());
        // Picture column 160, where red meets blue, is column 120 of the crop, so 110 is red and
        // 130 is blue.
        assertEquals(Color.RED, saved.getPixel(110, 120));
        assertEquals(Color.BLUE, saved.getPixel(130, 120));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandCropActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the folder's path, not the file's, under the "image_Uri" extra.
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("image_Uri"));
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The crop box stays shown behind the screen that opens.
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
    }

    @Test
    public void aCropThatCannotBeWrittenOpensNoHandCropAndDoneWorksAgain() {
        start();
        pick(png(320, 240));
        // A folder in the file's place keeps the file from being opened.
        new File(activity.getDir("Man Hair PhotoEditor", 0), "temp_img.png").mkdir();
        click(R.id.done);
        idle(Duration.ofMillis(500));
        // The last screen asked for is still the gallery.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the failure Done is enabled again, so the user can try once more.
        assertTrue(activity.doneButton.isEnabled());
    }

    @Test
    public void backClosesTheCropBoxThenTheScreen() {
        start();
        pick(png(320, 240));
        // The first Back hides the crop box and keeps the screen; only the second finishes it.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeDecodedOrIsAStripIsRefused() {
        start();
        // Bytes that do not decode give one message; a picture that decodes but shrinks to a strip
        // gives another.
        pick("not a picture".getBytes());
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());

        // 1000 x 5 fits the screen as 320 x 1.
        pick(png(1000, 5));
        assertEquals("Incompatible image Bitmap", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());
    }

    @Test
    public void withNoAdFillTheFrontScreenShows() {
        start();
        // Without an ad, the front image view is shown with its 280 px wide bitmap and the ad
        // layout is gone.
        ImageView front = activity.findViewById(R.id.front_screen);
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(280, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.fullscreenAd_layout).getVisibility());
    }
}
