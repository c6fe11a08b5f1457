/*
 * Drives the sticker and text screen under Robolectric and holds save checks that the all-in-one
 * editor test also calls. start() clears the static current text item, writes a grey PNG as
 * temp_img.png into the app's "BirdPhotoEditor" folder and opens the screen with that folder's
 * path. The touch helpers send events straight to the root layout with times they make up, and
 * results are read by drawing that layout into a bitmap. savedAndShared, notWrittenNotShared and
 * onAndroid9 each take the screen's save as a Callable that returns the next started intent, so
 * both test classes run the same save checks.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sticker.StickerTextCallback;
import sticker.StickerView;

/**
 * The sticker and text screen on a grey 200 x 150 picture, which it fits to 320 x 240 in the
 * middle of its 320 x 470 layer.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTextActivityTest {

    /**
     * Red, green and blue are each 160. This is the picture's only colour, so any other colour
     * sampled is the layer's own background or an item.
     */
    static final int GREY = Color.rgb(160, 160, 160);

    File dir;
    StickerTextActivity activity;

    @Before
    public void start() throws Exception {
        // The current text item is static and outlives each activity, so it is cleared before the
        // screen starts.
        StickerTextActivity.currentTextItem = null;
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        // getDir gives the app's private folder of that name, creating it if needed. The screen
        // gets the folder, and the picture inside it must be named temp_img.png.
        dir = RuntimeEnvironment.getApplication().getDir("BirdPhotoEditor", 0);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(StickerTextActivity.class, intent(dir)).setup().visible().get();
    }

    Intent intent(File directory) {
        return new Intent(RuntimeEnvironment.getApplication(), StickerTextActivity.class)
                .putExtra("imageToShare-uri", directory.getAbsolutePath());
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    void click(View view) {
        view.performClick();
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void clickSticker(int position) {
        // The view holder exists only for a position that the recycler has laid out.
        click(activity.stickerRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image));
    }

    /** A finger on the picture layer: down at the first point, moves to the others, then up. */
    void touch(float... points) {
        long time = SystemClock.uptimeMillis();
        View layer = activity.rootLayout;
        for (int i = 0; i < points.length; i += 2) {
            // Event times rise with the index: three pairs give a down at time, moves at time + 2
            // and time + 4, and the up at time + 5. A single pair gives a down at time and an up
            // at time + 1, which is a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layer.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0));
        }
        int last = points.length - 2;
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + last + 1, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    Bitmap layer() {
        return ImageEditorTest.drawn(activity.rootLayout);
    }

    /** Opens the text bar, which adds a text item in the middle of the layer. */
    StickerTextCallback addText() {
        click(R.id.textstickersbutton);
        return StickerTextActivity.currentTextItem;
    }

    @Test
    public void showsTheFittedPicture() {
        Bitmap shot = layer();
        // The fitted picture is 240 px high in a 470 px layer, so it starts (470 - 240) / 2 = 115
        // px down and covers y from 115 to 355. Points at y 120 and 350 are grey, while y 100 lies
        // above it.
        assertEquals(GREY, shot.getPixel(160, 120));
        assertEquals(GREY, shot.getPixel(160, 350));
        assertNotEquals(GREY, shot.getPixel(160, 100));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.exit_layout).getVisibility());
    }

    @Test
    public void aStickerFromTheGridIsAddedMovedAndDeleted() {
        click(R.id.stickersbutton);
        assertEquals(View.VISIBLE, activity.stickerScroll.getVisibility());
        assertEquals(50, activity.stickerRecycler.getAdapter().getItemCount());
        clickSticker(0);
        assertEquals(View.INVISIBLE, activity.stickerScroll.getVisibility());
        StickerView sticker = activity.activeSticker;
        assertEquals(sticker, activity.rootLayout.getChildAt(activity.rootLayout.getChildCount() - 1));
        // (160, 235) is the middle of the 320 x 470 layer, where a new sticker is placed.
        int colour = layer().getPixel(160, 235);
        assertNotEquals(GREY, colour);

        // The 48 px sticker in the middle is dragged 60 px to the right.
        touch(160, 235, 190, 235, 220, 235);
        Bitmap shot = layer();
        assertEquals(colour, shot.getPixel(220, 235));
        assertEquals(GREY, shot.getPixel(160, 235));

        // Its delete handle sits on its top left corner, now at (196, 211).
        touch(196, 211);
        assertEquals(-1, activity.rootLayout.indexOfChild(sticker));
        assertEquals(GREY, layer().getPixel(220, 235));
    }

    @Test
    public void touchesBesideAStickerReachThePicture() {
        click(R.id.stickersbutton);
        clickSticker(1);
        click(R.id.stickersbutton);
        assertEquals(View.VISIBLE, activity.stickerScroll.getVisibility());
        // (40, 150) lies on the picture, well to the left of the sticker, and a tap there is
        // expected to close the open sticker grid.
        touch(40, 150);
        assertEquals(View.INVISIBLE, activity.stickerScroll.getVisibility());
    }

    @Test
    public void textIsAddedAndItsWordsChangedThroughTheDialog() {
        StickerTextCallback item = addText();
        assertEquals("Double tap to Edit", item.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearModifytextButton).getVisibility());

        long time = SystemClock.uptimeMillis();
        for (long t : new long[] {time, time + 100}) {
            // Two taps 100 ms apart at the layer's middle, where the text item was put, make the
            // double tap that opens the dialog.
            activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 235, 0));
            activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 160, 235, 0));
        }
        assertTrue(activity.textInputDialog.isShowing());
        EditText field = activity.textInputDialog.findViewById(R.id.textEdit_update);
        // The field starts empty even though the item shows its placeholder words.
        assertEquals("", field.getText().toString());
        field.setText("Robin");
        activity.textInputDialog.findViewById(R.id.setText_inStickerView).performClick();
        assertFalse(activity.textInputDialog.isShowing());
        assertEquals("Robin", item.textView.getText().toString());
    }

    @Test
    public void blankWordsBecomeThePlaceholder() {
        StickerTextCallback item = addText();
        item.setText("Robin");
        activity.textInputDialog.showEditor(item);
        ((EditText) activity.textInputDialog.findViewById(R.id.textEdit_update)).setText("  ");
        activity.textInputDialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Double tap to Edit", item.textView.getText().toString());
    }

    @Test
    public void fontColourAndShadowChangeTheSelectedText() {
        TextTools.fontColourAndShadow(activity, addText().textView);
    }

    /** Drags the size bar's thumb to x. */
    void dragSizeBar(float x) {
        SeekBar bar = activity.findViewById(R.id.textSizeSeekBar);
        long time = SystemClock.uptimeMillis();
        // A tap at x, half the bar's height down, which moves the thumb to x.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void sizeBarSetsTheTextSize() {
        TextView text = addText().textView;
        assertEquals(24, text.getTextSize(), 0);
        click(R.id.textSize);
        dragSizeBar(activity.findViewById(R.id.textSizeSeekBar).getWidth() / 2f);
        int progress = ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).getProgress();
        // The thumb is put at half the bar's width, so the progress is expected near the middle of
        // its range; the text size then equals that progress in pixels.
        assertTrue(progress > 30 && progress < 70);
        assertEquals(progress, text.getTextSize(), 0);
    }

    @Test
    public void aSecondTextKeepsItsStartingSize() {
        addText();
        // The second item is expected to start at 24 px, and the size bar to read 24, whatever the
        // first item was set to.
        click(R.id.textstickersbutton);
        TextView second = addText().textView;
        assertEquals(24, second.getTextSize(), 0);
        assertEquals(24, ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).getProgress());
    }

    @Test
    public void alignmentBoldAndUnderlineChangeTheSelectedText() {
        TextTools.alignBoldAndUnderline(activity, addText().textView);
    }

    @Test
    public void sizeTabAsksForTextFirst() {
        click(R.id.textSize);
        // With no text item, the size tab keeps the bar hidden and shows a toast asking for text.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.relativetextsizeseekbar).getVisibility());
        assertEquals("Please add Text", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnThePictureDeselects() {
        addText();
        click(R.id.textColors);
        // (22, 97) is sampled while the item is selected and its handles are drawn, so its colour
        // can be compared after deselecting.
        int handle = layer().getPixel(22, 97);
        // (40, 400) lies in the layer below the picture, away from the text item.
        touch(40, 400);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linearModifytextButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.colorTest).getVisibility());
        assertNotEquals(handle, layer().getPixel(22, 97));
        // With its handles hidden, the item's top left corner no longer deletes it.
        touch(22, 97);
        assertNotEquals(-1, activity.rootLayout.indexOfChild(StickerTextActivity.currentTextItem));
    }

    @Test
    public void aTextDeletedByItsHandleStaysUnselected() {
        StickerTextCallback first = addText();
        StickerTextCallback second = addText();
        // The first tap selects the second item and the tap at (22, 97) then hits its delete
        // handle.
        touch(160, 110);
        touch(22, 97);
        assertEquals(-1, activity.rootLayout.indexOfChild(second));
        // Deleting the selected item is expected to hide the text panel as well.
        assertEquals(View.INVISIBLE, activity.binding.textPanel.getVisibility());
        touch(160, 110);
        // After the delete the same tap reaches the first item, which becomes the current item
        // again.
        assertEquals(first, StickerTextActivity.currentTextItem);
    }

    /** Saves, then waits until the save thread has dismissed the dialog. */
    Intent save() throws Exception {
        click(R.id.savebutton);
        // The save runs on its own thread, so real time must pass: each round sleeps 50 ms and
        // then runs what the thread posted, waiting at most about 5 seconds.
        for (int i = 0; i < 100 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The screen's save into the gallery's stream: the stream is closed and the share screen gets
     * its Uri. Gives the picture written.
     */
    static Bitmap savedAndShared(Activity activity, File dir, Callable<Intent> save) throws Exception {
        File saved = new File(dir, "saved.png");
        // Gallery entry 1 is the Uri that the screen's insert is expected to get, since the share
        // intent must carry it.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        FileOutputStream out = new FileOutputStream(saved);
        // The shadow resolver hands this stream to whoever opens that Uri for writing, so the
        // picture lands in saved.png.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, out);
        Intent next = save.call();
        // A closed channel shows that the screen closed the stream after writing.
        assertFalse(out.getChannel().isOpen());
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri.toString(), next.getStringExtra("imageToShare-uri"));
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        addText().setText("Robin");
        Bitmap picture = savedAndShared(activity, dir, this::save);
        // 320 is the layer's width, so the whole layer is saved. (160, 130) lies inside the fitted
        // picture's rows, which start at y 115.
        assertEquals(320, picture.getWidth());
        assertEquals(GREY, picture.getPixel(160, 130));
    }

    @Test
    public void backShowsTheExitPanelNoHidesItYesCloses() {
        click(R.id.stickersbutton);
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.stickerScroll.getVisibility());
        ExitPanel.backNoYes(activity);
    }

    /** A media store that takes no new entry: each insert answers null. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The screen's save, where the gallery takes no picture: first a closed stream, then no entry. */
    static void notWrittenNotShared(Activity activity, Callable<Intent> save) throws Exception {
        // The stream is closed before it is registered, so the screen's write into it fails. The
        // save must then toast and start no screen.
        FileOutputStream closed = new FileOutputStream(new File(activity.getCacheDir(), "closed.png"));
        closed.close();
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, closed);
        assertNull(save.call());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

        // Replacing the gallery's provider makes the insert return null. The toasts are reset
        // first, so the toast checked afterwards must come from this second save.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        ShadowToast.reset();
        assertNull(save.call());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen's save as on Android 9, where each picture gets a file of its own in the folder:
     * with a file in the folder's place nothing is shared; with every name of the random numbers
     * below count taken, the picture goes under the next one and no earlier file changes.
     */
    static void onAndroid9(String name, int count, Callable<Intent> save) throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is set to 28 through reflection and put back in the finally block even
        // when an assert fails, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), name);
            // A plain file is made in the folder's place, so no folder can be created there and
            // the save fails.
            folder.createNewFile();
            assertNull(save.call());
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

            folder.delete();
            folder.mkdirs();
            // Empty files take every name from 0 up to count - 1. With a count of 1000, names _0
            // to _999 are taken and the picture must go to _1000.
            for (int n = 0; n < count; n++) new File(folder, name + "_" + n + ".png").createNewFile();
            File saved = new File(folder, name + "_" + count + ".png");
            assertEquals(Uri.fromFile(saved).toString(), save.call().getStringExtra("imageToShare-uri"));
            assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
            // Each file that was there before must still be empty, so none of them was
            // overwritten.
            for (int n = 0; n < count; n++) assertEquals(0, new File(folder, name + "_" + n + ".png").length());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aSaveThatIsNotWrittenIsNotShared() throws Exception {
        notWrittenNotShared(activity, this::save);
        // This screen's folder is the lower-case name, with 1000 names already taken.
        onAndroid9("birdphotoeditor", 1000, this::save);
    }

    @Test
    public void aMissingPictureClosesTheScreen() {
        ActivityController<StickerTextActivity> controller =
                Robolectric.buildActivity(StickerTextActivity.class, intent(new File(dir, "none"))).setup();
        assertTrue(controller.get().isFinishing());
        // Destroying the controller takes the closing activity through the rest of its lifecycle.
        controller.destroy();
    }
}
