/*
 * Runs the photo editing screen: it loads temp_img.png from the directory named in the image_Uri
 * extra and shows it in one ImageView that touch gestures move, scale and rotate, with background
 * frames, twenty colour filters, a horizontal flip, an erase round trip and a final capture.
 * baseBitmap holds the unflipped image, originalBitmap the image with the current flip, and
 * filterPipeline the chosen filter, which refreshDisplayBitmap reapplies whenever the base or the
 * flip changes. Pictures pass between screens as a PNG written by saveBitmapToCache, whose
 * directory path travels in an intent extra.
 */
package com.dalladex.birdphotoeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import curves.CurvePoint;
import effects.ColorTintFilter;
import effects.CurveFilter;
import effects.GrayscaleFilter;
import effects.InvertFilter;
import effects.SaturationFilter;
import effects.VignetteFilter;
import processing.FilterPipeline;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Registered as the touch listener of stickerImage, so its gestures reach onTouch, while touches
 * that no view consumes fall through to onTouchEvent below.
 */
public class ImageEditor extends AppCompatActivity implements View.OnTouchListener {

    /**
     * screenWidth and screenHeight come from the display metrics in onCreate; imageWidth and
     * imageHeight track the size of the current base bitmap and are updated when an erased image
     * returns, so onTouch centres the right size.
     */
    public int screenWidth, screenHeight ,imageWidth, imageHeight;
    public RelativeLayout imagesLayout, exitLayout, eraseLayout;
    public RecyclerView frameRecycler ;
    public FrameAdapter frameAdapter ;
    /**
     * decodedBitmap is the picture read at start; baseBitmap is the unflipped source for
     * refreshDisplayBitmap; originalBitmap is the base with the current flip, used by
     * captureOriginal and erase; drawnBitmap and displayBitmap are the drawn and filtered copies;
     * snapshotBitmap is originalBitmap drawn for a filter pass and filteredBitmap that pass's
     * output. Several of these can point at the same Bitmap object.
     */
    public Bitmap decodedBitmap, baseBitmap, originalBitmap, displayBitmap, drawnBitmap, snapshotBitmap,
            filteredBitmap;
    public ProgressDialog progressDialog;
    public ImageView mainImage, topImage, backgroundImage, stickerImage;
    public ImageButton photoButton,selectSuitButton, doneButton, flipButton, Filter1,eraserButton;
    public TextView effectsText, framesText, doneText, flipText, eraseText;
    public HorizontalScrollView effectsScroll;
    public Button yesButton,noButton;
    /**
     * True while the image is not mirrored; FlipClickListener toggles it and an erase result
     * resets it. It decides whether originalBitmap is baseBitmap itself or its mirrored copy.
     */
    public Boolean unmirrored = true;
    /**
     * Holds the last erased image returned by EraseImage, so onDestroy can recycle it.
     */
    public Bitmap pendingBitmap = null;
    public String processingMessage, filePath;

    /**
     * Created with the no-argument constructor while the activity is built, so it binds to the
     * main looper and the work doneImage posts runs on the UI thread.
     */
    public final Handler handler = new Handler();

    //Ad Banners
    public AdView adView;
    public AdView bannerAd;

