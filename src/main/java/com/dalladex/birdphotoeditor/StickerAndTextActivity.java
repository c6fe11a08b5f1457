/*
 * Loads one image from a directory named in the launching intent and shows it in an image view
 * that the user can pan, zoom and rotate with touch gestures. Text items and stickers are layered
 * on top of it in a shared layout. The font, colour, shadow, alignment, bold, underline and size
 * controls all act on the static sTextItem, which is the one text item currently targeted. Each
 * effect redraws the decoded original into a fresh bitmap, runs one filter over that copy and
 * displays the result. Two grid adapters fill the sticker and background pickers from drawable
 * resources looked up by name from the position. Ads are requested in onCreate, and the bitmap
 * fields are recycled in onDestroy.
 */
package com.dalladex.birdphotoeditor;

import util.IconTintHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import curves.CurvePoint;
import effects.ColorTintFilter;
import effects.CurveFilter;
import effects.GrayscaleFilter;
import effects.InvertFilter;
import effects.SaturationFilter;
import viewutil.FontHelper;
import app.editor.AlignCenterListener;
import app.editor.AlignRightListener;
import app.editor.AlignRightTintClickListener;
import app.editor.ActionClickListener;
import app.editor.ActiveTextSizeSeekListener;
import app.editor.ApplyFormatListener;
import app.editor.ButtonVisibilityClickListener;
import app.editor.CloseActivityListener2;
import app.editor.FilterToggleClickListener;
import app.editor.HideViewListener;
import app.editor.NativeAdLoadedListener;
import app.editor.NoOpTouchCallback;
import app.editor.PanelToggleListener;
import app.editor.SaveImageClickListener;
import app.editor.ShadowSeekListener2;
import app.editor.StickerSelectionListener;
import app.editor.StickerTouchListener;
import app.editor.TextInputDialog;
import app.editor.TextToolbarClickListener;
import app.editor.ToggleVisibilityClickListener;
import app.editor.ToggleVisibilityClickListener2;
import app.editor.ToolbarClickListener;
import app.editor.UnderlineToggleListener;
import processing.BitmapFilter;
import sticker.StickerTextCallback;
import sticker.StickerView;

/**
 * Keeps the screen's state in public fields. The listener objects built in onCreate receive this
 * activity as an argument. onCreate loads the image and wires the views, touches on the image
 * drive a matrix, the text controls act on sTextItem, and setEffect swaps the bitmap shown in
 * mainImageView.
 */
public class StickerAndTextActivity extends AppCompatActivity {
    public String currentBgName = "independance_bg";
    /**
     * A final reference to this activity, passed to Glide.with in both adapters, so image loads
     * there are bound to this activity.
     */
    public final StickerAndTextActivity activityRef = this;
    public NativeAd nativeAd;
    public TextView backgroundLabel;
    public ImageButton backgroundBtn;
    public RecyclerView bgRecycler;
    public RelativeLayout bgPanel;
    public BackgroundAdapter bgAdapter;
    public RelativeLayout dialogBoxLayout;
    public ImageButton effectBtn;
    public TextView effectLabel;
    /**
     * The sticker currently in edit mode, or null. Touches on the image and resetBottomBar take it
     * out of edit mode but leave the field pointing at it.
     */
    public StickerView activeSticker;
    public ImageButton stickerBtn;
    public TextView stickerLabel;
    public ProgressDialog progressDialog;
    public Uri savedImageUri;
    /**
     * Both lists are created empty in onCreate. textViews receives each text item added by the
     * add-text button, in creation order, and nothing in this class removes entries from it.
     */
    public ArrayList<View> stickerViews;
    public TextView textLabel1;
    public TextView textLabel2;
    public TextView textLabel3;
    public TextView textLabel4;
    public TextView textLabel5;
    public Button noBtn;
    public TextView addTextLabel;
    public TextView saveLabel;
    public Button yesBtn;
    public TextInputDialog textInputDialog;
    public ArrayList<View> textViews;
    /**
     * Read by apply_format when the underline button is handled. The handler only calls
     * setUnderline while this is false.
     */
    public boolean isUnderlined = false;

    /**
     * Static layout that holds the main image, and the parent to which each new text item is
     * added. Because it is static it is shared by every instance and is reassigned by each
     * onCreate.
     */
    public static RelativeLayout sImageLayout;
    public StickerAdapter stickerAdapter;
    public RecyclerView stickerRecycler;
    public RelativeLayout stickerPanel;
    public ImageButton effectImageBtn;
    public HorizontalScrollView effectScroll;
    static {
        // Runs once when the class is first initialised, before any instance exists. If the native
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
        // fails to load.
        System.loadLibrary("NativeImageProcessor");
    }
    public RelativeLayout topLayout;
    /**
     * The single text item that the font, colour, shadow, alignment, bold, underline and size
     * controls act on. It is null until the add-text button creates one, onCreate clears it, and
     * each new text replaces it. applyShadowColor, applycolor and apply_format return early while
     * it is null.
     */
    public static StickerTextCallback sTextItem;
    public LinearLayout modifyTextLayout;
    public LinearLayout formatLayout;
    public AdView adView;
    public ImageButton shadowBtn;
    public ImageButton textFontBtn;
    public ImageButton fontAlignBtn;
    public ImageButton textColorsBtn;
    public ImageButton textSizeBtn;
    public ImageButton rightAlignBtn;
    public ImageButton leftAlignBtn;
    public ImageButton centerAlignBtn;
    public ImageButton boldBtn;
    public ImageButton underlineBtn;
    public HorizontalScrollView shadowColorScroll;
    public HorizontalScrollView colorScroll;
    public HorizontalScrollView fontScroll;
    public RelativeLayout shadowSeekLayout;
    public RelativeLayout textSizeSeekLayout;
    public SeekBar shadowSeekBar;
    public SeekBar textSizeSeekBar;
    /**
     * Shadow width passed with every colour choice in applyShadowColor. It is refreshed from the
     * item each time the add-text button creates a text.
     */
    public int shadowWidth = 0;
    /**
     * Font preview buttons. onCreate gives each one the typeface of one asset file, and applyFonts
     * maps the same button id back to the same file, so the two lists must change together.
     */
    public Button fontButton1, fontButton2, fontButton3, fontButton4, fontButton5, fontButton6, fontButton7,
            fontButton8, fontButton9, fontButton10, fontButton12, fontButton13, fontButton14, fontButton15,
            fontButton17, fontButton18, fontButton19, fontButton21, fontButton22, fontButton23, fontButton24,
            fontButton25, fontButton26, fontButton27, fontButton28, fontButton29, fontButton30, fontButton31,
            fontButton32, fontButton33, fontButton34;
    /**
     * The font button currently shown with the transparency_bg highlight, or null before the first
     * choice. The next choice, or resetTextOptionTabs, clears its background.
     */
    public Button fontSelectedBtn;
    /**
     * Typeface last applied to sTextItem. The bold toggle reapplies it with BOLD or NORMAL, and
     * updateFormatButtons reloads it from the item.
     */
    public Typeface currentTypeface;
    public int shadowColor;
    /**
     * boldState and boldOn change together in apply_format: 1 and true while bold is on, 0 and
     * false while it is off. applyFonts reads boldState so that a newly chosen font keeps the bold
     * style.
     */
    public int boldState = 0;
    public int defaultTextSize = 10;
    public boolean boldOn = false;
    /**
     * Circle buttons marking the current shadow colour and text colour. The chosen one gets the
     * shape_effect_btn background, and the one chosen before it is cleared.
     */
    public CircleButton shadowSelectedBtn;
    public CircleButton colorSelectedBtn;

