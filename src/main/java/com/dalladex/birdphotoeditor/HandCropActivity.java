/*
 * Loads a PNG from a directory named by the "image_Uri" intent extra, scales it to fit the screen
 * less fixed margins, and hosts a CropView over it for freehand cropping. Reset and exit ask for
 * confirmation through overlays that the buttons show and hide by toggling visibility. Done reads
 * the static CropView.points. With more than 15 points it shows a progress dialog and posts a
 * BlurDrawRunnable, given this activity, after 500 ms. onCreate also saves the scaled bitmap as
 * temp_img_ori.png in the private "Drip Effect" directory, and onDestroy recycles the bitmaps and
 * deletes the cache directory.
 */
package com.dalladex.birdphotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.editor.BlurDrawRunnable;
import app.editor.CropView;

public class HandCropActivity extends AppCompatActivity {

    /**
     * imageBitmap is the scaled image that every CropView here is built from; backupBitmap is only
     * touched here when onDestroy recycles it.
     */
    public Bitmap backupBitmap, imageBitmap;
    public CropView cropView;
    public int screenWidth, screenHeight;
    public RelativeLayout cropContainer, exitLayout, resetLayout, closeViewLayout;
    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public ImageView magnifierImage;
    public RelativeLayout magnifierLayout;
    public ImageButton resetButton, closeButton, doneButton;
    /**
     * Created while the activity is constructed, so it posts to the main thread; it delays the
     * BlurDrawRunnable started by Done.
     */
    public final Handler handler = new Handler();
    public Button yesButton, noButton, yesResetButton, noResetButton;
    public ImageView imagePreview;
    public AdView bannerAdView, secondBannerAdView;

