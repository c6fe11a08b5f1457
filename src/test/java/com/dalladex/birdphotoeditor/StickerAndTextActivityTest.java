/*
 * Drives the all-in-one editor under Robolectric, each test on a fresh screen that start() builds.
 * start() clears the static selected text item, writes a two-colour photo through
 * ImageEditorTest.save and opens the activity with that folder's path as the "imageToShare-uri"
 * extra. The click and touch helpers run the main looper after dispatching, so work the screen
 * posts is done before a test asserts. Results are read either from the photo's own bitmap or by
 * drawing the static image layout and sampling pixels. The save and failure tests pass this
 * class's save() to the checks that StickerTextActivityTest shares.
 */
package com.dalladex.birdphotoeditor;

import static com.dalladex.birdphotoeditor.ImageEditorTest.BLUE;
import static com.dalladex.birdphotoeditor.ImageEditorTest.BROWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sticker.StickerTextCallback;
import sticker.StickerView;

/** The all-in-one editor on the 200 x 150 photo, brown on the left and blue on the right. */
@RunWith(RobolectricTestRunner.class)
public class StickerAndTextActivityTest {

    File dir;
    StickerAndTextActivity activity;

    @Before
    public void start() throws Exception {
        // The selected text item is a static field, so it outlives the previous test's activity.
        // It is cleared here so that addText never hands back an item left over from an earlier
        // test.
        StickerAndTextActivity.sTextItem = null;
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BROWN);
        // Only columns 100 to 199 are painted blue, so x below 100 stays brown. The tests sample
        // (20, 20) for brown and (150, 20) for blue.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                photo.setPixel(x, y, BLUE);
            }
        }
        // The activity is given the folder that save returns, not a file inside it.
        dir = ImageEditorTest.save(photo, "BirdPhotoEditor");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerAndTextActivity.class)
                .putExtra("imageToShare-uri", dir.getAbsolutePath());
        // setup() takes the activity through its start-up lifecycle and visible() attaches its
        // window, so views are laid out and have the sizes the pixel checks and touch points
        // depend on.
        activity = Robolectric.buildActivity(StickerAndTextActivity.class, intent).setup().visible().get();
        // With a zero duration the clock does not move, so only tasks already due, such as those
        // posted during start-up, are run.
        idle(Duration.ZERO);
    }

    /**
     * Advances the paused main looper's clock by the duration and runs every task that falls due
     * within it.
     */
    void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    void click(View view) {
        // performClick calls the listener at once; the idle that follows lets anything the
        // listener posted run before the caller asserts.
        view.performClick();
        idle(Duration.ZERO);
    }

    /** The photo as shown, before its matrix. */
    int shown(int x, int y) {
        // Reads the drawable's bitmap rather than the screen, so dragging or zooming the photo
        // does not move the sampled pixel, while an effect that replaces the bitmap does change
        // it.
        return ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    Bitmap layer() {
        // Draws the whole layout, so backgrounds, stickers and texts appear along with the photo.
        return ImageEditorTest.drawn(StickerAndTextActivity.sImageLayout);
    }

    void touch(int action, float... points) {
        ImageEditorTest.touch(activity.mainImageView, action, points);
    }

    /** A finger on the picture layer: down, moves, up, at x, y pairs. */
    void stroke(float... points) {
        View layer = StickerAndTextActivity.sImageLayout;
        // The first pair is the down and the last pair is repeated as the up, so a single pair
        // gives a tap at that point. At least one pair is required.
        ImageEditorTest.touch(layer, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            ImageEditorTest.touch(layer, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        ImageEditorTest.touch(layer, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
    }

    float[] matrix() {
        float[] values = new float[9];
        // The nine values come in Matrix's row order and are read back with constants such as
        // Matrix.MTRANS_X.
        activity.mainImageView.getImageMatrix().getValues(values);
        return values;
    }

    StickerTextCallback addText() {
        click(R.id.addText);
        // The click is expected to make the new item the static selection, which is what gets
        // returned.
        return StickerAndTextActivity.sTextItem;
    }

    @Test
    public void dragPinchAndRotateMoveThePhotoAndADoubleTapResetsIt() {
        assertTrue(activity.mainImageView.getImageMatrix().isIdentity());
        ImageEditorTest.drag(activity.mainImageView);
        // The drag is expected to leave a translation of (30, 40).
        assertEquals(30, matrix()[Matrix.MTRANS_X], 0.01);
        assertEquals(40, matrix()[Matrix.MTRANS_Y], 0.01);

        touch(MotionEvent.ACTION_DOWN, 20, 150);
        // The second finger goes down 200 px to the right of the first.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 150, 220, 150);
        touch(MotionEvent.ACTION_MOVE, 10, 150, 250, 150);
        touch(MotionEvent.ACTION_MOVE, 10, 150, 290, 150);
        // The fingers move apart to 240 px and then to 280 px. The expected factor of 280 / 240,
        // about 1.17, is measured from the first move's spread rather than the 200 px at the
        // second finger's down.
        assertEquals(280f / 240, activity.scaleFactor, 0.01);
        // Turning the line between the fingers from horizontal to vertical is expected to give a
        // rotation of about 90 degrees.
        touch(MotionEvent.ACTION_MOVE, 150, 30, 150, 270);
        assertEquals(90, activity.rotation, 1);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 30, 150, 270);
        touch(MotionEvent.ACTION_UP, 150, 30);
        // A rotated matrix holds sine terms in its skew entries, so a non-zero MSKEW_X shows that
        // the rotation reached the image matrix.
        assertNotEquals(0, matrix()[Matrix.MSKEW_X], 0.01);

        // Half a second of clock time separates the gesture from the two taps that follow. These
        // taps are 100 ms apart and are expected to count as a double tap, which resets the
        // matrix.
        idle(Duration.ofMillis(500));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        idle(Duration.ofMillis(100));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertTrue(activity.mainImageView.getImageMatrix().isIdentity());
    }

    @Test
    public void aBackgroundFromThePanelGoesBehindThePhoto() {
        click(R.id.background_btn);
        assertEquals(View.VISIBLE, activity.bgPanel.getVisibility());
        // Positions count from zero, so the one clicked at position 3 is bg_4.
        assertEquals(43, activity.bgRecycler.getAdapter().getItemCount());
        click(activity.bgRecycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_image));
        assertEquals(View.INVISIBLE, activity.bgPanel.getVisibility());
        assertEquals(R.drawable.bg_4, ImageEditorTest.drawable(activity.secondaryImageView));
        // (250, 250) lies outside the photo and shows the background, while (20, 20) stays brown,
        // so the photo is drawn over the background.
        assertEquals(ImageEditorTest.colour(R.drawable.bg_4), layer().getPixel(250, 250));
        assertEquals(BROWN, layer().getPixel(20, 20));
    }

    @Test
    public void eachEffectFiltersThePhotoAndNoEffectGivesItBack() {
        click(R.id.effect);
        assertEquals(View.VISIBLE, activity.effectScroll.getVisibility());
        // effectimage1 is a saturation of 2.3; the others are the editor's Filter2..20 but its
        // vignette (Filter15).
        List<int[]> expected = new ArrayList<>(Arrays.asList(ImageEditorTest.EFFECTS));
        // Dropping index 13 and putting the saturation colour first gives the list that
        // effectimage1, effectimage2 and so on are checked against, in order, through
        // expected.get(n - 1).
        expected.remove(13);
        expected.add(0, new int[] {152, 83, 14});
        for (int n = 1; n <= 19; n++) {
            // The buttons are looked up by name at run time; a name with no matching id gives 0,
            // findViewById then finds nothing and the click fails.
            int id = activity.getResources().getIdentifier("effectimage" + n, "id", activity.getPackageName());
            click(id);
            int[] rgb = expected.get(n - 1);
            assertEquals("effectimage" + n, Color.rgb(rgb[0], rgb[1], rgb[2]), shown(20, 20));
            // The clicked button becomes the remembered effect button and takes the buttonshape
            // background.
            assertEquals(activity.findViewById(id), activity.effectImageBtn);
            assertEquals(R.drawable.buttonshape, shadowOf(activity.effectImageBtn.getBackground()).getCreatedFromResId());
        }
        click(R.id.noeffect);
        // Choosing no effect is expected to bring back both halves' original colours.
        assertEquals(BROWN, shown(20, 20));
        assertEquals(BLUE, shown(150, 20));
    }

    @Test
    public void aStickerFromThePanelIsAddedMovedAndDeleted() {
        click(R.id.sticker);
        assertEquals(View.VISIBLE, activity.stickerPanel.getVisibility());
        assertEquals(30, activity.stickerRecycler.getAdapter().getItemCount());
        click(activity.stickerRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image));
        assertEquals(View.INVISIBLE, activity.stickerPanel.getVisibility());
        RelativeLayout layer = StickerAndTextActivity.sImageLayout;
        StickerView sticker = activity.activeSticker;
        // The new sticker is the layout's last child, so it is drawn above everything else.
        assertEquals(sticker, layer.getChildAt(layer.getChildCount() - 1));
        int x = layer.getWidth() / 2, y = layer.getHeight() / 2;
        int colour = layer().getPixel(x, y);
        // The centre of the layout is expected to show the sticker bitmap's own pixel (24, 24).
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_1).getPixel(24, 24), colour);

        // Dragging from the centre moves the sticker 60 px right, so its colour now shows at x +
        // 60 and no longer at x.
        stroke(x, y, x + 30, y, x + 60, y);
        assertEquals(colour, layer().getPixel(x + 60, y));
        assertNotEquals(colour, layer().getPixel(x, y));

        // Its delete handle sits on the 48 px sticker's top left corner.
        stroke(x + 60 - 24, y - 24);
        // Deleting must remove the sticker both from the layout and from the activity's own list.
        assertEquals(-1, layer.indexOfChild(sticker));
        assertFalse(activity.stickerViews.contains(sticker));
    }

    @Test
    public void aTextDeletedByItsHandleStaysUnselected() {
        StickerTextCallback first = addText();
        StickerTextCallback second = addText();
        // The second item's position is read before its centre is tapped to select it. The tap 2
        // px inside its top left corner then lands on the delete handle.
        int x = (int) second.getX(), y = (int) second.getY();
        stroke(x + second.getWidth() / 2, y + second.getHeight() / 2);
        stroke(x + 2, y + 2);
        assertEquals(-1, StickerAndTextActivity.sImageLayout.indexOfChild(second));
        assertEquals(View.INVISIBLE, activity.modifyTextLayout.getVisibility());
        stroke(x + second.getWidth() / 2, y + second.getHeight() / 2);
        // Tapping where the deleted item was must not select it again; instead the static
        // selection names the first item.
        assertEquals(first, StickerAndTextActivity.sTextItem);
    }

    @Test
    public void textIsAddedAndItsWordsChangedThroughTheDialog() {
        StickerTextCallback item = addText();
        assertEquals("Double tap to Edit", item.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.modifyTextLayout.getVisibility());

        View layer = StickerAndTextActivity.sImageLayout;
        int x = layer.getWidth() / 2, y = layer.getHeight() / 2;
        long time = SystemClock.uptimeMillis();
        // Two down and up pairs 100 ms apart, each up 10 ms after its down, make a double tap at
        // the layer's centre, which opens the text dialog.
        for (long t : new long[] {time, time + 100}) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        assertTrue(activity.textInputDialog.isShowing());
        EditText field = activity.textInputDialog.findViewById(R.id.textEdit_update);
        field.setText("Robin");
        activity.textInputDialog.findViewById(R.id.setText_inStickerView).performClick();
        assertFalse(activity.textInputDialog.isShowing());
        assertEquals("Robin", item.textView.getText().toString());
    }

    @Test
    public void fontColourAndShadowChangeTheSelectedText() {
        TextTools.fontColourAndShadow(activity, addText().textView);
    }

    @Test
    public void theSizeBarSetsTheTextSizeAndASecondTextStartsAt24() {
        TextView first = addText().textView;
        assertEquals(24, first.getTextSize(), 0);
        click(R.id.textSizeBtn);
        SeekBar bar = activity.textSizeSeekBar;
        ImageEditorTest.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        ImageEditorTest.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        // A tap halfway along the bar is expected to set the progress to about its middle, and the
        // text size then equals that progress in pixels.
        assertTrue(bar.getProgress() > 30 && bar.getProgress() < 70);
        assertEquals(bar.getProgress(), first.getTextSize(), 0);

        click(R.id.addText);
        TextView second = addText().textView;
        // The new item starts at 24 and the bar is set back to 24, so the size chosen for the
        // first item does not carry over.
        assertEquals(24, second.getTextSize(), 0);
        assertEquals(24, bar.getProgress());
    }

    @Test
    public void alignmentBoldAndUnderlineChangeTheSelectedText() {
        TextTools.alignBoldAndUnderline(activity, addText().textView);
        // Each alignment button lights itself, as updateFormatButtons lights it for its code.
        assertEquals(1, StickerAndTextActivity.sTextItem.getAllignmentIntValue());
        int selected = activity.getResources().getColor(R.color.sel_color);
        // The same 36 x 36 bitmap is drawn into by each button in turn, and its centre pixel is
        // compared with the selected colour.
        Bitmap lit = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
        activity.leftAlignBtn.draw(new Canvas(lit));
        assertEquals(selected, lit.getPixel(18, 18));
        activity.rightAlignBtn.draw(new Canvas(lit));
        assertNotEquals(selected, lit.getPixel(18, 18));
    }

    Intent save() {
        click(R.id.save);
        // One second of looper time lets the save work and the dialog's dismissal run. The
        // returned intent is null when no screen was started.
        idle(Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        Bitmap picture = StickerTextActivityTest.savedAndShared(activity, dir, this::save);
        // The picture is as wide as the image layout, so the whole layer is saved, not the photo's
        // 200 px bitmap.
        assertEquals(StickerAndTextActivity.sImageLayout.getWidth(), picture.getWidth());
        assertEquals(BROWN, picture.getPixel(20, 20));
        assertEquals(BLUE, picture.getPixel(150, 20));
    }

    @Test
    public void aSaveThatIsNotWrittenIsNotShared() throws Exception {
        StickerTextActivityTest.notWrittenNotShared(activity, this::save);
        // Runs the shared Android 9 checks with this screen's folder name and 10000 names already
        // taken.
        StickerTextActivityTest.onAndroid9("BirdPhotoEditor", 10000, this::save);
    }

    @Test
    public void aMissingPictureClosesTheScreen() {
        // The path points to a name inside the folder that was never created, so the screen has no
        // picture to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerAndTextActivity.class)
                .putExtra("imageToShare-uri", new File(dir, "none").getAbsolutePath());
        ActivityController<StickerAndTextActivity> controller = Robolectric.buildActivity(StickerAndTextActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
        // Destroying the controller takes the closing activity through the rest of its lifecycle.
        controller.destroy();
    }

    @Test
    public void backClosesAnOpenPanelThenShowsTheExitPanel() {
        click(R.id.background_btn);
        activity.onBackPressed();
        // The first back press hides the open panel rather than showing the exit panel.
        assertEquals(View.INVISIBLE, activity.bgPanel.getVisibility());
        click(R.id.sticker);
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.stickerPanel.getVisibility());
        // Once no panel is open, the shared check covers back, then no and yes, on this screen's
        // dialog layout.
        ExitPanel.backNoYes(activity, R.id.DialogBoxLayout);
    }
}
