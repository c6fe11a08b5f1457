/*
 * Loads a PNG from the directory named in the launching intent and scales it to fit the screen. It
 * then hands the image to an EraseView for touch editing. Tool buttons set static mode flags, call
 * the view's mode and cursor setters, and show only the slider panels that tool uses; the sliders
 * pass their values on to the view. Undo and redo move Base64 image strings between EraseView's
 * two static lists and decode the top string back into the view. The done button writes the view's
 * bitmap to a private app directory and returns that directory's path as the activity result,
 * while banner and native ads load alongside and onDestroy clears the shared lists, the cache and
 * an external Temp folder.
 */
package com.dalladex.birdphotoeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import app.editor.EraseView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EraseImage extends AppCompatActivity {

    public EraseView editorView;
    public RelativeLayout exitLayout;
    public Button noButton, yesButton;

    /**
     * Static, so the value outlives any one activity instance; onCreate resets it so zoom is the
     * only active tool, and each of the four tool buttons sets exactly one of the four flags true
     * and the other three false.
     */
    public static boolean eraserMode = true;
    /**
     * Flipped by the background button; false pairs the transparent drawable with trans_icon2,
     * true pairs transparent_2 with trans_icon1.
     */
    public boolean isDarkBackground = false;

    /**
     * Set true only when a loaded ad has been bound into the placeholder; nothing in this class
     * sets it back to false, so one successful load keeps it true for the rest of the activity.
     */
    public boolean isNativeAdLoaded;
    public NativeAd nativeAd;

    public static RelativeLayout rootLayout;
    public static RelativeLayout adLayout;

    public AdView bannerAdView;

    public int screenWidth;
    public int screenHeight;

    /**
     * Holds the absolute path of the output directory, not of the PNG; the file inside it is
     * always named temp_img.png, the same name read at startup.
     */
    public String savedImagePath = null;

    public ImageButton autoEraserButton, eraserButton, repairButton, zoomButton, bgColorButton, adButton;
    public ImageButton undoButton, redoButton, doneEraserButton;
    public ImageButton adToggleButton, closeAd;
    public TextView autoEraseText, eraserText, zoomText, repairText,
            bgColorText, undoText, redoText, doneEraserText;

    public static RelativeLayout thresholdLayout, smoothnessLayout;
    public static LinearLayout brushOffsetLayout;

    public static RelativeLayout mainLayout;
    public static boolean autoEraseMode, repairMode, zoomMode;

    public ProgressDialog progressDialog;

    public static SeekBar seekBrush, seekOffset, seekThreshold, seekSmoothness;

    public Bitmap bitmap;
    /**
     * Built with the no-argument constructor while the activity is created, so it is tied to the
     * main looper and every delayed runnable below runs on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_erase_image);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is requested as soon as the activity starts, with no connectivity check,
        // unlike the native ad at the end of onCreate.
        bannerAdView = (AdView) findViewById(R.id.bannerAd);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        bannerAdView.loadAd(adRequest);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        autoEraserButton = (ImageButton) findViewById(R.id.auto_eraser);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        repairButton = (ImageButton) findViewById(R.id.repair);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        bgColorButton = (ImageButton) findViewById(R.id.bg_color);
        adButton = (ImageButton) findViewById(R.id.ad);

        undoButton = (ImageButton) findViewById(R.id.undo);
        redoButton = (ImageButton) findViewById(R.id.redo);
        doneEraserButton = (ImageButton) findViewById(R.id.done_eraser);

        autoEraseText = (TextView) findViewById(R.id.auto_erase_text);
        eraserText = (TextView) findViewById(R.id.eraser_text);
        zoomText = (TextView) findViewById(R.id.zoom_text);
        repairText = (TextView) findViewById(R.id.repair_text);
        bgColorText = (TextView) findViewById(R.id.bg_color_text);

        undoText = (TextView) findViewById(R.id.undo_text);
        redoText = (TextView) findViewById(R.id.redo_text);

        doneEraserText = (TextView) findViewById(R.id.done_eraser_text);

        brushOffsetLayout = (LinearLayout) findViewById(R.id.brush_offset_layout);
        thresholdLayout = (RelativeLayout) findViewById(R.id.threshold_layout);
        smoothnessLayout = (RelativeLayout) findViewById(R.id.smoothness_layout);

        seekBrush = (SeekBar) findViewById(R.id.seek_brush);
        seekOffset = (SeekBar) findViewById(R.id.seek_offset);
        seekThreshold = (SeekBar) findViewById(R.id.seek_threshold);
        seekSmoothness = (SeekBar) findViewById(R.id.seek_smoothness);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // The image area is the screen minus 130 dp. At density 3.0 this removes 390 px, so a 2400
        // px tall screen leaves 2010 px for the image.
        screenHeight -= (int) (130 * getResources().getDisplayMetrics().density);

        // The extra holds a directory path rather than a file URI; temp_img.png is read from
        // inside it. If the file cannot be opened, the exception is printed and bitmap stays null.
        String imagePath = getIntent().getStringExtra("image_Uri");

        try {
            File f = new File(imagePath, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any exception is swallowed here, including the one thrown when decoding failed and
        // bitmap is null, so bitmap keeps its earlier value and the unscaled or null image goes to
        // the view.
        try {
            Bitmap img = getResizedBitmap(bitmap, screenWidth, screenHeight);
            bitmap = img;
        } catch (Exception e) {
        }

        editorView = new EraseView(this, bitmap);
        rootLayout.addView(editorView);

        // The editor starts in zoom mode with no slider panels, and the zoom button is highlighted
        // to match.
        eraserMode = false;
        repairMode = false;
        autoEraseMode = false;
        zoomMode = true;

        editorView.setCursorColors(false, false);

        zoomButton.setColorFilter(getResources().getColor(R.color.sel_color));
        zoomText.setTextColor(getResources().getColor(R.color.sel_color));

        // Undo needs at least two entries, because the last entry is the image now shown and the
        // one below it is what gets restored. With undo [A, B, C], C moves to the redo list and B
        // is decoded and shown. A decode failure sets baseBitmap to null. The button then flashes
        // the selected colour for 300 ms.
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoButton.setColorFilter(getResources().getColor(R.color.sel_color));
                undoText.setTextColor(getResources().getColor(R.color.sel_color));

                EraseView view = editorView;
                ArrayList<String> undoStates = EraseView.undoStates;
                System.out.println("%%%%%% AutoErase_undo.size() " + undoStates.size());
                if (undoStates.size() > 1) {
                    String state = undoStates.remove(undoStates.size() - 1);
                    System.out.println("%%%%%% AutoErase_undo.size()-1  ==  " + undoStates.size());
                    EraseView.redoStates.add(state);
                    if (undoStates.size() > 0) {
                        String previousState = undoStates.get(undoStates.size() - 1);
                        System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (undoStates.size() - 1));
                        // states are stored as Base64 encoded images
                        Bitmap restored;
                        try {
                            byte[] bytes = Base64.decode(previousState, Base64.DEFAULT);
                            restored = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } catch (Exception e) {
                            restored = null;
                        }
                        view.baseBitmap = restored;
                        // A fresh eraser paint (no erase transfer mode, no blur) copies the
                        // restored bitmap in as it is rather than erasing or softening it.
                        view.initQuality();
                        view.init();
                        view.invalidate();
                    }
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        undoButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                        undoText.setTextColor(getResources().getColor(R.color.unsel_color));
                    }
                }, 300);
            }
        });

        // Redo pops the last redo entry, pushes it back onto the undo list and shows that same
        // image. After undoing from [A, B, C] to [A, B] with redo [C], one redo gives undo [A, B,
        // C] and shows C again.
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redoButton.setColorFilter(getResources().getColor(R.color.sel_color));
                redoText.setTextColor(getResources().getColor(R.color.sel_color));

                EraseView view = editorView;
                ArrayList<String> redoStates = EraseView.redoStates;
                System.out.println("%%%%%% AutoErase_redo.size() " + redoStates.size());
                if (redoStates.size() > 0) {
                    String state = redoStates.remove(redoStates.size() - 1);
                    System.out.println("%%%%%% AutoErase_redo.size()-1  ==  " + redoStates.size());
                    EraseView.undoStates.add(state);
                    System.out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (redoStates.size() - 1));
                    // states are stored as Base64 encoded images
                    Bitmap restored;
                    try {
                        byte[] bytes = Base64.decode(state, Base64.DEFAULT);
                        restored = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception e) {
                        restored = null;
                    }
                    view.baseBitmap = restored;
                    view.initQuality();
                    view.init();
                    view.invalidate();
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        redoButton.setColorFilter(getResources().getColor(R.color.unsel_color));
                        redoText.setTextColor(getResources().getColor(R.color.unsel_color));
                    }
                }, 300);
            }
        });

        // Clears the tool modes and panels at once, then saves in a runnable posted 500 ms later
        // on the UI thread, with the progress dialog showing in between.
        doneEraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog = ProgressDialog.show(EraseImage.this, "Please Wait", "Image is processing");

                resetToolColors();
                doneEraserButton.setColorFilter(getResources().getColor(R.color.sel_color));
                doneEraserText.setTextColor(getResources().getColor(R.color.sel_color));

                autoEraseMode = false;
                eraserMode = false;
                repairMode = false;

                editorView.setCursorColors(false, false);

                thresholdLayout.setVisibility(View.INVISIBLE);
                brushOffsetLayout.setVisibility(View.INVISIBLE);
                smoothnessLayout.setVisibility(View.INVISIBLE);

                handler.postDelayed(new Runnable() {
                    public void run() {

                        // Takes the edited image from the view, replacing the field's earlier
                        // bitmap reference.
                        bitmap = editorView.getBitmap();

                        ContextWrapper cw = new ContextWrapper(getApplicationContext());
                        // getDir creates the directory if needed; any earlier temp_img.png in it
                        // is overwritten by the new image.
                        File directory = cw.getDir("IndependenceDay", Context.MODE_PRIVATE);
                        File path = new File(directory, "temp_img.png");

                        FileOutputStream fos = null;
                        boolean saved = false;
                        try {
                            fos = new FileOutputStream(path);
                            // Use the compress method on the BitMap object to write image to the OutputStream
                            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // fos is null when the file could not be opened.
                                if (fos != null) fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Set whether or not the write succeeded; it is only passed on in the
                        // success branch below.
                        savedImagePath = directory.getAbsolutePath();

                        // The result is set and the activity finished only when the picture was
                        // written and this app's package owns the top task. If the lookup throws,
                        // isInBackground stays false and the activity finishes as normal.
                        Context context = EraseImage.this;
                        boolean isInBackground = false;
                        try {
                            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                            if (!taskInfo.isEmpty()) {
                                ComponentName componentName = taskInfo.get(0).topActivity;
                                if (!componentName.getPackageName().equals(context.getPackageName())) {
                                    isInBackground = true;
                                }
                            }
                        } catch (Exception e) {

                        }

                        // On failure a toast appears and the activity stays open. In the
                        // background case neither the result nor finish happens, but in every case
                        // the done button is reset and the dialog dismissed.
                        if (!saved) {
                            Toast.makeText(EraseImage.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (!isInBackground) {
                            // app is Active
                            Intent i = new Intent();
                            i.putExtra("image_Uri", savedImagePath.toString());
                            // The caller gets result code 3 and the directory path under the same
                            // "image_Uri" key this activity read its input from.
                            setResult(3, i);
                            EraseImage.this.finish();

                        }
                        // Multiplying by white leaves every colour unchanged, so the icon returns
                        // to its plain look instead of the selection colour.
                        doneEraserButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        doneEraserText.setTextColor(Color.WHITE);

                        progressDialog.dismiss();
                    }
                }, 500);
            }
        });

        // Auto-erase shows the threshold and brush-offset panels and hides smoothness; it passes
        // mode 2 to the view and the second cursor-colour flag true.
        autoEraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolColors();
                autoEraserButton.setColorFilter(getResources().getColor(R.color.sel_color));
                autoEraseText.setTextColor(getResources().getColor(R.color.sel_color));
                autoEraseMode = true;
                eraserMode = false;
                repairMode = false;
                zoomMode = false;

                editorView.setMode(2);
                editorView.setCursorColors(false, true);

                thresholdLayout.setVisibility(View.VISIBLE);
                brushOffsetLayout.setVisibility(View.VISIBLE);
                smoothnessLayout.setVisibility(View.INVISIBLE);
            }
        });


        // The eraser passes mode 0 to the view and shows the brush-offset and smoothness panels
        // but not the threshold.
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolColors();
                eraserButton.setColorFilter(getResources().getColor(R.color.sel_color));
                eraserText.setTextColor(getResources().getColor(R.color.sel_color));
                autoEraseMode = false;
                eraserMode = true;
                repairMode = false;
                zoomMode = false;

                editorView.setMode(0);
                editorView.setCursorColors(true, false);

                thresholdLayout.setVisibility(View.INVISIBLE);
                brushOffsetLayout.setVisibility(View.VISIBLE);
                smoothnessLayout.setVisibility(View.VISIBLE);
            }
        });

        // Repair passes mode 1 to the view and shows only the brush-offset panel.
        repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolColors();
                repairButton.setColorFilter(getResources().getColor(R.color.sel_color));
                repairText.setTextColor(getResources().getColor(R.color.sel_color));
                autoEraseMode = false;
                eraserMode = false;
                repairMode = true;
                zoomMode = false;

                editorView.setMode(1);
                editorView.setCursorColors(true, false);

                thresholdLayout.setVisibility(View.INVISIBLE);
                brushOffsetLayout.setVisibility(View.VISIBLE);
                smoothnessLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Unlike the other tools, zoom does not call setMode; it only clears the cursor colours
        // and hides all three panels.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolColors();
                zoomButton.setColorFilter(getResources().getColor(R.color.sel_color));
                zoomText.setTextColor(getResources().getColor(R.color.sel_color));

                autoEraseMode = false;
                eraserMode = false;
                repairMode = false;
                zoomMode = true;

                editorView.setCursorColors(false, false);

                thresholdLayout.setVisibility(View.INVISIBLE);
                brushOffsetLayout.setVisibility(View.INVISIBLE);
                smoothnessLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Only the label flashes for 300 ms; the button itself shows the state by swapping its
        // icon. Each tap toggles between the two background drawables.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgColorText.setTextColor(getResources().getColor(R.color.sel_color));

                handler.postDelayed(new Runnable() {
                    public void run() {
                        bgColorText.setTextColor(getResources().getColor(R.color.unsel_color));
                    }
                }, 300);

                if (!isDarkBackground) {
                    isDarkBackground = true;
                    bgColorButton.setImageResource(R.drawable.trans_icon1);
                    mainLayout.setBackgroundResource(R.drawable.transparent_2);
                } else {
                    isDarkBackground = false;
                    bgColorButton.setImageResource(R.drawable.trans_icon2);
                    mainLayout.setBackgroundResource(R.drawable.transparent);
                }
            }
        });


        // Panels start hidden to match the initial zoom mode.
        thresholdLayout.setVisibility(View.INVISIBLE);
        brushOffsetLayout.setVisibility(View.INVISIBLE);
        smoothnessLayout.setVisibility(View.INVISIBLE);

        // Slider values map to a stroke width of progress + 8, so 0 to 100 gives 8 to 108.
        // setProgress runs before the listener is attached, so the starting value of 30 is not
        // sent to the view here; the first move sends, for example, 31 + 8 = 39.
        seekBrush.setMax(100);
        seekBrush.setProgress(30);
        seekBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBrush, int progress, boolean fromUser) {
                editorView.setPaintStrokeWidth(progress + 8);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBrush) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBrush) {
            }
        });

        // Range 0 to 200 starting at 100, stored on the view as touchOffset and used for the
        // cursor's vertical offset.
        seekOffset.setMax(200);
        seekOffset.setProgress(100);
        seekOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EraseView view = editorView;
                view.touchOffset = progress;
                // The cursor's x follows the touch x unchanged.
                view.x3 = view.x;
                // The offset is divided by the view's zoom, so the cursor stays the same
                // on-screen distance from the finger at any zoom. Progress 100 at zoom 2.0 gives
                // an offset of 50. Only y3 is shifted, so the cursor sits above the touch point.
                view.offset = (int) (progress / view.Dzoom);
                view.y3 = view.y - view.offset;
                view.invalidate();
                view.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Range 0 to 50 starting at 20, passed to the view unchanged.
        seekThreshold.setMax(50);
        seekThreshold.setProgress(20);
        seekThreshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekThreshold, int progress, boolean fromUser) {
                editorView.sethresoldSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekThreshold) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekThreshold) {
            }
        });

        // Values map to progress + 2, so 0 to 40 gives 2 to 42; the starting value of 15 would
        // send 17, but it is set before the listener exists.
        seekSmoothness.setMax(40);
        seekSmoothness.setProgress(15);
        seekSmoothness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekSmoothness, int progress, boolean fromUser) {
                editorView.setSmoothness(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekSmoothness) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekSmoothness) {
            }
        });


        // The back button only shows this confirm panel; "yes" leaves through the default back
        // handling and "no" hides the panel.
        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);


        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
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
                // Calls the superclass directly to skip this class's onBackPressed override, which
                // would only show the panel again.
                EraseImage.super.onBackPressed();
            }
        });

        // Looks up the same view as adButton (R.id.ad), so the ad icon set on adButton when an ad
        // loads appears on this toggle.
        adToggleButton = (ImageButton) findViewById(R.id.ad);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.INVISIBLE);

        closeAd = (ImageButton) findViewById(R.id.close_ad);

        // When online, a tap shows the panel if an ad is loaded and the panel is hidden. Otherwise
        // it hides the panel and requests a fresh ad, so a tap on an open panel closes it and
        // reloads. When offline it only shows a toast.
        adToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    if (isNativeAdLoaded && adLayout.getVisibility() == View.INVISIBLE) {
                        adLayout.setVisibility(View.VISIBLE);
                    } else {
                        adLayout.setVisibility(View.INVISIBLE);
                        showNativeAd();
                    }
                }
                else {
                    Toast.makeText(EraseImage.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closing hides the panel and requests a new ad, so the next open shows a different load.
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.INVISIBLE);
                showNativeAd();
            }
        });

        // The shake animation is started once, at creation.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        adToggleButton.startAnimation(myAnim);

        // The first native ad is requested only when a network is up; otherwise it waits for a tap
        // on the toggle.
        if (isNetworkConnected()) {
            showNativeAd();
        }
    }

    /**
     * Scans every network the system reports and returns true on the first one in the CONNECTED
     * state; a missing service or list gives false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each call builds a new loader for the ad unit in R.string.exit_native_ad. On success it
     * destroys the previous ad and binds the new one into a freshly inflated ad_app_install view
     * inside fl_adplaceholder. Loading does not make the ad panel visible; only the toggle does
     * that. A failed load does nothing, so the earlier ad and flag stay as they were.
     */
    public final void showNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.exit_native_ad));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {
                // The old ad is destroyed before the field is replaced, because afterwards nothing
                // would still point to it.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = loadedAd;
                FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView1 = (NativeAdView)
                        getLayoutInflater().inflate(R.layout.ad_app_install, null);

                // If the placeholder is missing, the new ad is still kept in the field but is not
                // shown, and the loaded flag is not set.
                if (nativeAd != null && adPlaceholder != null) {
                    isNativeAdLoaded = true;


                    MediaView mediaView = adView1.findViewById(R.id.ad_media);
                    adView1.setMediaView(mediaView);

                    adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                    adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                    adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                    adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                    adView1.setPriceView(adView1.findViewById(R.id.ad_price));
                    adView1.setStarRatingView(adView1.findViewById(R.id.ad_stars));
                    adView1.setStoreView(adView1.findViewById(R.id.ad_store));
                    adView1.setAdvertiserView(adView1.findViewById(R.id.ad_advertiser));

                    ((TextView) adView1.getHeadlineView()).setText(nativeAd.getHeadline());

                    // Each optional asset that the ad leaves null is hidden. INVISIBLE keeps its
                    // space in the layout, while the icon uses GONE and gives its space up.
                    if (nativeAd.getBody() == null) {
                        adView1.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView1.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView1.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getPrice() == null) {
                        adView1.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView1.getPriceView()).setText(nativeAd.getPrice());
                    }

                    if (nativeAd.getStore() == null) {
                        adView1.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView1.getStoreView()).setText(nativeAd.getStore());
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView1.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView1.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView1.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView1.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView1.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getIcon() == null) {
                        adView1.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView1.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView1.getIconView().setVisibility(View.VISIBLE);
                        // The toolbar ad button takes the ad's icon too, replacing its own
                        // drawable.
                        adButton.setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                    }

                    // Called after every asset view is assigned and filled, so the ad view
                    // registers the ad with all its assets in place; the old content of the
                    // placeholder is then swapped for this view.
                    adView1.setNativeAd(nativeAd);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView1);
                }
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
            }

        };
        builder.withAdListener(adListener);
        try {
            // A RemoteException from setting the options is only logged, and the loader is still
            // built and the request sent.
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            AdsLog.error("Failed to specify native ad options", e);
        }
        AdLoader adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(new AdRequest(requestBuilder));
    }

    /**
     * Releases the image, removes the views in main_rel, and clears EraseView's static undo and
     * redo lists, which would otherwise carry states into the next editing session. It then
     * deletes the cache directory along with the directory itself; failures there are ignored.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().gc();

        if (bitmap != null) {
            // recycle frees the pixel memory, so the field is set to null and nothing later draws
            // the recycled bitmap.
            bitmap.recycle();
            bitmap = null;
        }

        RelativeLayout rel = (RelativeLayout) findViewById(R.id.main_rel);
        rel.removeAllViews();

        // clear lists
        EraseView.undoStates.clear();
        EraseView.redoStates.clear();

        try {
            deleteRecursively(this.getCacheDir());
        } catch (Exception e) {
        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        // The Temp folder on external storage is emptied and removed here, with a second pass
        // using deleteRecursively for anything the first pass left behind.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        File myDir;
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                File fl = new File(folder, children[i]);
                fl.delete();
            }
        }
        folder.delete();
        myDir = new File(Environment.getExternalStorageDirectory(), "Temp");
        if (myDir.exists() && myDir.isDirectory()) {
            File children[] = myDir.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        myDir.delete();
        super.onDestroy();
    }

    /**
     * Deletes depth-first: children first, then the directory. It stops at the first child that
     * cannot be deleted and returns false, leaving the remaining entries in place. A null or
     * non-existent path returns false. For a directory holding a.txt and sub/b.txt, it deletes
     * b.txt, then sub, then a.txt (in the order list returns), then the directory.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Scales by the smaller of the two ratios, so the result fits both limits and keeps the aspect
     * ratio; smaller images are scaled up. For 4000x3000 into 1080x2010, the ratios are 0.27 and
     * 0.67, so 0.27 gives 1080x810. Sizes are truncated to int. A null image throws.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        float finalWidth = maxWidth;
        float finalHeight = maxHeight;
        if (height != maxHeight || width != maxWidth) {
            float widthRatio = finalWidth / (float) width;
            float heightRatio = finalHeight / (float) height;
            float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
            finalHeight = (float) height * ratio;
            finalWidth = (float) width * ratio;
        }
        return Bitmap.createScaledBitmap(image, (int) finalWidth, (int) finalHeight, true);
    }

    /**
     * Back never closes the activity directly; it only shows the exit confirmation.
     */
    @Override
    public final void onBackPressed() {
        exitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets only the four mode buttons and their labels; undo, redo, done and the background
     * button handle their own colours.
     */
    public final void resetToolColors() {
        autoEraserButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        autoEraseText.setTextColor(getResources().getColor(R.color.unsel_color));

        eraserButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        eraserText.setTextColor(getResources().getColor(R.color.unsel_color));

        repairButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        repairText.setTextColor(getResources().getColor(R.color.unsel_color));

        zoomButton.setColorFilter(getResources().getColor(R.color.unsel_color));
        zoomText.setTextColor(getResources().getColor(R.color.unsel_color));
    }
}