    public ImageView secondaryImageView;
    /**
     * Matrix written only by StickerScaleListener, which replaces the main image's matrix with a
     * plain scale.
     */
    public Matrix scaleMatrix;
    public ImageView mainImageView;
    /**
     * originalBitmap is the decoded input, and filters do not touch it. workingBitmap starts as
     * that same object, and each effect replaces it with a fresh copy drawn from the original.
     * effectBitmap and lastBitmap both point to the latest filter result.
     */
    public Bitmap originalBitmap, workingBitmap, effectBitmap, lastBitmap;
    public final Handler uiHandler = new Handler();
    public AdLoader adLoader;
    public int selectedItem;
    public RelativeLayout.LayoutParams unusedParams;
    public ImageButton saveBtn;
    public ImageButton addTextBtn;


    /**
     * Sets up in a fixed order: ads, view lookups, text-tool listeners, font previews, then the
     * image. The image must be decoded before resetImageMatrix, which reads its width. If the file
     * cannot be opened, the activity finishes and returns before the gesture detectors and
     * bottom-bar listeners are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A text of an earlier screen is not on this one.
        sTextItem = null;
        setContentView(R.layout.stickerandtext_activity);
        // Scans every network the ConnectivityManager reports and stops at the first one in the
        // CONNECTED state. A null manager or a null array leaves netStat false, which skips the
        // native ad.
        ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean netStat = false;
        if (con != null) {
            NetworkInfo[] infos = con.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        netStat = true;
                        break;
                    }
                }
            }
        }
        // The native ad is only requested when a connected network was found. Its result goes to
        // NativeAdLoadedListener, which is built with this activity.
        if(netStat){
            String adUnitId = getResources().getString(R.string.exit_native_ad);
            AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
            builder.forNativeAd(new NativeAdLoadedListener(this));
            builder.withAdListener(new NoOpTouchCallback());
            try {
                // Native ad options are set through the builder's delegate, and that call can
                // throw RemoteException. The error is logged, and the loader is still built and
                // loaded, without those options.
                builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
            } catch (RemoteException e) {
                AdsLog.error("Failed to specify native ad options", e);
            }
            adLoader = builder.build();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // The request is made by passing the unconfigured builder straight to the AdRequest
            // constructor, so it carries no keywords or extras.
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adLoader.loadAd(adRequest);

        }
        // Unlike the native ad, the banner is requested whatever the network state.
        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
        // Each field number matches its button id number, and applyFonts switches on the same ids.
        fontButton1= findViewById(R.id.btn1);
        fontButton2 = findViewById(R.id.btn2);
        fontButton3= findViewById(R.id.btn3);
        fontButton4= findViewById(R.id.btn4);
        fontButton5= findViewById(R.id.btn5);
        fontButton6= findViewById(R.id.btn6);
        fontButton7= findViewById(R.id.btn7);
        fontButton8= findViewById(R.id.btn8);
        fontButton9= findViewById(R.id.btn9);
        fontButton10= findViewById(R.id.btn10);
        fontButton12= findViewById(R.id.btn12);
        fontButton13= findViewById(R.id.btn13);
        fontButton14= findViewById(R.id.btn14);
        fontButton15= findViewById(R.id.btn15);
        fontButton17= findViewById(R.id.btn17);
        fontButton18= findViewById(R.id.btn18);
        fontButton19= findViewById(R.id.btn19);
        fontButton21= findViewById(R.id.btn21);
        fontButton22 = findViewById(R.id.btn22);
        fontButton23 = findViewById(R.id.btn23);
        fontButton24 = findViewById(R.id.btn24);
        fontButton25= findViewById(R.id.btn25);
        fontButton26= findViewById(R.id.btn26);
        fontButton27 = findViewById(R.id.btn27);
        fontButton28 = findViewById(R.id.btn28);
        fontButton29 = findViewById(R.id.btn29);
        fontButton30 = findViewById(R.id.btn30);
        fontButton31 = findViewById(R.id.btn31);
        fontButton32 = findViewById(R.id.btn32);
        fontButton33 = findViewById(R.id.btn33);
        fontButton34 = findViewById(R.id.btn34);
        // Text tool views: the tab buttons, the format buttons, the five tab labels that
        // resetTextOptionTabs tints, and the three scroll strips and two seek bar rows that
        // hideTextOptionPanels hides.
        modifyTextLayout = findViewById(R.id.linearModifytextButton);
        formatLayout = findViewById(R.id.formatAllignment);
        shadowBtn = findViewById(R.id.shadowbtnID);
        textSizeBtn = findViewById(R.id.textSizeBtn);
        textFontBtn = findViewById(R.id.textFont);
        fontAlignBtn = findViewById(R.id.fontalligment);
        textColorsBtn = findViewById(R.id.textColors);
        rightAlignBtn = findViewById(R.id.right_align);
        leftAlignBtn = findViewById(R.id.leftAlign);
        centerAlignBtn = findViewById(R.id.center_align);
        boldBtn= findViewById(R.id.bold);
        underlineBtn= findViewById(R.id.underline);
        textLabel1= findViewById(R.id.text1);
        textLabel2= findViewById(R.id.text2);
        textLabel3= findViewById(R.id.text3);
        textLabel4= findViewById(R.id.text4);
        textLabel5 = findViewById(R.id.text5);

        shadowColorScroll= findViewById(R.id.shadowColorTextScroll);
        colorScroll = findViewById(R.id.colorTest);
        fontScroll= findViewById(R.id.fontTextScroll);
        shadowSeekLayout = findViewById(R.id.relativeShadowseekbar1);
        textSizeSeekLayout= findViewById(R.id.relativetextsizeseekbar);
        shadowSeekBar= findViewById(R.id.seekShadowColor);
        textSizeSeekBar= findViewById(R.id.textSizeSeekBar);

        topLayout= findViewById(R.id.top);
        // Assigned to the static field. New text items are added to this layout, and
        // StickerTouchListener receives its touches.
        sImageLayout = findViewById(R.id.imageLayout);
        mainImageView= findViewById(R.id.imgView3);
        secondaryImageView= findViewById(R.id.imgView4);
        backgroundBtn= findViewById(R.id.background_btn);
        backgroundLabel= findViewById(R.id.backgroundText);
        effectBtn= findViewById(R.id.effect);
        effectLabel= findViewById(R.id.effectText);

        stickerBtn= findViewById(R.id.sticker);
        stickerLabel= findViewById(R.id.stickerText);
        addTextBtn= findViewById(R.id.addText);
        addTextLabel= findViewById(R.id.textText);
        saveBtn= findViewById(R.id.save);
        saveLabel= findViewById(R.id.saveText);
        effectImageBtn= findViewById(R.id.effectimage1);

        effectScroll = findViewById(R.id.effectScroll);
        stickerPanel = findViewById(R.id.scrollViewImages);
        stickerRecycler= findViewById(R.id.recyclerview_stickers);
        // Three-column sticker grid. StickerAdapter sizes each cell to a third of the screen width
        // to match.
        stickerAdapter = new StickerAdapter();
        GridLayoutManager stickerLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerRecycler.setAdapter(stickerAdapter);

        bgPanel= findViewById(R.id.scrollViewImagesBg);
        bgRecycler= findViewById(R.id.recyclerview_bg);
        // Two-column background grid. BackgroundAdapter sizes each cell to half the screen width
        // and half the screen height.
        bgAdapter = new BackgroundAdapter(this);
        GridLayoutManager bgLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        bgRecycler.setLayoutManager(bgLayoutManager);
        bgRecycler.setAdapter(bgAdapter);
        textViews = new ArrayList<>();
        // The text input dialog is created once here, with this activity.
        textInputDialog = new TextInputDialog(this);
        stickerViews = new ArrayList<>();
        // Each text tab gets a listener object built with this activity, so the listener can reach
        // the public fields above.
        shadowBtn.setOnClickListener(new TextToolbarClickListener(this));
        textFontBtn.setOnClickListener(new ButtonVisibilityClickListener(this));
        fontAlignBtn.setOnClickListener(new FilterToggleClickListener(this));
        textColorsBtn.setOnClickListener(new ToggleVisibilityClickListener2(this));
        textSizeBtn.setOnClickListener(new ToggleVisibilityClickListener(this));
        // SRC_IN replaces the colour of the track and the thumb with sel_color while keeping their
        // own alpha, so both seek bars show the selection colour.
        shadowSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        shadowSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        // Both seek bar listeners are built with this activity. updateFormatButtons sets these
        // bars' progress from the current text item.
        shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener2(this));
        textSizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        textSizeSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        textSizeSeekBar.setOnSeekBarChangeListener(new ActiveTextSizeSeekListener(this));
        // apply_format also switches on these same ids for alignment, bold and underline.
        rightAlignBtn.setOnClickListener(new AlignRightTintClickListener(this));
        leftAlignBtn.setOnClickListener(new AlignCenterListener(this));
        centerAlignBtn.setOnClickListener((new AlignRightListener(this)));
        boldBtn.setOnClickListener(new ApplyFormatListener(this));
        underlineBtn.setOnClickListener(new UnderlineToggleListener(this));
        // Each preview button is drawn in the font it selects. The asset paths must match those in
        // applyFonts, because the preview and the applied font are loaded separately.
        FontHelper.applyFont(this, "fonts/ALGER.TTF", fontButton1);
        FontHelper.applyFont(this, "fonts/arialbd.ttf", fontButton2);
        FontHelper.applyFont(this, "fonts/arizonia_regular_0.ttf", fontButton3);
        FontHelper.applyFont(this, "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF", fontButton4);
        FontHelper.applyFont(this, "fonts/BELL.TTF", fontButton5);
        FontHelper.applyFont(this, "fonts/BELLB.TTF", fontButton6);
        FontHelper.applyFont(this, "fonts/BELLI.TTF", fontButton7);
        FontHelper.applyFont(this, "fonts/bernhc.TTF", fontButton8);
        FontHelper.applyFont(this, "fonts/broadw.TTF", fontButton9);
        FontHelper.applyFont(this, "fonts/brushsci.TTF", fontButton10);
        FontHelper.applyFont(this, "fonts/castelar.TTF", fontButton12);
        FontHelper.applyFont(this, "fonts/dancingScript-Regular.otf", fontButton13);
        FontHelper.applyFont(this, "fonts/forte.TTF", fontButton14);
        FontHelper.applyFont(this, "fonts/Hugs & Kisses xoxo Demo.ttf", fontButton15);
        FontHelper.applyFont(this, "fonts/magnet.TTF", fontButton17);
        FontHelper.applyFont(this, "fonts/misteral.TTF", fontButton18);
        FontHelper.applyFont(this, "fonts/rage.TTF", fontButton19);
        FontHelper.applyFont(this, "fonts/SCRIPTBL.TTF", fontButton21);
        FontHelper.applyFont(this, "fonts/showg.TTF", fontButton22);
        FontHelper.applyFont(this, "fonts/Sofia-Regular.otf", fontButton23);
        FontHelper.applyFont(this, "fonts/ufonts.com_matura-mt-script-capitals.ttf", fontButton24);
        FontHelper.applyFont(this, "fonts/VINERITC.TTF", fontButton25);
        FontHelper.applyFont(this, "fonts/VIVALDII.TTF", fontButton26);
        FontHelper.applyFont(this, "fonts/VLADIMIR.TTF", fontButton27);
        FontHelper.applyFont(this, "fonts/harangton.TTF", fontButton28);
        FontHelper.applyFont(this, "fonts/GIGI.TTF", fontButton29);
        FontHelper.applyFont(this, "fonts/Mathlete-Bulky.otf", fontButton30);
        FontHelper.applyFont(this, "fonts/MTCORSVA.TTF", fontButton31);
        FontHelper.applyFont(this, "fonts/NIAGENG.TTF", fontButton32);
        FontHelper.applyFont(this, "fonts/BOD_BLAR.TTF", fontButton33);
        FontHelper.applyFont(this, "fonts/mtscriptcapitals.ttf", fontButton34);
        // Touches on the shared image layout go to StickerTouchListener. The main image view gets
        // its own listener further down.
        sImageLayout.setOnTouchListener(new StickerTouchListener(this));
        // The extra holds a directory path, and the image is read from temp_img.png inside it. If
        // the extra is missing, File receives a null parent and resolves temp_img.png as a
        // relative path.
        String imageUri = getIntent().getStringExtra("imageToShare-uri");
        System.out.println("########IIIIIIII image notnull" + imageUri);
        try {
            File file = new File(imageUri, "temp_img.png");
            // decodeStream returns null when the bytes are not a decodable image. A missing file
            // ends the screen, as resetImageMatrix reads the bitmap's width a few lines below.
            FileInputStream in = new FileInputStream(file);
            this.originalBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            // Any read error, including a missing file, finishes the activity and leaves onCreate
            // at once, so nothing below runs.
            finish();
            e.printStackTrace();
            return;
        }
        // Until an effect is chosen, workingBitmap is the same object as originalBitmap, not a
        // copy.
        mainImageView.setImageBitmap(this.originalBitmap);
        workingBitmap = this.originalBitmap;
        // Places the image at scale 1 with its top-left corner at the view origin. It also seeds
        // focusX, focusY, scaleFactor and rotation for the gesture code.
        resetImageMatrix();
        // --------------------------------------> image zoom in; out; rotate
        mainImageView.setOnTouchListener(imageTouchListener);
        // These four detectors are fed by imageTouchListener on every event. Their listeners only
        // change the gesture fields, and imageTouchListener turns those fields into the matrix.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ZoomListener());
        moveDetector = new MoveGestureDetector(getApplicationContext(), new FocusMoveListener());
        rotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());

        scaleMatrix = new Matrix();
        new ScaleGestureDetector(this, new StickerScaleListener());

        // onCreate runs on the UI thread, so runOnUiThread runs the setup task at once rather than
        // posting it for later.
        runOnUiThread(new StickerListSetupTask(this));
        yesBtn= findViewById(R.id.yes);
        noBtn= findViewById(R.id.no);
        // The exit confirmation stays hidden until back is pressed with no panel open. The yes
        // button goes to CloseActivityListener2 and the no button to HideViewListener.
        dialogBoxLayout= findViewById(R.id.DialogBoxLayout);
        dialogBoxLayout.setVisibility(View.INVISIBLE);
        yesBtn.setOnClickListener(new CloseActivityListener2(this));
        noBtn.setOnClickListener(new HideViewListener(this));
        // The background, effect and sticker buttons each get a listener that holds this activity.
        // The add-text and save buttons are wired below.
        backgroundBtn.setOnClickListener(new ActionClickListener(0,this));
        effectBtn.setOnClickListener(new PanelToggleListener(this));
        stickerBtn.setOnClickListener(new ToolbarClickListener(this));

        // Toggles the text panel. Each tap that opens the panel creates a new text item and makes
        // it the target, and a tap that closes the panel creates nothing.
        addTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears tab tints, font highlights and open option panels, and hides the sticker
                // panel, so that only the text panel state is decided below.
                resetBottomBar();
                resetTextOptionTabs();
                hideTextOptionPanels();
                stickerPanel.setVisibility(View.INVISIBLE);
                if (modifyTextLayout.getVisibility() == View.VISIBLE) {
                    modifyTextLayout.setVisibility(View.INVISIBLE);
                } else {
                    modifyTextLayout.setVisibility(View.VISIBLE);
                    // Hides the handles of the previous target before it is replaced. That item
                    // stays in the layout and in textViews.
                    if (sTextItem != null)
                        sTextItem.setControlItemsHidden(true);
                    final StickerTextCallback textItem;
                    textItem = new StickerTextCallback(getApplicationContext());
                    textItem.setText("Double tap to Edit");
                    // The BELL typeface and the colour are applied twice and then overridden with
                    // Typeface.DEFAULT below. A new text therefore ends with the default typeface,
                    // opaque black, and size 24.
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                    textItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                    textItem.setTextColor(Color.BLACK);
                    textItem.applyShadow(Color.WHITE, 0);
                    textItem.setTextSize(24);
                    textItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                    textItem.setTextColor(Color.BLACK);
                    sTextItem = textItem;
                    textSizeSeekBar.setProgress(0);
                    // Reads the shadow values back from the item, so applyShadowColor starts from
                    // the item's own width.
                    shadowColor = textItem.getShadowColor();
                    shadowWidth = textItem.getShadowWidth();
                    shadowSeekBar.setProgress(0);

                    currentTypeface = Typeface.DEFAULT;
                    textItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                    textItem.setTextColor(Color.BLACK);
                    shadowColor = textItem.getShadowColor();
                    shadowWidth = textItem.getShadowWidth();
                    textSizeSeekBar.setProgress(0);
                    // Must follow the assignment to sTextItem, because updateFormatButtons reads
                    // that field. It sets the format tints and both seek bars from the new item.
                    updateFormatButtons();
                    // The listener receives both the activity and this item, so it can act on the
                    // item it was created for.
                    textItem.setOperationListener(new StickerSelectionListener(StickerAndTextActivity.this, textItem));
                    // Each new text is added at 300 by 300 pixels, centred in the image layout.
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    sImageLayout.addView(textItem, params);
                    textViews.add(textItem);
                    // Marks the add-text tab as active with sel_color, after resetBottomBar turned
                    // it white.
                    IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.sel_color, addTextLabel);
                }
            }
        });
        saveBtn.setOnClickListener(new SaveImageClickListener(this));
    }

    /**
     * Handles every touch on the main image. It first takes any sticker or text out of edit mode
     * and closes all panels. It then feeds the event to the gesture detectors and rebuilds the
     * image matrix from the fields they update.
     */
    public final View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        @SuppressLint("LongLogTag")
        @Override
        public final boolean onTouch(View v, MotionEvent me) {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            if (sTextItem != null) {
                sTextItem.setControlItemsHidden(true);
            }
            resetBottomBar();
            effectScroll.setVisibility(View.INVISIBLE);
            resetBottomBar();
            resetTextOptionTabs();
            hideTextOptionPanels();
            modifyTextLayout.setVisibility(View.INVISIBLE);
            stickerPanel.setVisibility(View.INVISIBLE);
            // resetBottomBar turned every label white; the add-text label is then set to
            // unsel_color.
            IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.unsel_color, addTextLabel);