    static {
        // Loaded once when the class is initialised, before any instance exists; if the library
        // cannot be found the class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Rebuilds displayBitmap from baseBitmap: the base is put into mainImage, its drawable is
     * drawn into a new ARGB_8888 bitmap of the drawable's intrinsic size, and the current
     * filterPipeline runs over that copy. It leaves mainImage showing the plain base, so callers
     * that want the filtered or mirrored picture set it afterwards, as FlipClickListener and
     * onActivityResult do. mainImage and baseBitmap must be set first.
     */
    public final void refreshDisplayBitmap() {
        mainImage.setImageBitmap(baseBitmap);
        int w = mainImage.getDrawable().getIntrinsicWidth();
        int h = mainImage.getDrawable().getIntrinsicHeight();
        drawnBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(drawnBitmap);
        mainImage.getDrawable().draw(cvs);
        // A null pipeline means no filter (Filter1 or the original text); otherwise the last
        // chosen filter is applied again, so a flip or an erase result keeps the look the user
        // picked.
        displayBitmap = (filterPipeline == null) ? drawnBitmap : filterPipeline.process(drawnBitmap);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        bannerAd = (AdView) findViewById(R.id.bannerAd);
        AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());
        bannerAd.loadAd(adRequest2);

        topImage = (ImageView) findViewById(R.id.top1);
        backgroundImage = (ImageView) findViewById(R.id.top);
        selectSuitButton = (ImageButton) findViewById(R.id.selectsuitbutton);
        doneButton = (ImageButton) findViewById(R.id.donebutton);
        flipButton = (ImageButton) findViewById(R.id.flipview);
        photoButton = (ImageButton) findViewById(R.id.Photo);
        eraseLayout=(RelativeLayout) findViewById(R.id.rel_erase);
        effectsScroll=(HorizontalScrollView) findViewById(R.id.effectsScroll);
        doneText=(TextView) findViewById(R.id.done_text);
        effectsText=(TextView) findViewById(R.id.effects_text);
        eraseText=(TextView) findViewById(R.id.erase_text);
        flipText=(TextView) findViewById(R.id.flip_text);
        framesText= (TextView) findViewById(R.id.frames_text);
        eraserButton = (ImageButton)findViewById(R.id.eraser);

        effectsScroll.setVisibility(View.INVISIBLE);
        Filter1=(ImageButton)findViewById(R.id.Filter1);
        Filter1.setBackgroundResource(R.drawable.transparent_bg);
        // mainImage, topImage and stickerImage all refer to the R.id.top1 view, so filter results,
        // flips and gesture transforms all land on this one ImageView.
        mainImage = topImage;
        stickerImage = (ImageView) findViewById(R.id.top1);
        eraseLayout.setVisibility(View.VISIBLE);
        backgroundImage.setImageResource(R.drawable.bg_1);

        imagesLayout=(RelativeLayout) findViewById(R.id.scrollViewImages);

        frameRecycler = (RecyclerView) findViewById(R.id.recyclerview_stickers);
        frameAdapter = new FrameAdapter(this);
        // Two columns; onBindViewHolder sizes each cell to half the screen width, so two cells
        // span the width.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        frameRecycler.setLayoutManager(layoutManager);
        frameRecycler.setAdapter(frameAdapter);


        processingMessage="Image is processing" ;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The extra carries a directory path, the form saveBitmapToCache returns, and the fixed
        // name temp_img.png is appended below. This local shadows the filePath field.
        String filePath = getIntent().getStringExtra("image_Uri");

        try {
            File f=new File(filePath, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            decodedBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // At start all three fields refer to the one decoded Bitmap: nothing is flipped, so
        // originalBitmap equals baseBitmap, and refreshDisplayBitmap then fills drawnBitmap and
        // displayBitmap.
        originalBitmap = decodedBitmap;
        baseBitmap = decodedBitmap;
        imageWidth = decodedBitmap.getWidth();
        imageHeight = decodedBitmap.getHeight();
        refreshDisplayBitmap();

        // Offset to center of image
        imageX = (float) imageWidth / 2;
        // imageX and imageY are the point where onTouch places the image centre; they start at the
        // bitmap's own centre.
        imageY = (float) imageHeight / 2;

        stickerImage.setOnTouchListener(this);

        // imageScale still holds its initial 1 here, so the scaled size equals the bitmap size.
        float newWidth = (float) imageScale * imageWidth;
        float newHeight = (float) imageScale * imageHeight;

        imageMatrix.postScale(imageScale, imageScale);

        // For an 800 x 600 bitmap, imageX is 400 and newWidth 800, giving offsetX 400 - 400 = 0
        // and likewise offsetY 0, so the first matrix draws the bitmap at the view's top-left
        // corner.
        float offsetX = imageX -newWidth/2;
        float offsetY = imageY -newHeight/2;

        System.out.println(" newX " + offsetX + " newY " + offsetY);

        // An offset outside 0..screenWidth makes the translation the screen middle, and
        // imageX/imageY take the same value, which onTouch later treats as the image centre.
        if (offsetX < 0 || offsetX > screenWidth)
        {
            offsetX = screenWidth / 2.0f;
            offsetY = screenHeight / 2.0f;
            imageX = offsetX;
            imageY = offsetY;
        }
        imageMatrix.postTranslate(offsetX,offsetY);

        // Each detector is fed from onTouch; the scale, rotate and move listeners only update
        // imageScale, imageRotation or imageX/imageY, and onTouch turns those fields into the
        // matrix.
        imageScaleDetector = new ScaleGestureDetector(getApplicationContext(), new PinchZoomListener());
        rotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        moveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        tapDetector = new TapGestureDetector(getApplicationContext(), new TapListener());
        stickerImage.setImageMatrix(imageMatrix);

        // overlayMatrix and viewScaleDetector serve the activity-level onTouchEvent, apart from
        // the per-view detectors above.
        overlayMatrix = new Matrix();
        viewScaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        noButton=(Button) findViewById(R.id.no);
        yesButton=(Button) findViewById(R.id.yes);
        exitLayout=(RelativeLayout) findViewById(R.id.exit_layout);
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
                // Requests portrait orientation and then closes this screen; the No button only
                // hides the prompt.
                ImageEditor.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ImageEditor.this.finish();
            }
        });

