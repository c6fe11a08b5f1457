/*
 * Lets the user take a camera photo or pick a gallery image, fits it to the screen and shows it in
 * a crop view with free, square and rotate controls before the done button hands off. openCamera
 * starts request 1888 and openGallery starts request 20. onActivityResult decodes the returned
 * image and scales it with scaleBitmap to the display width and the display height less 50dp. It
 * shows the crop layout only when both sides of the scaled bitmap exceed 10 pixels. onCreate also
 * shows a waiting full-screen ad after 700ms, loads a native and a banner ad, and wires the
 * buttons. Most user actions and result paths clear the static FullScreenAdState.pending flag,
 * some at once and some 1.5s later through posted tasks.
 */
package com.dalladex.birdphotoeditor;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.FullScreenAdState;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.editor.CameraClickListener;
import app.editor.ChooseAdLoadListener;
import app.editor.FullScreenAdView;
import app.editor.GalleryClickListener;
import app.editor.NativeAdLoadedListener;

public class ChooseActivity extends AppCompatActivity {
    public ImageButton cameraButton;
    public ImageButton galleryButton;
    public RelativeLayout cropLayout;
    public CropImageView cropImageView;
    /**
     * Set by openCamera to the FileProvider URI the camera writes into. It is read back when
     * request 1888 returns and kept under "picUri" across recreation, so the result can still find
     * the file.
     */
    public Uri selectedImageUri = null;
    public Button freeSizeButton, squareButton,rotateButton,doneButton;
    /**
     * selectedBitmap is the scaled image shown in the crop view and is recycled in onDestroy;
     * frontScreenBitmap is the front-screen drawable scaled once in onCreate.
     */
    public Bitmap selectedBitmap, frontScreenBitmap;
    public ImageView frontScreenView;
    public int screenWidth, screenHeight;
    /**
     * Read by SaveCroppedImageTask when it builds the intent for the next activity.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Created by DoneClickListener and dismissed by SaveCroppedImageTask once the save attempt
     * ends.
     */
    public ProgressDialog progressDialog;
    /**
     * Built when the activity is constructed, so it posts to that thread's looper; the cancel and
     * gallery branches of onActivityResult replace it with a new Handler.
     */
    public Handler handler = new Handler();
    public FrameLayout fullScreenAdLayout;
    /**
     * Created in onResume on API 27 and above and cancelled in onPause.
     */
    public Timer orientationTimer;

    /**
     * The loader and the banner view are kept in fields after onCreate starts their requests.
     */
    public AdLoader adLoader;
    public AdView adView;
    public NativeAd nativeAd;