            try {
                // Each detector sees every event. Their listeners update scaleFactor, focusX,
                // focusY and rotation before the matrix below is built from them.
                scaleDetector.onTouchEvent(me);
                moveDetector.onTouchEvent(me);
                rotateDetector.onTouchEvent(me);
                gestureDetector.onTouchEvent(me);
                // The matrix is rebuilt from scratch on each event: scale, then rotate around the
                // centre of the scaled image, then move that centre onto the focus. Example: an
                // 800 by 600 image at scale 2 has its centre at (800, 600). With the focus at
                // (400, 300), the translation is (-400, -300), so the centre lands on (400, 300).
                float cxx = imageWidth * scaleFactor / 2;
                float cyy = imageHeight * scaleFactor / 2;
                matrix.reset();
                matrix.postScale(scaleFactor, scaleFactor);
                matrix.postRotate(rotation, cxx, cyy);
                matrix.postTranslate((focusX - cxx), (focusY - cyy));
                // v is the main image view, the only view this listener is attached to in
                // onCreate.
                ImageView view = (ImageView) v;
                view.setImageMatrix(matrix);
            } catch (Exception e) {
                // a failed gesture update leaves the image as it is
            }

            // Returning true marks the touch as handled, so this view keeps receiving the later
            // move and up events of the gesture.
            return true;
        }
    };

    /**
     * Gesture state shared by the detectors' listeners, imageTouchListener and resetImageMatrix.
     */
    public ScaleGestureDetector scaleDetector;
    public MoveGestureDetector moveDetector;
    public RotateGestureDetector rotateDetector;
    /**
     * Rebuilt by imageTouchListener and replaced by resetImageMatrix; it is the matrix set on the
     * main image.
     */
    public Matrix matrix = new Matrix();
    /**
     * Where the centre of the scaled image is placed, in view coordinates. FocusMoveListener adds
     * drag deltas to it.
     */
    public float focusX = 0.0f, focusY = 0.0f;
    /**
     * Rotation in degrees, applied around the centre of the scaled image.
     */
    public float rotation = 0;
    /**
     * Size of originalBitmap, read in resetImageMatrix. imageTouchListener uses it to find the
     * image centre.
     */
    public int imageWidth, imageHeight;
    /**
     * Kept between 0.1 and 10 by ZoomListener.
     */
    public float scaleFactor = 1.f;

    public GestureDetector gestureDetector;
    /**
     * Multiplies the running scale by the detector's factor for this step, then clamps it.
     * Example: 8 times a step of 1.5 is 12, which is clamped to 10. 0.2 times 0.4 is 0.08, which
     * is raised to 0.1.
     */
    public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            scaleFactor *= scale;
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));
            return true;
        }
    }

    /**
     * Adds the detector's focus movement since the last event to the focus, so a drag moves the
     * image centre by the same distance.
     */
    public final class FocusMoveListener extends MoveGestureDetector.MoveGestureListener {
        @Override
        public final void onMove(MoveGestureDetector detector) {
            PointF d = detector.focusDelta;
            focusX += d.x;
            focusY += d.y;
            System.out.println("################# mFocusX " + focusX);
            System.out.println("################# mFocusY " + focusY);
        }
    }

    /**
     * Subtracts the degrees reported by the detector from the running rotation.
     */
    public final class RotateListener extends RotateGestureDetector.OnRotateListener {
        @Override
        public final void onRotate(RotateGestureDetector detector) {
            float mRotationDegrees = detector.getRotationDegrees();
            rotation -= mRotationDegrees;
        }
    }

    /**
     * onDown returns true, marking the down event as handled. A double tap restores the starting
     * matrix.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener  {

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            System.out.println("####### on Double tap");
            resetImageMatrix();
            mainImageView.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * Resets to scale 1 and rotation 0, with the focus at the image centre, so the translation
     * works out to zero. Example: an 800 by 600 bitmap gives a focus of (400, 300) and cx, cy of
     * (800, 600), so newX = 400 - 400 = 0 and newY = 0. It reads originalBitmap, so it must not
     * run before the bitmap is decoded.
     */
    public final void resetImageMatrix() {
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        focusX = originalBitmap.getWidth() / 2f;
        focusY = originalBitmap.getHeight() / 2f;
        scaleFactor = 1f;
        rotation = 0;
        // A new Matrix replaces the field, so the reset below acts on an identity matrix.
        matrix = new Matrix();
        matrix.reset();
        float cx = imageWidth * scaleFactor;
        float cy = imageHeight * scaleFactor;
        matrix.postScale(scaleFactor, scaleFactor);

        float newX = (focusX - (cx / 2));
        float newY = (focusY - (cy / 2));
        System.out.println(" newX " + newX + " newY " + newY);
        matrix.postTranslate(newX, newY);
        mainImageView.setImageMatrix(matrix);
    }

    /**
     * Clamps each step's factor to between 0.1 and 0.5, sets scaleMatrix to that scale alone, with
     * no rotation or translation, and puts it on the main image.
     */
    public final class StickerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 0.5f));

            scaleMatrix.setScale(scale, scale);
            mainImageView.setImageMatrix(scaleMatrix);
            return true;
        }
    }
    // ...............TEXT EDITING..................




    public void applyFonts(View view) {
        // Applies the font of the clicked button to sTextItem. Each case loads its asset into
        // currentTypeface and applies it as BOLD when boldState is 1, NORMAL otherwise. It then
        // moves the highlight from the previous font button to this one. An id that matches no
        // case changes nothing.
        switch (view.getId()) {

            case R.id.btn1:
                // createFromAsset builds a new Typeface from the asset on each tap. It is kept in
                // currentTypeface so that the bold toggle can reapply it.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                System.out.println("RTERYYHTJ"+ boldState);
                // boldState carries the bold choice over to the new font: 1 keeps bold, and any
                // other value gives normal.
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                // The previous button's background is cleared with resource 0 before this button
                // gets transparency_bg. On the first choice there is no previous button to clear.
                if (fontSelectedBtn != null)
                {
                    fontSelectedBtn.setBackgroundResource(0);
                }
                // The view is cast to Button; the ids in this switch belong to the font buttons
                // looked up in onCreate.
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn2:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null)
                {
                    fontSelectedBtn.setBackgroundResource(0);
                     }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn3:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null)
                { fontSelectedBtn.setBackgroundResource(0);
                }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn4:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn5:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                     }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn6:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null)
                { fontSelectedBtn.setBackgroundResource(0);
                }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn7:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn8:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                     }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn9:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                       }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn10:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                      }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn12:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn13:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                     }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn14:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                     }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn15:
                // This asset name contains spaces and an ampersand and is used exactly as written.
                // It must match the path given to FontHelper in onCreate.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn17:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn18:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn19:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;

            case R.id.btn21:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn22:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn23:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn24:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn25:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn26:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn27:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn28:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn29:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if(boldState == 1){
                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                    }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn30:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null) {
                    fontSelectedBtn.setBackgroundResource(0);
                       }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn31:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null) {
                    fontSelectedBtn.setBackgroundResource(0);
                      }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn32:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if(boldState == 1){
                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else {

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null) {
                    fontSelectedBtn.setBackgroundResource(0);
                   }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn33:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if(boldState == 1){
                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else {

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null)
                {
                    fontSelectedBtn.setBackgroundResource(0);
                   }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
            case R.id.btn34:
                // The last font case. The same path is used in onCreate for the preview button.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if(boldState == 1){

                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{

                    sTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (fontSelectedBtn != null){
                    fontSelectedBtn.setBackgroundResource(0);
                 }
                fontSelectedBtn = (Button) view;
                fontSelectedBtn.setBackgroundResource(R.drawable.transparency_bg);
                break;
        }
    }






    /**
     * Sets the shadow colour of sTextItem and moves the circle highlight; it does nothing while no
     * text exists. Every case passes the same shadowWidth, so choices differ only in colour.
     */
    public void applyShadowColor(View view){
        if(sTextItem == null)
            return;
        switch (view.getId()){
            case R.id.shadow_color1:
                // The first swatch uses the Color.WHITE constant; the rest parse hex strings with
                // Color.parseColor.
                sTextItem.applyShadow(Color.WHITE, shadowWidth);
                // Clears the previous swatch's background before this one gets shape_effect_btn.
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                 }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color2:
                sTextItem.applyShadow(Color.parseColor("#045392"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                     }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color3:
                sTextItem.applyShadow(Color.parseColor("#07AEC4"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                        }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color4:
                sTextItem.applyShadow(Color.parseColor("#000000"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                      }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color5:
                sTextItem.applyShadow(Color.parseColor("#CEB903"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color6:
                sTextItem.applyShadow(Color.parseColor("#043B66"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                  }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color7:
                sTextItem.applyShadow(Color.parseColor("#424242"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                       }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color8:
                sTextItem.applyShadow(Color.parseColor("#9E9E9E"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color9:
                sTextItem.applyShadow(Color.parseColor("#E91E63"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color10:
                sTextItem.applyShadow(Color.parseColor("#d50000"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                   }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color11:
                sTextItem.applyShadow(Color.parseColor("#18FFFF"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color12:
                sTextItem.applyShadow(Color.parseColor("#1E32F7"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                 }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color13:
                sTextItem.applyShadow(Color.parseColor("#BA68C8"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                      }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color14:
                sTextItem.applyShadow(Color.parseColor("#FF5722"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color15:
                sTextItem.applyShadow(Color.parseColor("#055008"), shadowWidth);
                if (shadowSelectedBtn != null) {
                    shadowSelectedBtn.setBackgroundResource(0);                    }
                shadowSelectedBtn = (CircleButton) view;
                shadowSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
        }

    }

    /**
     * Sets the text colour of sTextItem and moves the colour highlight; it returns at once while
     * no text exists. Each colour is given either as a six-digit hex string or through Color.argb
     * with alpha 255, so every choice is fully opaque.
     */
    public void applycolor(View view) {
        if(sTextItem == null)
            return;
        switch (view.getId()) {
            case R.id.color1_indian_red:
                sTextItem.setTextColor(Color.parseColor("#000000"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                     }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color9:
                // Color.argb takes alpha first. The 255 makes the colour opaque, and the other
                // three are red, green and blue, each from 0 to 255.
                sTextItem.setTextColor(Color.argb(255, 142, 142, 56));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color8:
                sTextItem.setTextColor(Color.argb(255, 113, 113, 198));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color7:
                sTextItem.setTextColor(Color.argb(255, 142, 56, 142));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                    }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color6:
                sTextItem.setTextColor(Color.argb(255, 255, 0, 255));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color5:
                sTextItem.setTextColor(Color.parseColor("#1A37DF"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                    }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color4:
                sTextItem.setTextColor(Color.argb(255, 0, 255, 255));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                        }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color3:
                sTextItem.setTextColor(Color.argb(255, 255, 0, 0));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                     }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color2:
                sTextItem.setTextColor(Color.argb(255, 255, 255, 0));
                if (colorSelectedBtn != null)
                { colorSelectedBtn.setBackgroundResource(0);                    }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color10:
                sTextItem.setTextColor(Color.argb(255, 198, 113, 113));
                if (colorSelectedBtn != null)
                { colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color11:
                sTextItem.setTextColor(Color.argb(255, 255, 165, 0));
                if (colorSelectedBtn != null)
                {
                    colorSelectedBtn.setBackgroundResource(0);                        }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color12:
                sTextItem.setTextColor(Color.parseColor("#2e9f83"));
                if (colorSelectedBtn != null)
                {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color13:
                sTextItem.setTextColor(Color.parseColor("#666633"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color14:
                sTextItem.setTextColor(Color.parseColor("#ffcc66"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color15:
                sTextItem.setTextColor(Color.parseColor("#006699"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                        }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color17:
                sTextItem.setTextColor(Color.parseColor("#f58996"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                        }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color18:
                sTextItem.setTextColor(Color.parseColor("#900c3e"));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                       }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color19:
                sTextItem.setTextColor(Color.parseColor("#FFFFFF"));
                if (colorSelectedBtn != null)
                {
                    colorSelectedBtn.setBackgroundResource(0);                      }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color20:
                sTextItem.setTextColor(Color.argb(255, 176, 23, 31));
                if (colorSelectedBtn != null) {
                    colorSelectedBtn.setBackgroundResource(0);                      }
                colorSelectedBtn = (CircleButton) view;
                colorSelectedBtn.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
        }
    }
    /**
     * Handles the alignment, bold and underline buttons for sTextItem; it does nothing while no
     * text exists.
     */
    public void apply_format(View view) {
        if(sTextItem == null)
            return;

        switch (view.getId()) {
            // Alignment is passed as a Gravity constant. updateFormatButtons later reads it back
            // as an integer through getAllignmentIntValue.
            case R.id.right_align:
                sTextItem.setText_Allignment(Gravity.RIGHT);
                break;

            case R.id.center_align:
                sTextItem.setText_Allignment(Gravity.CENTER);
                break;

            case R.id.leftAlign:
                sTextItem.setText_Allignment(Gravity.LEFT);
                break;

            case R.id.bold:
                // Toggles bold. boldOn picks the branch, the typeface is reapplied with the new
                // style, and boldState is set for applyFonts. The button tint follows: sel_color
                // when on, transparency_color when off.
                if (!boldOn) {
                    sTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                    boldState = 1;
                    boldBtn.setColorFilter(getResources().getColor(R.color.sel_color));
                    boldOn = true;
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");

                } else {
                    boldOn = false;
                    sTextItem.applyTypeface(currentTypeface,Typeface.NORMAL);
                    boldState = 0;
                    boldBtn.setColorFilter(getResources().getColor(R.color.transparency_color));
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");

                }
                break;

            case R.id.underline:
                // While isUnderlined is true, taps on the underline button do nothing.
                if (!isUnderlined)
                    sTextItem.setUnderline(underlineBtn);
                break;

        }
    }

    /**
     * Hides all six text option panels: shadow colours, fonts, format, colours, text size and
     * shadow width.
     */
    public final void hideTextOptionPanels() {
        shadowColorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        formatLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        textSizeSeekLayout.setVisibility(View.INVISIBLE);
        shadowSeekLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes any text or sticker out of edit mode and turns all five bottom-bar labels white;
     * callers tint the active label afterwards.
     */
    public final void resetBottomBar() {
        if (sTextItem != null) {
            sTextItem.setControlItemsHidden(true);
        }
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }

        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.white, backgroundLabel);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.white, effectLabel);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.white, stickerLabel);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.white, addTextLabel);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.white, saveLabel);
    }

    /**
     * Clears the font highlight and tints the five text tab labels unsel_color. fontSelectedBtn
     * still refers to the old button afterwards.
     */
    public final void resetTextOptionTabs() {
        if (fontSelectedBtn != null) {
            fontSelectedBtn.setBackgroundResource(0);
        }
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.unsel_color, textLabel1);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.unsel_color, textLabel2);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.unsel_color, textLabel3);
        IconTintHelper.applyColor(StickerAndTextActivity.this, R.color.unsel_color, textLabel4);
        IconTintHelper
                .applyColor(StickerAndTextActivity.this, R.color.unsel_color, textLabel5);
    }

    /**
     * Brings the format controls in line with sTextItem. All three alignment buttons are first set
     * to unsel_color. Values 1, 2 and 3 then light left, centre and right, while 0 or any other
     * value leaves all three unlit. Example: a value of 2 lights only centerAlignBtn.
     */
    public final void updateFormatButtons() {
        rightAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
        centerAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
        leftAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
        // Precondition: sTextItem is not null, because it is read here before the null check
        // further down.
        int allignVal = sTextItem.getAllignmentIntValue();
        System.out.println("getting align val" + allignVal);
        switch (allignVal) {
            case 0:
                break;
            case 1:
                leftAlignBtn.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            case 2:
                centerAlignBtn.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            case 3:
                rightAlignBtn.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            default:
                rightAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
                centerAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
                leftAlignBtn.setColorFilter(getResources().getColor(R.color.unsel_color));
        }
        if (sTextItem != null) {
            // Copies the item's typeface into currentTypeface, so later bold taps reapply the
            // item's own font.
            currentTypeface = sTextItem.getTypefaceFonts();
            // A getUnderlineFind value of 0 lights the underline button; any other value shows
            // transparency_color.
            if (sTextItem.getUnderlineFind() == 0) {
                underlineBtn.setColorFilter(getResources().getColor(R.color.sel_color));
            } else {
                underlineBtn.setColorFilter(getResources().getColor(R.color.transparency_color));
            }
            if (sTextItem.isBold()) {
                boldBtn.setColorFilter(getResources().getColor(R.color.sel_color));
            } else {
                boldBtn.setColorFilter(getResources().getColor(R.color.transparency_color));
            }
            // The text size is cast to int for the seek bar, so 24.7 becomes 24. SeekBar clamps
            // values that fall outside its range.
            textSizeSeekBar.setProgress((int) sTextItem.getTextSize());
            shadowSeekBar.setProgress(sTextItem.getShadowWidth());
        }
    }

    // ......... background AND effects ............



    public void setEffect(View view) {

        // Applies one effect to a fresh copy of the original, so effects do not stack. Each case
        // calls createEditBitmap, runs a one-filter list over workingBitmap, shows the result and
        // stores it in effectBitmap and lastBitmap. It then moves the highlight to that effect's
        // own button.
        ArrayList<BitmapFilter> filter;
        Bitmap filtered;
        switch (view.getId()) {
            case R.id.noeffect:
                // Shows the original again through createEditBitmap. effectBitmap and lastBitmap
                // keep the previous result.
                createEditBitmap();
                // setBackgroundColor(0) clears the previous highlight. The button for this effect
                // is then looked up and marked with buttonshape.
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.noeffect);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage1:

                // Redraws the original into a new workingBitmap, so this effect starts from the
                // unfiltered image.
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new SaturationFilter(2.3f));
                // filtered starts as the fresh copy, and each filter's result replaces it.
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            // On OutOfMemoryError, a garbage collection is requested and the
                            // filter is tried once more. If that also fails, filtered keeps its
                            // last value, which can be the unfiltered copy.
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                // effectBitmap and lastBitmap end up as the same object as the filtered result.
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage1);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage2:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.7f, 0.0f, 1f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage2);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage3:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.2f, 0.2f, 0));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage3);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage4:

                createEditBitmap();
                filter = new ArrayList<>();
                // GrayscaleFilter and InvertFilter take no arguments; the other filters receive
                // their numbers exactly as written.
                filter.add(new GrayscaleFilter());
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage4);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage5:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new InvertFilter());
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage5);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage6:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0f, 0.4f, 1f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage6);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage7:

                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.5f, 0.5f, 0.5f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage7);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage8:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(.1f, 1.0f, 0.8f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage8);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage9:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.3f, 0.5f, 0.0f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage9);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage10:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.8f, 0.0f, 0.5f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage10);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;


            case R.id.effectimage11:

                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(1f, 0.5f, 0f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage11);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);

                return;
            case R.id.effectimage12:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.0f, 0.0f, 1f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage12);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;


            case R.id.effectimage13:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(1f, 0.5f, 0));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage13);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage14:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.3f, 0.0f, 0.8f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage14);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage15:
                createEditBitmap();
                filter = new ArrayList<>();
                // CurveFilter receives three CurvePoint control points, the first at (0, 0) and
                // the last at (255, 255).
                filter.add(new CurveFilter(new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(100, 159), new CurvePoint(255, 255)}));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage15);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage16:

                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.8f, 0.0f, 0));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage16);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;


            case R.id.effectimage17:

                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new ColorTintFilter(0.0f, 0.6f, 0.0f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage17);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;

            case R.id.effectimage18:
                createEditBitmap();
                filter = new ArrayList<>();
                filter.add(new CurveFilter(new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(100, 200), new CurvePoint(255, 255)}));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage18);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            case R.id.effectimage19:
                createEditBitmap();
                filter = new ArrayList<>();
                // The same filter type as effectimage1, with a different argument.
                filter.add(new SaturationFilter(4.3f));
                filtered = workingBitmap;
                if (filtered != null) {
                    for (BitmapFilter subFilter : filter) {
                        try {
                            filtered = subFilter.process(filtered);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                filtered = subFilter.process(filtered);
                            } catch (OutOfMemoryError e2) {
                                // still out of memory: keep the bitmap as it is
                            }
                        }
                    }
                }
                effectBitmap = filtered;
                mainImageView.setImageBitmap(effectBitmap);
                lastBitmap = effectBitmap;
                effectImageBtn.setBackgroundColor(0);
                effectImageBtn = findViewById(R.id.effectimage19);
                effectImageBtn.setBackgroundResource(R.drawable.buttonshape);
                return;
            // Any other id matches no case and leaves the image, effectBitmap and the highlight
            // unchanged.
            default:
        }
    }

    /**
     * Puts originalBitmap back on the main view, then draws that view's drawable into a new
     * ARGB_8888 bitmap of the drawable's intrinsic size, stored in workingBitmap. Filters act on
     * this copy, so the original itself stays unfiltered.
     */
    public final void createEditBitmap() {
        mainImageView.setImageBitmap(originalBitmap);
        Drawable mainDrawable = mainImageView.getDrawable();
        workingBitmap = Bitmap.createBitmap(mainDrawable.getIntrinsicWidth(), mainDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        if (workingBitmap != null) {
            System.out.println("########### Bitmap not null");
        } else {
            System.out.println("########### Bitmap  null");
        }
        // The canvas writes into workingBitmap, so drawing the drawable fills the new copy.
        Canvas canvas = new Canvas(workingBitmap);
        mainDrawable.draw(canvas);

    }

    /**
     * Back closes the background panel first, showing topLayout again, and then the sticker panel.
     * With neither open, it shows the exit dialog. super.onBackPressed is not called, so back
     * never closes the screen directly.
     */
    @Override
    public final void onBackPressed() {
        if (bgPanel.getVisibility() == View.VISIBLE) {
            bgPanel.setVisibility(View.INVISIBLE);
            topLayout.setVisibility(View.VISIBLE);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.INVISIBLE);
        } else {
            dialogBoxLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Background picker with 43 cells. Each cell shows drawable bg_N for N = position + 1, loaded
     * with Glide, and a tap goes to BackgroundItemClickListener with the position.
     */
    public final class BackgroundAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final StickerAndTextActivity owner = StickerAndTextActivity.this;

        public BackgroundAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view1 = inflater.inflate(R.layout.gridframes_bg, parent, false);
            return new BackgroundViewHolder(view1);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            final BackgroundViewHolder holder = (BackgroundViewHolder) holder1;
            // Each cell is half the screen width by half the screen height. Example: a 1080 by
            // 2340 screen gives 540 by 1170 cells, and the image is the same size.
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            final int deviceWidth = displayMetrics.widthPixels;
            final int deviceHeight = displayMetrics.heightPixels;
            final int imageItemHeight = deviceHeight / 2;
            final int imageItemWidth = deviceWidth / 2;
            holder.parentLayout.getLayoutParams().height = imageItemHeight;
            holder.parentLayout.getLayoutParams().width = imageItemWidth;
            holder.itemImage.getLayoutParams().height = imageItemHeight;
            holder.itemImage.getLayoutParams().width = imageItemWidth;
            final Resources resources = getResources();
            int imageIndex = position + 1;
            String imageName;
            imageName = "bg_" + imageIndex;
            // The drawable is found by name at run time, and getIdentifier returns 0 when no
            // drawable has that name. So the count in getItemCount must match the bg_ resources.
            final int drawableResourceId = resources.getIdentifier(imageName, "drawable", getPackageName());
            Glide.with(activityRef).load(drawableResourceId).into(holder.itemImage);
            // The listener receives this adapter and the position of the tapped cell.
            holder.itemImage.setOnClickListener(new BackgroundItemClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // Positions 0 to 42 map to bg_1 to bg_43.
            return 43;
        }

        @Override
        public final int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView only reuses a holder for the
            // same position.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            // The position also serves as the item id.
            return position;
        }

        /**
         * Holds the cell layout and its image, found once when the cell is inflated.
         */
        public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
             public final RelativeLayout parentLayout;
             public final ImageView itemImage;
             public BackgroundViewHolder(@NonNull View itemView) {
                 super(itemView);
                 parentLayout = itemView.findViewById(R.id.parent_layout);
                 itemImage = itemView.findViewById(R.id.item_image);
             }
         }
     }


    /**
     * Sticker picker with 30 cells showing sticker_1 to sticker_30 by name. A tap goes to
     * StickerThumbClickListener with the position.
     */
    public final class StickerAdapter extends RecyclerView.Adapter {
        public final StickerAndTextActivity owner = StickerAndTextActivity.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.gridframeslist_sticker, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            final StickerViewHolder holder = (StickerViewHolder) holder1;
            final int deviceWidth = getResources().getDisplayMetrics().widthPixels;
            // Cells are a third of the screen width, matching the 3-column grid, and square. The
            // image inside is a quarter of the width, also square. Example: a 1080 px wide screen
            // gives 360 x 360 cells holding 270 x 270 images.
            holder.parentLayout.getLayoutParams().width = deviceWidth / 3;
            holder.parentLayout.getLayoutParams().height = holder.parentLayout.getLayoutParams().width;
            holder.itemImage.getLayoutParams().width = deviceWidth / 4;
            holder.itemImage.getLayoutParams().height = holder.itemImage.getLayoutParams().width;
            final Resources resources = getResources();
            // Position 0 maps to sticker_1. A name with no matching drawable gives resource id 0
            // from getIdentifier.
            int item = position + 1;
            final String imageName = "sticker_" + item;
            final int drawableResourceId = resources.getIdentifier(imageName, "drawable", getPackageName());
            Glide.with(activityRef).load(drawableResourceId).into(holder.itemImage);
            holder.itemImage.setOnClickListener(new StickerThumbClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // Must match the number of sticker_ drawables, because each name is built from the
            // position.
            return 30;
        }

        @Override
        public final int getItemViewType(int position) {
            // As in BackgroundAdapter, each position is its own view type, so holders are only
            // reused for the same position.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * The image field is an ImageButton, so the item_image view in this cell's layout must be
         * one.
         */
        public final class StickerViewHolder extends RecyclerView.ViewHolder {
             public final RelativeLayout parentLayout;
             public final ImageButton itemImage;

             public StickerViewHolder(@NonNull View itemView) {
                 super(itemView);
                 parentLayout = itemView.findViewById(R.id.parent_layout);
                 itemImage = itemView.findViewById(R.id.item_image);
             }
         }
     }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Recycles each non-null bitmap field after super.onDestroy. A recycled bitmap can no longer
     * be drawn, so no view may show these after this point.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }

        if (workingBitmap != null) {
            workingBitmap.recycle();
        }

        if (effectBitmap != null) {
            effectBitmap.recycle();
        }

        if (lastBitmap != null) {
            lastBitmap.recycle();
        }
    }
}