        // Toggles the frame grid: resetToolColors clears every highlight first, so only opening
        // the grid tints this button, and closing it leaves all tools unselected. The effects
        // strip is hidden either way.
        selectSuitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolColors();
                effectsScroll.setVisibility(View.INVISIBLE);
                if ( imagesLayout.getVisibility() ==  View.INVISIBLE) {
                    imagesLayout.setVisibility(View.VISIBLE);
                    selectSuitButton.setColorFilter(getResources().getColor(R.color.sel_color));
                    framesText.setTextColor(getResources().getColor(R.color.sel_color));
                }

                else{
                    imagesLayout.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Same toggle pattern as the frame button, applied to the effects strip, with the frame
        // grid hidden.
        photoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolColors();
                imagesLayout.setVisibility(View.INVISIBLE);
                if ( effectsScroll.getVisibility() ==  View.INVISIBLE) {
                    effectsScroll.setVisibility(View.VISIBLE);
                    photoButton.setColorFilter(getResources().getColor(R.color.sel_color));
                    effectsText.setTextColor(getResources().getColor(R.color.sel_color));
                }else{
                    effectsScroll.setVisibility(View.INVISIBLE);
                }
            }
        });

        // FlipClickListener reads and writes this activity's public fields directly, including
        // unmirrored, baseBitmap and originalBitmap.
        flipButton.setOnClickListener(new FlipClickListener(this));

    }

    /**
     * Recycles each non-null bitmap field, deletes the cache directory and requests garbage
     * collection around that work before the superclass call.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().gc();

        // When both the decoded and the erased bitmap exist, they are recycled first and set to
        // null, so the later checks for those two fields skip them. Other fields can still refer
        // to the same objects, for example baseBitmap after an erase result.
        if((decodedBitmap!= null) && (pendingBitmap != null))
        {
            decodedBitmap.recycle();
            pendingBitmap.recycle();
            decodedBitmap = pendingBitmap = null;

        }

        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        if(displayBitmap!=null)
            displayBitmap.recycle();
        if(pendingBitmap!=null)
            pendingBitmap.recycle();
        if(drawnBitmap!= null)
            drawnBitmap.recycle();
        if(snapshotBitmap!= null)
            snapshotBitmap.recycle();
        if(filteredBitmap!= null)
            filteredBitmap.recycle();
        if(decodedBitmap!= null)
            decodedBitmap.recycle();
        if(originalBitmap!= null)
            originalBitmap.recycle();


        try {
            // Removes the cache directory and everything in it; any exception is ignored so
            // destruction continues. The BirdPhotoEditor directory written by saveBitmapToCache is
            // not under the cache directory and stays in place.
            deleteRecursively(getCacheDir());
        } catch (Exception e) { }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Deletes depth-first, so each directory's children go before the directory itself: for a
     * folder holding sub/b.txt, b.txt is removed, then sub, then the folder. It returns false at
     * the first entry that cannot be deleted, leaving the rest, and for null or a path that is
     * neither file nor directory, such as one that does not exist.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds a new mirrored bitmap and leaves the source unchanged. preScale(-1, 1) maps x to -x
     * and createBitmap shifts the mapped bounds back to start at 0, so a 300 px wide image keeps
     * width 300 with column 0 moved to column 299.
     */
    public static Bitmap flipHorizontally(Bitmap source) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), m, true);
    }

    /**
     * Draws originalBitmap, which carries the current flip, into a fresh snapshotBitmap the same
     * way refreshDisplayBitmap draws the base. Each filter starts from this snapshot, so filters
     * replace each other instead of stacking; mainImage shows the unfiltered originalBitmap until
     * the caller sets the result.
     */
    public final void captureOriginal() {
        mainImage.setImageBitmap(originalBitmap);
        int w = mainImage.getDrawable().getIntrinsicWidth();
        int h = mainImage.getDrawable().getIntrinsicHeight();
        snapshotBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(snapshotBitmap);
        mainImage.getDrawable().draw(cvs);

    }

    /**
     * Sets all five tool buttons and their labels to the unselected colour; callers then tint the
     * one tool they activate.
     */
    public final void resetToolColors() {
        doneButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        doneText.setTextColor(getResources().getColor(R.color.unsel_color));
        photoButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        effectsText.setTextColor(getResources().getColor(R.color.unsel_color));
        eraserButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        eraseText.setTextColor(getResources().getColor(R.color.unsel_color));
        flipButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        flipText.setTextColor(getResources().getColor(R.color.unsel_color));
        selectSuitButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        framesText.setTextColor(getResources().getColor(R.color.unsel_color));
    }

    /**
     * Asks for the single top running task and returns true only when its package differs from
     * this app's. An empty task list or any exception gives false, so the caller goes on to start
     * the next screen.
     */
    public final boolean isAppInBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch(Exception e){return false;}

        return false;
    }

    /**
     * Always overwrites the same temp_img.png in the app-private "BirdPhotoEditor" directory. It
     * returns the directory path, or null when the picture was not written, and receivers append
     * the file name themselves. PNG is lossless, so the quality value 100 has no effect.
     */
    public static String saveBitmapToCache(ImageEditor imageEditor, Bitmap b) {

        ContextWrapper cw = new ContextWrapper(imageEditor.getApplicationContext());
        // getDir creates the directory when it does not exist yet.
        File directory = cw.getDir("BirdPhotoEditor", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img" + ".png");
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            saved = b.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saved ? directory.getAbsolutePath() : null;
    }

    /**
     * Each scale event multiplies the running imageScale by the detector's factor, then clamps it
     * to 0.1..10: scale 8 with factor 1.5 gives 12, stored as 10. Returning true marks the event
     * handled, so the next factor is measured from this event.
     */
    public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();

            imageScale *= mScaleFactor;
            // Don't let the object get too small or too large.
            imageScale = Math.max(0.1f, Math.min(imageScale, 10.0f));
            return true;
        }
    }

    /**
     * Subtracts each event's rotation from the running imageRotation; the angle is never wrapped,
     * since postRotate accepts any value.
     */
    public final class RotateListener extends RotateGestureDetector.OnRotateListener {
        @Override
        public final void onRotate(RotateGestureDetector detector) {
            imageRotation -= detector.getRotationDegrees();
        }
    }

    public final class TapListener extends TapGestureDetector.OnTapListener {
        public final ImageEditor imageEditor = ImageEditor.this;
    }

    /**
     * Adds the focus point's movement since the last event to the centre point, so the image
     * follows the fingers by the same distance at any scale.
     */
    public final class MoveListener extends MoveGestureDetector.MoveGestureListener {
        @Override
        public final void onMove(MoveGestureDetector detector) {
            PointF d = detector.focusDelta;
            imageX += d.x;
            imageY += d.y;
        }
    }

    /**
     * Gesture state: imageScale is the running zoom, imageRotation the running angle in degrees,
     * and imageX/imageY the view point where the image centre is placed. onTouch rebuilds
     * imageMatrix from these on every event.
     */
    public float imageScale = 1.0f;
    public float imageRotation = 0.0f;
    public float imageX = 0;
    public float imageY = 0;
    public final Matrix imageMatrix = new Matrix();
    public ScaleGestureDetector imageScaleDetector;
    public RotateGestureDetector rotateDetector;
    public MoveGestureDetector moveDetector;
    public TapGestureDetector tapDetector;
    /**
     * Passed to ImageView.setAlpha(int) on each touch; 255 keeps the image fully opaque.
     */
    public int imageAlpha = 255;
    /**
     * Null while no filter is chosen; applyFilter sets it and refreshDisplayBitmap reuses it.
     */
    public FilterPipeline filterPipeline = null;

    /**
     * Feeds the event to all four detectors first, so their listeners have updated scale, rotation
     * and position before the matrix is rebuilt from those fields.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        imageScaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);

        // Half of the scaled size. For example, a 200 x 100 image at scale 2 gives halfWidth 200 and
        // halfHeight 100. With imageX 300 that makes newX 100, which puts the image centre at x 300.
        float halfWidth = imageWidth * imageScale / 2;
        float halfHeight = imageHeight * imageScale / 2;

        float newX = imageX - halfWidth;
        float newY = imageY - halfHeight;

        imageMatrix.reset(); // very important, reset to default before new transformation

        // Scale and rotate from center first, then set to the required position
        imageMatrix.postScale(imageScale, imageScale);
        // After the scale the image spans 0..2*halfWidth by 0..2*halfHeight, so rotating about
        // (halfWidth, halfHeight) turns it about its own centre; the translate then moves that
        // centre to imageX, imageY.
        imageMatrix.postRotate(imageRotation, halfWidth, halfHeight);
        imageMatrix.postTranslate(newX, newY);

        ImageView view = (ImageView) v;
        view.setImageMatrix(imageMatrix);
        view.setAlpha(imageAlpha);

        // Returning true consumes the touch, so this view keeps receiving the rest of the gesture
        // and these events do not reach the activity's onTouchEvent.
        return true;
    }

    /**
     * Resizes the bitmap to fit inside width x height keeping its aspect ratio, using the smaller
     * of the two ratios, so it can enlarge as well as shrink. For 2000 x 1000 into 1080 x 1920,
     * widthScale is 0.54 and heightScale 1.92, giving 1080 x 540. The int casts truncate, so a
     * product just below a whole number loses a pixel.
     */
    public final Bitmap scaleToFit(Bitmap b, int width, int height)
    {

        int bWidth = b.getWidth();
        int bHeight = b.getHeight();

        // Determine if we need to scale the image
        boolean scaleImage = (bWidth != width) || (bHeight != height);

        if (scaleImage) { 
            // Scale the bitmap based on demand
            float widthScale = (float) width / (float) bWidth;
            float heightScale = (float) height / (float) bHeight;
            float scale = (heightScale < widthScale) ? heightScale : widthScale;

            bHeight = (int) (bHeight * scale);
            bWidth = (int) (bWidth * scale);
        }

        return Bitmap.createScaledBitmap(b, bWidth, bHeight, true);

    }

    public ScaleGestureDetector viewScaleDetector;
    public Matrix overlayMatrix;

    /**
     * Receives only touches that no view consumed; the stickerImage listener consumes its own, so
     * pinches on that view never arrive here.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Let the ScaleGestureDetector inspect all events.
        viewScaleDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Each event's factor is clamped to 0.1..0.5 and set, not multiplied, into overlayMatrix, so a
     * pinch with factor 1.02 still scales by 0.5. That matrix then replaces mainImage's matrix
     * until the next onTouch on that view rebuilds it.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 0.5f));

            overlayMatrix.setScale(mScaleFactor, mScaleFactor);

            mainImage.setImageMatrix(overlayMatrix);

            return true;
        }
    }

    /**
     * Every filter case follows one pattern: captureOriginal draws the flipped but unfiltered
     * image, a one-filter pipeline is built and kept in filterPipeline for later refreshes, and
     * its output is shown. Filter1 tracks the highlighted button: the previous one gets background
     * colour 0 and the tapped one gets transparent_bg.
     */
    public void applyFilter(View view) {

        int id = view.getId();
        switch (id) {

            // No filter: the pipeline is cleared and the snapshot is shown as is, with
            // filteredBitmap pointing at the same object.
            case R.id.Filter1:
                captureOriginal();
                filterPipeline = null;
                mainImage.setImageBitmap(snapshotBitmap);
                filteredBitmap=snapshotBitmap;
                Filter1.setBackgroundColor(0);
                Filter1=(ImageButton)findViewById(R.id.Filter1);
                Filter1.setBackgroundResource(R.drawable.transparent_bg);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter1)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter2:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.7f, 0.0f, 1.0f));
                // The input snapshot already holds the current flip, so the filtered result is
                // mirrored whenever the image is.
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter2)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter3:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(0.2f, 0.2f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter3)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter4:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new GrayscaleFilter());
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter4)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter5:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new InvertFilter());
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter5)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter6:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.0f, 0.4f, 1.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter6)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter7:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.5f, 0.5f, 0.5f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter7)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.Filter8:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(0.1f, 1.0f, 0.8f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter8)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter9:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(0.3f, 0.5f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter9)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter10:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.8f, 0.0f, 0.5f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter10)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter11:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(1.0f, 0.5f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter11)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter12:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.0f, 0.0f, 1.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter12)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter13:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(1.0f, 0.5f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter13)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter14:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.3f, 0.0f, 0.8f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter14)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter15:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new VignetteFilter(getApplicationContext()));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter15)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter16:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                // Three curve points with fixed ends at (0,0) and (255,255) and a middle point at
                // (100,159); Filter19 uses the same ends with (100,200).
                filterPipeline.add(new CurveFilter(new CurvePoint[]{
                        new CurvePoint(0, 0),
                        new CurvePoint(100, 159),
                        new CurvePoint(255, 255)}));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter16)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter17:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new ColorTintFilter(0.8f, 0.0f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter17)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter18:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add( new ColorTintFilter(0.0f, 0.6f, 0.0f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter18)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter19:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new CurveFilter(new CurvePoint[]{
                        new CurvePoint(0, 0),
                        new CurvePoint(100, 200),
                        new CurvePoint(255, 255)}));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter19)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter20:
                captureOriginal();
                filterPipeline = new FilterPipeline();
                filterPipeline.add(new SaturationFilter(4.3f));
                filteredBitmap = filterPipeline.process(snapshotBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                Filter1.setBackgroundColor(0);
                Filter1 = (ImageButton)findViewById(id);
                if(id==R.id.Filter20)
                    Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.text_original:
                captureOriginal();
                filterPipeline = null;
                mainImage.setImageBitmap(snapshotBitmap);
                filteredBitmap=snapshotBitmap;
                Filter1.setBackgroundColor(0);
                // The original text selects the first filter button
                Filter1 = (ImageButton)findViewById(R.id.Filter1);
                Filter1.setBackgroundResource(R.drawable.transparent_bg);
                break;
        }
    }

    /**
     * Shows a progress dialog, then a second later captures the whole rootRelative layout, writes
     * it with saveBitmapToCache and passes the directory to StickerTextActivity. The dialog lives
     * in its own window, so it is not part of the captured layout.
     */
    public void doneImage(View view) {
        resetToolColors();
        effectsScroll.setVisibility(View.INVISIBLE);
        imagesLayout.setVisibility(View.INVISIBLE);
        doneButton.setColorFilter(getResources().getColor(R.color.sel_color));
        doneText.setTextColor(getResources().getColor(R.color.sel_color));
        progressDialog = ProgressDialog.show(ImageEditor.this, "Please Wait",processingMessage );

        // Posted on the main-thread handler, so the capture and the dialog calls below run on the
        // UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View topLayout = findViewById(R.id.rootRelative);
                topLayout.setDrawingCacheEnabled(true);
                Bitmap tempbmp = topLayout.getDrawingCache();
                // The drawing cache is copied before it is switched off, because disabling it
                // discards the cache bitmap. The copy is used only for its width and height; the
                // saved pixels come from drawing the layout onto a fresh canvas below.
                tempbmp = Bitmap.createBitmap(tempbmp);
                topLayout.setDrawingCacheEnabled(false);
                // create bitmap screen capture
                Bitmap bmp = Bitmap.createBitmap(tempbmp.getWidth(),tempbmp.getHeight(), Bitmap.Config.ARGB_8888);
                topLayout.draw(new Canvas(bmp));

                String imgLink = saveBitmapToCache(ImageEditor.this, bmp);

                // The next screen is not started when the picture was not written or while another
                // app is on top. The dialog is still dismissed either way.
                if (imgLink == null) {
                    Toast.makeText(ImageEditor.this, "Image not saved", Toast.LENGTH_SHORT).show();
                } else if(!isAppInBackground(ImageEditor.this))
                {
                    Intent intent=new Intent(ImageEditor.this,StickerTextActivity.class);
                    intent.putExtra("imageToShare-uri", imgLink);
                    ImageEditor.this.startActivity(intent);
                }

                progressDialog.dismiss();
                doneButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                doneText.setTextColor(getResources().getColor(R.color.unsel_color));
            }
        }, 1000);
    }

    /**
     * Saves originalBitmap, which holds the current flip but no filter, and opens EraseImage for a
     * result with request code 3, after the same one-second delay and dialog as doneImage; the
     * result returns through onActivityResult.
     */
    public void erase(View view) {
        resetToolColors();
        effectsScroll.setVisibility(View.INVISIBLE);
        imagesLayout.setVisibility(View.INVISIBLE);
        eraserButton.setColorFilter(getResources().getColor(R.color.sel_color));
        eraseText.setTextColor(getResources().getColor(R.color.sel_color));
        progressDialog = ProgressDialog.show(ImageEditor.this, "Please Wait",	"Image is processing");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String imgLink = saveBitmapToCache(ImageEditor.this, originalBitmap);

                if (imgLink == null) {
                    Toast.makeText(ImageEditor.this, "Image not saved", Toast.LENGTH_SHORT).show();
                } else if(!isAppInBackground(ImageEditor.this))
                {
                    Intent intent=new Intent(ImageEditor.this,EraseImage.class);
                    intent.putExtra("image_Uri", imgLink);
                    startActivityForResult(intent,3);
                }

                progressDialog.dismiss();
                eraserButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                eraseText.setTextColor(getResources().getColor(R.color.unsel_color));
            }
        }, 1000);

    }

    /**
     * Only request code 3 with result code 3 is handled; any other result, such as a cancelled
     * erase, leaves the current image untouched.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 &&	resultCode == 3) {
            // As in onCreate, the extra is a directory and the file name is appended here.
            String filePath = data.getStringExtra("image_Uri");
            try {
                File f=new File(filePath, "temp_img.png");
                FileInputStream in = new FileInputStream(f);
                originalBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The erased image is fitted to the screen, then becomes the new unflipped base.
            // unmirrored is reset to true because the returned pixels already include any earlier
            // flip.
            originalBitmap = scaleToFit(originalBitmap, screenWidth, screenHeight);
            // pendingBitmap keeps a reference for onDestroy; baseBitmap and originalBitmap share
            // the same object because the image is now unflipped.
            pendingBitmap = originalBitmap;
            baseBitmap = originalBitmap;
            // The new size feeds onTouch's centring; imageX and imageY are kept, so the image
            // stays centred on the same point.
            imageWidth = originalBitmap.getWidth();
            imageHeight = originalBitmap.getHeight();
            unmirrored = true;
            flipButton.setImageResource(R.drawable.flip_1_n);
            // refreshDisplayBitmap reapplies any chosen filter but leaves the plain base on
            // screen, so the filtered displayBitmap is set explicitly next.
            refreshDisplayBitmap();
            mainImage.setImageBitmap(displayBitmap);
            System.out.println("######## flip in onactivity "+unmirrored);
        }
    }

    /**
     * Back shows the exit prompt instead of closing; its Yes and No buttons decide.
     */
    @Override
    public final void onBackPressed() {
        exitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Supplies 30 background thumbnails, drawables bg_1 to bg_30, for the two-column frame grid.
     */
    public  final class FrameAdapter extends RecyclerView.Adapter {

        public final ImageEditor imageEditor = ImageEditor.this;

        public final Context context;
        public FrameAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframes_bg, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public final int getItemViewType(int i) {
            return i;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int screenWidth = metrics.widthPixels;
            final int screenHeight = metrics.heightPixels;

            // Each cell takes half the screen in each direction; on a 1080 x 1920 screen that is
            // 540 x 960.
            int itemHeight = screenHeight / 2;
            int itemWidth = screenWidth / 2;

            //allLayout-Height
            frameViewHolder.parentLayout.getLayoutParams().height = itemHeight;
            frameViewHolder.parentLayout.getLayoutParams().width = itemWidth;

            //sticker image-height
            ImageView image =(ImageView) frameViewHolder.itemImage;
            image.getLayoutParams().height = itemHeight;
            image.getLayoutParams().width = itemWidth;

            // Looks up the drawable by name: position 0 gives bg_1 and position 29 gives bg_30.
            // getIdentifier returns 0 when no such drawable exists.
            int frameResId = getResources().getIdentifier("bg_"+(position+1), "drawable", getPackageName());


            //put image to holder
            Glide.with(ImageEditor.this).load(frameResId).into(image);

            // The click listener receives this adapter and the zero-based position, so position 0
            // stands for bg_1.
            image.setOnClickListener(new BackgroundThumbClickListener(this,position));
        }

        @Override
        public final int getItemCount() {
            return  30;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Finds the cell's layout and image once per holder, so binding only resizes and loads.
         */
        public  final class FrameViewHolder extends RecyclerView.ViewHolder {
            public final RelativeLayout parentLayout;
            public final ImageView itemImage;

            public FrameViewHolder(View view) {
                super(view);
                this.parentLayout=(RelativeLayout) view.findViewById(R.id.parent_layout) ;
                this.itemImage = (ImageView) view.findViewById(R.id.item_image);
            }
        }
    }

}