    /**
     * Builds a name from "JPEG_" and the current time to the second, then lets createTempFile add
     * a generated part before ".jpg", so two calls in the same second still get distinct files.
     * When getExternalFilesDir returns null, createTempFile falls back to the default temp
     * directory; an IOException reaches the caller.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT > 19) {
                // The camera was told to write into EXTRA_OUTPUT, so the image is read from the
                // stored URI and the result intent is not used on this path.
                Uri uri = selectedImageUri ;
                System.out.println("#### selectedImageUri " +selectedImageUri);
                if (uri != null) {
                    try {
                        InputStream imageStream=null;
                        try {
                            // If opening fails, imageStream stays null. decodeStream returns null
                            // for a null or undecodable stream, scaleBitmap then throws on the
                            // null bitmap, and control lands in the catch below.
                            imageStream = getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            FullScreenAdState.pending = false;
                            e.printStackTrace();
                        }
                        selectedBitmap = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) imageStream.close();
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int         imgdisplayWidth = displayMetrics.widthPixels;
                        // The 50dp are converted to pixels and truncated. For example, a 1080x2340
                        // display at density 2.75 gives 50 * 2.75 = 137.5, which becomes 137, so
                        // the target is 1080x2203.
                        int         imgdisplayHeight = displayMetrics.heightPixels-(int)(50*getResources().getDisplayMetrics().density);
                        selectedBitmap = scaleBitmap(selectedBitmap,imgdisplayWidth, imgdisplayHeight);
                        // Images that come out 10 pixels or smaller on either side are rejected
                        // like undecodable ones: the flag is cleared, the crop layout is hidden
                        // and a toast is shown.
                        if(selectedBitmap!=null&&selectedBitmap.getHeight()>10&&selectedBitmap.getWidth()>10){
                            cropLayout.setVisibility(View.VISIBLE);
                            cropImageView.getLayoutParams().width=selectedBitmap.getWidth();
                            cropImageView.getLayoutParams().height=selectedBitmap.getHeight();
                            System.out.println("###################"+selectedBitmap.getWidth()+" ### "+selectedBitmap.getHeight());
                            cropImageView.setImageBitmap(selectedBitmap);
                            // The 5:5 ratio only takes effect once the square button fixes the
                            // ratio. Every new image therefore starts in free-size mode, and the
                            // button colours are reset to match.
                            cropImageView.setAspectRatio(5, 5);
                            cropImageView.setFixedAspectRatio(false);
                            squareButton.setTextColor(getResources().getColor(R.color.white));
                            freeSizeButton.setTextColor(getResources().getColor(R.color.selected));
                        }else{
                            FullScreenAdState.pending = false;
                            cropLayout.setVisibility(View.INVISIBLE);
                            Toast.makeText(ChooseActivity.this,"Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                        }

                    } catch (final Exception | OutOfMemoryError e) {
                        FullScreenAdState.pending = false;
                        cropLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChooseActivity.this,"Incompatible image try and catch", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChooseActivity.this,"No camera uri", Toast.LENGTH_SHORT).show();
                    FullScreenAdState.pending = false;
                }
            } else {
                // On API 19 and below the picture comes from the result intent; with no URI the
                // camera returned only a small thumbnail in the "data" extra.
                // With no result intent the camera wrote into selectedImageUri.
                Uri uri = data != null ? data.getData() : selectedImageUri;
                System.out.println("#### uri " +uri);
                try {
                    if (uri == null) {
                        // Camera apps return a small bitmap in the "data" extra when no output URI
                        // was used; scaleBitmap below enlarges it to fit the screen.
                        selectedBitmap = (Bitmap) data.getExtras().get("data");
                        System.out.println("#### OriginalImage " +selectedBitmap);
                    }else {
                        InputStream imageStream=null;
                        try {
                            imageStream = getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            FullScreenAdState.pending = false;
                            e.printStackTrace();
                        }
                        selectedBitmap = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) imageStream.close();
                    }
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int         imgdisplayWidth = displayMetrics.widthPixels;
                    int         imgdisplayHeight = displayMetrics.heightPixels-(int)(50*getResources().getDisplayMetrics().density);
                    // Clears FullScreenAdState.pending 1.5s later regardless of whether the image
                    // turns out usable.
                    new Handler().postDelayed(new PostCropResetTask(), 1500);
                    // Scaling can enlarge as well as shrink. For example, a 160x120 thumbnail
                    // aimed at 1080x2203 uses the smaller ratio 6.75 and becomes 1080x810.
                    selectedBitmap = scaleBitmap(selectedBitmap,imgdisplayWidth, imgdisplayHeight);
                    if(selectedBitmap!=null&&selectedBitmap.getHeight()>10&&selectedBitmap.getWidth()>10){
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width=selectedBitmap.getWidth();
                        cropImageView.getLayoutParams().height=selectedBitmap.getHeight();
                        System.out.println("###################"+selectedBitmap.getWidth()+" ### "+selectedBitmap.getHeight());
                        cropImageView.setImageBitmap(selectedBitmap);
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                        squareButton.setTextColor(getResources().getColor(R.color.white));
                        freeSizeButton.setTextColor(getResources().getColor(R.color.selected));
                    }else{
                        FullScreenAdState.pending = false;
                        cropLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChooseActivity.this,"Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }

                }catch (final Exception | OutOfMemoryError e) {
                    FullScreenAdState.pending = false;
                    Toast.makeText(ChooseActivity.this,"Incompatible image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1888 && resultCode == RESULT_CANCELED) {
            // A cancelled pick clears FullScreenAdState.pending after the same 1.5s delay as a
            // successful one.
            handler = new Handler();
            handler.postDelayed(new ActivityResultResetTask(), 1500);
        }
        else
        if (requestCode == 20&& resultCode == RESULT_OK) {
            // ACTION_PICK returns the chosen image's content URI in the result intent. With a null
            // URI nothing below runs, so this path schedules no flag reset.
            Uri uri = data.getData();
            System.out.println("@@@@ uri "+uri);
            if(uri!=null){
                try {
                    InputStream imageStream=null;
                    try {
                        imageStream = getContentResolver().openInputStream(uri);
                    } catch (FileNotFoundException e) {
                        FullScreenAdState.pending = false;
                        e.printStackTrace();
                    }

                    selectedBitmap = BitmapFactory.decodeStream(imageStream);
                    if (imageStream != null) imageStream.close();
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int         imgdisplayWidth = displayMetrics.widthPixels;
                    int         imgdisplayHeight = displayMetrics.heightPixels-(int)(50*getResources().getDisplayMetrics().density);
                    handler = new Handler();
                    // The reset is posted before scaling, so it runs 1.5s later whether or not the
                    // image turns out usable. Failure paths below also clear the flag at once.
                    handler.postDelayed(new ScaleResetTask(), 1500);
                    selectedBitmap = scaleBitmap(selectedBitmap,imgdisplayWidth, imgdisplayHeight);
                    if(selectedBitmap!=null&&selectedBitmap.getHeight()>10&&selectedBitmap.getWidth()>10){
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width=selectedBitmap.getWidth();
                        cropImageView.getLayoutParams().height=selectedBitmap.getHeight();
                        System.out.println("###################"+selectedBitmap.getWidth()+" ### "+selectedBitmap.getHeight());
                        cropImageView.setImageBitmap(selectedBitmap);
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                        squareButton.setTextColor(getResources().getColor(R.color.white));
                        freeSizeButton.setTextColor(getResources().getColor(R.color.selected));
                    }else{
                        FullScreenAdState.pending = false;
                        cropLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(this,"Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }

                } catch (final Exception | OutOfMemoryError e){
                    FullScreenAdState.pending = false;
                    cropLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(this,"Incompatible image", Toast.LENGTH_SHORT).show();

                }

            }
        }else if(requestCode == 20&& resultCode == RESULT_CANCELED){
            handler = new Handler();
            // Same delayed reset as a cancelled camera pick, through a separate task class.
            handler.postDelayed(new CancelResultResetTask(), 1500);
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose);

        final LottieAnimationView animationView = findViewById(R.id.animation_view2);
        // Drives the Lottie view from 0 to 1 over 10 seconds; LottieProgressListener copies each
        // animated value into the view's progress, so the animation plays once.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(10000);
        progressAnimator.addUpdateListener(new LottieProgressListener(animationView));
        progressAnimator.start();

        fullScreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        try {
            // FullScreenAdView.fullScreenAd is a static, shared ad. When one is present, the
            // overlay layout is shown and the ad is shown 700ms later.
            if (FullScreenAdView.fullScreenAd != null) {
                // FullScreenAdState.pending is set while the full-screen ad is pending and cleared by
                // most user actions and result handlers in this class.
                FullScreenAdState.pending = true;
                fullScreenAdLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenAdLayout.setVisibility(View.GONE);
                        FullScreenAdView.fullScreenAd.show(ChooseActivity.this);
                    }
                }, 700);
                // Whether the ad is dismissed or fails to show, the overlay is hidden and a new
                // FullScreenAdView starts loading another ad.
                FullScreenAdView.fullScreenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        fullScreenAdLayout.setVisibility(View.GONE);
                        FullScreenAdView fullScreenAdView = new FullScreenAdView(getApplicationContext());
                        fullScreenAdView.loadFullScreenAd(ChooseActivity.this);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        fullScreenAdLayout.setVisibility(View.GONE);
                        FullScreenAdView fullScreenAdView = new FullScreenAdView(getApplicationContext());
                        fullScreenAdView.loadFullScreenAd(ChooseActivity.this);
                    }


                });
            }
            else {
                fullScreenAdLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            fullScreenAdLayout.setVisibility(View.GONE);
        }

        // MobileAdsInitListener ignores the completion callback, so the ad loads below do not wait
        // for it.
        MobileAds.initialize(ChooseActivity.this, new MobileAdsInitListener());

        // The native ad unit ID comes from the main_native_ad string resource. Both listeners
        // receive this activity so they can reach its views.
        AdLoader.Builder builder = new AdLoader.Builder (this, getResources().getString(R.string.main_native_ad));
        builder.forNativeAd (new NativeAdLoadedListener (ChooseActivity.this));
        builder.withAdListener (new ChooseAdLoadListener (ChooseActivity.this));
        // Native ad options passed to the loader
        try {
            builder.delegate.setNativeAdOptions (new NativeAdOptionsParcel (4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            AdsLog.error ("Failed to specify native ad options", e);
        }
        adLoader = builder.build ();
        AdRequest adRequest = new AdRequest (new AdRequest.Builder ());
        adLoader.loadAd (adRequest);

        // The banner view from the layout gets its own request, separate from the native ad
        // loader.
        adView = findViewById (R.id.adView);
        AdRequest adRequest1 = new AdRequest (new AdRequest.Builder ());
        adView.loadAd (adRequest1);

        PreferenceManager.getDefaultSharedPreferences(this);
        // Installs a VM policy built with no checks enabled, replacing whatever VM policy was in
        // place.
        StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder2.build());

        cameraButton = findViewById(R.id.camera);

        galleryButton = findViewById(R.id.gallery);
        cropImageView = findViewById(R.id.CropImageView);
        cropLayout = findViewById(R.id.Crop_Activity);
        freeSizeButton = findViewById(R.id.free_size);
        squareButton = findViewById(R.id.square);
        rotateButton = findViewById(R.id.rotate);
        doneButton = findViewById(R.id.done);
        // The crop layout stays hidden until a result yields a usable bitmap.
        cropLayout.setVisibility(View.INVISIBLE);
        frontScreenView = findViewById(R.id.front_screen);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        frontScreenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front_screen);

        // The front-screen image is fitted inside the screen width less 40 pixels and the full
        // height, keeping its aspect ratio through scaleBitmap.
        frontScreenBitmap = scaleBitmap(frontScreenBitmap, screenWidth-40, screenHeight);

        frontScreenView.setImageBitmap(frontScreenBitmap);

        galleryButton.setOnClickListener(new GalleryClickListener(ChooseActivity.this));
        cameraButton.setOnClickListener(new CameraClickListener(ChooseActivity.this));
        // Free size starts highlighted, matching the crop view's non-fixed ratio.
        freeSizeButton.setTextColor(getResources().getColor(R.color.selected));

        ((Button) findViewById(R.id.free_size))
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                // Each crop control clears the pending flag before acting.
                                FullScreenAdState.pending = false;
                                cropImageView.setFixedAspectRatio(false);
                                squareButton.setTextColor(getResources().getColor(R.color.white));
                                freeSizeButton.setTextColor(getResources().getColor(R.color.selected));
                            }
                        });

        ((Button) findViewById(R.id.square))
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                FullScreenAdState.pending = false;
                                // Fixing the ratio applies the 5:5 ratio set when the image
                                // loaded, giving square crops; the highlighted button swaps to
                                // match.
                                cropImageView.setFixedAspectRatio(true);
                                squareButton.setTextColor(getResources().getColor(R.color.selected));
                                freeSizeButton.setTextColor(getResources().getColor(R.color.white));
                            }
                        });

        ((Button) findViewById(R.id.rotate))
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                FullScreenAdState.pending = false;
                                rotateButton.setTextColor(getResources().getColor(R.color.selected));

                                // The rotate button shows the selected colour for 200ms as click
                                // feedback.
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                rotateButton.setTextColor(getResources().getColor(R.color.white));
                                            }
                                        },200
                                );

                              // Rotates the image inside the crop view by 90 degrees; the
                              // selectedBitmap field is not changed.
                              cropImageView.rotateImage(90);
                                System.out.println("###################"+selectedBitmap.getWidth()+" ### &&&&&&&&& "+selectedBitmap.getHeight());

                            }
                        });

        ((Button) findViewById(R.id.done))
                .setOnClickListener(new DoneClickListener(ChooseActivity.this));

    }

    @Override
    public final void onDestroy() {
        if(selectedBitmap!=null) {
            selectedBitmap.recycle();
        }

        if(frontScreenBitmap!=null) {
            frontScreenBitmap.recycle();
            frontScreenBitmap =null;
        }
        super.onDestroy();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Removes the cache directory itself along with its contents; any exception is
            // ignored, so destruction always completes.
            deleteDirectory(getCacheDir());
        }catch (Exception e){

        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the temp file cannot be created,
     * since that IOException is swallowed.
     */
    public void openCamera(View view) {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    System.out.println("#### photoFile " +photoFile);
                } catch (IOException e) {

                }
                if (photoFile != null) {
                    // The authority string must match the authority declared for the FileProvider,
                    // or getUriForFile throws. The URI is stored so onActivityResult can read the
                    // file the camera writes.
                    selectedImageUri = FileProvider.getUriForFile(this, "com.dalladex.birdphotoeditor.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                    startActivityForResult(takePictureIntent, 1888);
                }
            }

    }




    /**
     * Deletes depth first: children go before their directory. It returns false for null or
     * missing paths and stops at the first child that fails, leaving later children in place. For
     * example, a directory holding a/x and b is emptied as x, a, b, then the directory itself.
     */
    public static boolean deleteDirectory(File dir)
    {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
            return dir.delete();
        else {
            return false;
        }
    }

    /**
     * Fits the bitmap inside the wanted box, keeping its aspect ratio. For example, 4000x3000 into
     * 1080x2203 gives a width ratio of 0.27 and a height ratio of about 0.734; the smaller ratio
     * 0.27 yields 1080x810. When the size already matches exactly, the bitmap is copied at that
     * size. A null bitmap throws at once, and the result handlers rely on their catch for that.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleWidth = wantedWidth;
        float scaleHeight = wantedHeight;
        if(bitmapHeight!=wantedHeight||bitmapWidth!=wantedWidth){
            float widthRatio = (float) wantedWidth / (float) bitmap.getWidth();
            float heightRatio = (float) wantedHeight / (float) bitmap.getHeight();

            // Use the smaller ratio so the bitmap fits inside the wanted size
            if (widthRatio >= heightRatio) {
                widthRatio=heightRatio;
            }

            // Both sides are truncated to whole pixels, so the result can be one pixel short of
            // the box edge.
            scaleHeight = (int) (bitmap.getHeight() * widthRatio);
            scaleWidth = (int) (bitmap.getWidth() * widthRatio);

        }
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) scaleWidth,
                (int) scaleHeight, true);

        return bitmap;
    }

    @Override
    public final void onBackPressed() {
        // The first back press closes an open crop layout; only a back press with the layout
        // hidden finishes the activity.
        FullScreenAdState.pending = false;
        if (cropLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onResume starts the orientation timer again.
        if (orientationTimer != null) orientationTimer.cancel();
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same "picUri" key that onSaveInstanceState writes. This restores the camera
        // target URI after the activity is recreated while the camera is open.
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        selectedImageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-enables the done button, which DoneClickListener disables while the crop is being
        // saved.
        doneButton.setEnabled(true);


        // From API 27 portrait orientation is forced every 200ms; a new Timer starts on each
        // resume and onPause cancels it.
        if (Build.VERSION.SDK_INT >= 27) {
            orientationTimer = new Timer();
            orientationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 0, 200);
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Without this, a recreated activity would return from the camera with a null
        // selectedImageUri and show "No camera uri".
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", selectedImageUri);
    }

    public void openGallery(View v) {
        // The picker returns with request code 20 and the chosen image's URI in the result intent.
        Intent openGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openGalleryIntent, 20);
    }

}