    public TextView resetText,doneText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_crop_view);

        resetLayout = (RelativeLayout) findViewById(R.id.reset_layout);
        yesResetButton = (Button) findViewById(R.id.yes_reset);
        noResetButton = (Button) findViewById(R.id.no_reset);
        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);

        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        // The exit overlay starts hidden; onBackPressed shows it and No hides it again.
        exitLayout.setVisibility(View.INVISIBLE);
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
                // Calls the superclass back handling directly, because this class's own
                // onBackPressed would only show the overlay again.
                HandCropActivity.super.onBackPressed();

            }
        });

        cropContainer = (RelativeLayout) findViewById(R.id.crop_it);
        resetButton = (ImageButton) findViewById(R.id.reset);
        doneButton = (ImageButton) findViewById(R.id.done);

        closeViewLayout = (RelativeLayout) findViewById(R.id.closeView);
        closeButton = (ImageButton) findViewById(R.id.CloseView);

        imagePreview = (ImageView) findViewById(R.id.our_image);
        resetText = (TextView)findViewById(R.id.reset_text);
        doneText = (TextView)findViewById(R.id.done_text);

        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);
        // Stays hidden until Done is pressed.
        rootLayout.setVisibility(View.INVISIBLE);
        magnifierImage = (ImageView) findViewById(R.id.imageview_magnifire);

        magnifierLayout = (RelativeLayout) findViewById(R.id.magnifire_layout);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        System.out.println("************" + density);
        // Area available for the image, leaving margins around it
        int maxWidth = screenWidth - (int) (40 * density);
        // For example, a 1080x1920 screen at density 3 gives a 960x1620 box.
        int maxHeight = screenHeight - (int) (100 * density);

        bannerAdView = (AdView) findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        bannerAdView.loadAd(adRequest);

        secondBannerAdView = (AdView) findViewById(R.id.bannerAd22);
        AdRequest adRequest22 = new AdRequest(new AdRequest.Builder());
        secondBannerAdView.loadAd(adRequest22);

        final String path = getIntent().getStringExtra("image_Uri");
        // The parsed Uri is not kept; the extra string is used as a directory path below.
        Uri.parse(path);
        try {
            // If the file cannot be opened, the exception is printed and imageBitmap stays null,
            // so the activity finishes below.
            File imageFile = new File(path, "temp_img.png");
            FileInputStream streamIn = new FileInputStream(imageFile);
            imageBitmap = BitmapFactory.decodeStream(streamIn);
            streamIn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = imageBitmap;
        if(bitmap!= null) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Both sides use the smaller of the two ratios, so the aspect ratio is kept and
                // the image fits inside the box. Small images are scaled up as well. Example:
                // 2000x1000 in 1000x1720 gives widthRatio 0.5 and heightRatio 1.72, so the result
                // is 1000x500.
                if (height != maxHeight || width != maxWidth) {
                    float widthRatio = maxWidth / (float) width;
                    float heightRatio = maxHeight / (float) height;
                    float ratio = (widthRatio < heightRatio ? widthRatio : heightRatio);
                    width = (int)(width * ratio);
                    height = (int)(height * ratio);
                }
                // If scaling throws, bitmap keeps the unscaled decoded image.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (Exception e) {
            }
            imageBitmap = bitmap;
        }

        // Null when the file was missing or could not be decoded; finishing and returning here
        // skips all the view wiring below.
        if (imageBitmap == null)
        {
            finish();
            return;
        }

        // Sizes the container to the bitmap's pixel size before the CropView is added to it;
        // resetCropView repeats the same steps.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();

        params.height = imageBitmap.getHeight();
        params.width = imageBitmap.getWidth();
        cropContainer.setLayoutParams(params);

        cropView = new CropView(HandCropActivity.this, imageBitmap, magnifierImage,magnifierLayout);
        cropContainer.addView(cropView);


        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The reset button stays highlighted until No or Yes sets it back to the
                // unselected color.
                resetLayout.setVisibility(View.VISIBLE);
                resetButton.setColorFilter(getResources().getColor(R.color.select_color));
                resetText.setTextColor(getResources().getColor(R.color.select_color));
            }
        });

        noResetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                resetLayout.setVisibility(View.INVISIBLE);
                resetButton.setColorFilter(getResources().getColor(R.color.unselect_color));
                resetText.setTextColor(getResources().getColor(R.color.unselect_color));

            }
        });

        yesResetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Yes discards the current drawing by building a fresh CropView from the same
                // bitmap.
                resetCropView();
                resetLayout.setVisibility(View.INVISIBLE);
                resetButton.setColorFilter(getResources().getColor(R.color.unselect_color));
                resetText.setTextColor(getResources().getColor(R.color.unselect_color));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                closeViewLayout.setVisibility(View.INVISIBLE);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doneButton.setColorFilter(getResources().getColor(R.color.select_color));
                doneText.setTextColor(getResources().getColor(R.color.select_color));

                rootLayout.setVisibility(View.VISIBLE);
                // points is read through the class, not through the cropView instance.
                int size = CropView.points.size();
                if(size==0){
                    Toast.makeText(HandCropActivity.this,"Please crop it",Toast.LENGTH_SHORT).show();
                }else {
                    // Sixteen or more points go on to processing; 1 to 15 points show a message
                    // and restart the crop. The return keeps Done highlighted while the dialog is
                    // up.
                    if (size > 15) {
                        // Stored in the public progressDialog field.
                        progressDialog = ProgressDialog.show(HandCropActivity.this, "Please Wait", "Image is processing");
                        BlurDrawRunnable r = new BlurDrawRunnable(HandCropActivity.this);
                        handler.postDelayed(r, 500);
                        return;
                    } else {
                        Toast.makeText(HandCropActivity.this, "Please crop it properly", Toast.LENGTH_SHORT).show();
                        resetCropView();
                    }
                }
                // Reached only when there are no points or too few, so the highlight is cleared.
                doneButton.setColorFilter(getResources().getColor(R.color.unselect_color));
                doneText.setTextColor(getResources().getColor(R.color.unselect_color));
            }
        });

        ImageButton draw_on_image = (ImageButton)findViewById(R.id.draw_on_image);

        draw_on_image.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Toast.makeText(HandCropActivity.this,"Draw on Image ", Toast.LENGTH_SHORT).show();
            }
        });
        Bitmap image = imageBitmap;

        // Runs on every successful onCreate, after the crop view is set up, and writes the scaled
        // bitmap, not the original file.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("Drip Effect", Context.MODE_PRIVATE);
        FileOutputStream fos = null;
        File imageFile = new File(directory, "temp_img_ori.png");

        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Both bitmaps are recycled and nulled; resetCropView must not run after this, because it
        // reads imageBitmap.
        if (imageBitmap!=null){
            imageBitmap.recycle();
            imageBitmap=null;
        }
        if (backupBitmap!=null){
            backupBitmap.recycle();
            backupBitmap=null;
        }
        // Removes all children of the activity_crop_view layout.
        RelativeLayout activity_crop_view =(RelativeLayout) findViewById(R.id.activity_crop_view);
        activity_crop_view.removeAllViews();
        // cached directory
        File cachedDir = getCacheDir();
        try {
            // Deletes the cache directory itself as well as its contents; any exception is ignored
            // so that onDestroy finishes.
            deleteRecursively(cachedDir);
        } catch (Exception e) {
        }
        // Asks for finalization and a garbage collection right after the bitmaps are released.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /*
        Delete a file, or a directory with everything in it.
     */
    public static boolean deleteRecursively(File fileOrDirectory){
        // Children are deleted before the directory, since File.delete fails on a directory that
        // is not empty. The first child that fails stops the walk and returns false, leaving the
        // rest in place.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursively(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory != null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();

        // A null argument, or a path that is neither a file nor a directory, such as one that does
        // not exist, gives false.
        return false;
    }



    /**
     * Replaces the current CropView with a new one over the same imageBitmap and clears the
     * preview image; the container is resized exactly as in onCreate.
     */
    public final void resetCropView() {
        cropContainer.removeAllViews();

        imagePreview.setImageBitmap(null);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();

        params.height = imageBitmap.getHeight();
        params.width = imageBitmap.getWidth();
        cropContainer.setLayoutParams(params);

        cropView = new CropView(HandCropActivity.this, imageBitmap, magnifierImage,magnifierLayout);
        cropContainer.addView(cropView);
    }

    @Override
    public final void onBackPressed(){
        // Back only shows the exit overlay; the activity is left only through its Yes button.
        exitLayout.setVisibility(View.VISIBLE);
    }
}
