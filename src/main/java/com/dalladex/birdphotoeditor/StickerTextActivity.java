/*
 * Hosts an editor screen that loads a saved image from a directory named in the launch intent,
 * scales it to fit above a bottom strip, and lets the user place text and stickers over it.
 * onCreate wires each toolbar icon and seek bar to a listener object that receives this activity,
 * so those listeners work through the public fields declared here, such as the binding, boldState,
 * shadowWidth and the view lists. The font, colour, shadow-colour and format handlers all act on
 * the static currentTextItem. Each of those handlers marks its chosen button by swapping the
 * button's background, and remembers that button so the next choice can clear the mark. A
 * three-column grid adapter shows fifty sticker thumbnails looked up by drawable name. Garbage
 * collection is requested throughout the lifecycle, and the cache directory is deleted shortly
 * after start and again on destroy.
 */
package com.dalladex.birdphotoeditor;

import util.TextColorHelper;
import tint.ButtonTinter;
import viewutil.FontHelper;

import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import sticker.StickerTextCallback;
import sticker.StickerView;

import app.editor.binding.BaseTextEditorBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.editor.ShadowSeekListener;
import app.editor.TextSizeSeekListener;
import app.editor.AlignRightClickListener;
import app.editor.AlignLeftClickListener;
import app.editor.AlignCenterClickListener;
import app.editor.ApplyFormatClickListener;
import app.editor.UnderlineToggleClickListener;
import app.editor.CanvasTouchListener;
import app.editor.CloseActivityListener;
import app.editor.HideEditViewListener;
import app.editor.TextInputDialog;
import app.editor.ToggleTextPanelListener;
import app.editor.AddTextListener;
import app.editor.SaveImageClickListener2;
import app.editor.ToolbarToggleClickListener;
import app.editor.BottomPanelShowListener;
import app.editor.FilterPanelShowListener;
import app.editor.ColorPanelShowListener;
import app.editor.TextPanelShowListener;

import com.google.android.gms.ads.AdRequest;

public class StickerTextActivity extends AppCompatActivity {

    /**
     * Static so the listener classes and the sticker click listener can reach the selected text
     * without holding a reference to it. onCreate sets it to null, and applycolor,
     * applyShadowColor and apply_format return early while it is null.
     */
    public static StickerTextCallback currentTextItem;

    /**
     * The font button that applyFonts last gave the transparency_bg background. applyFonts clears
     * this button's background before marking a newly pressed one, and resetButtonColors clears it
     * too.
     */
    public Button selectedFontButton;
    /**
     * The colour swatch that applycolor last ringed with shape_effect_btn. It is cleared on the
     * next valid swatch press, so only one swatch shows the ring at a time.
     */
    public CircleButton colorButton;
    /**
     * The shadow swatch last ringed by applyShadowColor. It follows the same clear-then-mark rule
     * as colorButton.
     */
    public CircleButton shadowColorButton;
    /**
     * applyShadowColor passes this value as the width with every shadow colour, so a colour change
     * keeps the width set earlier. It starts at 0.
     */
    public int shadowWidth=0;
    /**
     * Set once in onCreate from the display metrics, in pixels. density converts dp to pixels, as
     * in the 95 dp reserved below the image.
     */
    public int screenWidth;
    public int screenHeight;
    public float density;
    /**
     * 1 means bold is on and 0 means off. applyFonts reads it to choose Typeface.BOLD or NORMAL
     * when a new font is applied, and apply_format switches it together with isBold.
     */
    public int boldState=0;
    /**
     * apply_format only calls setUnderline on the current item while this is false.
     */
    public boolean isUnderlined=false;
    public int defaultTextSize = 10;
    public BaseTextEditorBinding binding;
    /**
     * Kept in step with boldState by the bold case of apply_format: true pairs with 1, false with
     * 0.
     */
    public boolean isBold=false;
    /**
     * textItems and previewViews are created in onCreate before the image is read, and both are
     * cleared in onDestroy.
     */
    public ArrayList<View> textItems;
    public ArrayList<View> previewViews;
    public TextInputDialog textInputDialog;
    public final ArrayList<View> stickerViews = new ArrayList<>();
    public int selectedItem;
    public RelativeLayout stickerScroll;
    public RecyclerView stickerRecycler;
    public StickerAdapter stickerAdapter;
    /**
     * After onCreate this holds the scaled copy shown in mainImage, not the decoded original.
     * onDestroy recycles it and sets it to null.
     */
    public Bitmap bitmap;
    /**
     * Self reference that the inner adapter uses for resources, the package name and Glide.
     */
    public final StickerTextActivity activity = this;
    public Typeface currentTypeface;
    /**
     * When set, hideEditControls takes it out of edit mode.
     */
    public StickerView activeSticker;
    public RelativeLayout rootLayout;
    public Uri imageUri;
    public ProgressDialog progressDialog;
    /**
     * Two banner views, each loaded with its own request in onCreate.
     */
    public AdView topAdView, bottomAdView;

    /**
     * The shadow colour of the current text item, which the shadow seek bar applies again.
     */
    public int shadowColor;

    /**
     * Builds the screen in a fixed order: binding, display metrics, state reset, image load,
     * scaling, listener wiring, font previews, sticker grid, ads, and finally a delayed cache
     * cleanup. If reading the image throws, the activity finishes and returns before any listener,
     * font or ad is set up.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar. It is set before setContentView so the first layout
        // already uses the whole screen height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_text);
        // Looks up the data binding for the layout just set. With one content child the binder
        // receives that view; otherwise it receives an array of all children in order.
        ViewGroup content = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = content.getChildCount();
        ViewDataBinding viewBinding;
        if (childCount == 1) {
            View child = content.getChildAt(childCount - 1);
            viewBinding = androidx.databinding.DataBindingUtil.sMapper.getDataBinder(child);
        } else {
            View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                views[i] = content.getChildAt(i);
            }
            viewBinding = androidx.databinding.DataBindingUtil.sMapper.getDataBinder(views);
        }
        // The cast requires the binding generated for activity_sticker_text to be a
        // BaseTextEditorBinding; any other type throws ClassCastException here.
        this.binding = (BaseTextEditorBinding) viewBinding;
        this.rootLayout = findViewById(R.id.rootlayout);

        // Finalization and collection are requested before the image is decoded.
        collectGarbage();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;



        // The text input helper and both view lists are created before any listener is attached,
        // and before a missing image ends the screen (onDestroy clears the lists). Listeners that fire later can then use them without checking for null.
        this.textInputDialog = new TextInputDialog(this);
        // A text of an earlier screen is not on this one.
        currentTextItem = null;
        this.textItems = new ArrayList<>();
        this.previewViews = new ArrayList<>();

        Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        // The extra is treated as a directory path, and the image is always read from temp_img.png
        // inside that directory.
        String imagePath = getIntent().getStringExtra("imageToShare-uri");

        // Any IOException, including FileNotFoundException for a missing file, calls finish and
        // returns. onDestroy can still run safely afterwards because the binding and both lists
        // already exist.
        try {
            File myFile = new File(imagePath,"temp_img.png");
            FileInputStream in = new FileInputStream(myFile);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            finish();
            e.printStackTrace();
            return;
        }
        Bitmap original=bitmap;
        int width = screenWidth;
        // The available height is the screen height minus 95 dp, converted with density. For
        // example, a 1920 px tall screen at density 3 gives 1920 - 285 = 1635 px, truncated to
        // int.
        int height = (int) (screenHeight - (density * 95));
        int imgWidth = original.getWidth();
        int imgHeight = original.getHeight();
        float finalWidth = width;
        float finalHeight = height;
        // When the image already matches the area exactly, no ratio is computed and the target
        // size stays at the full area.
        if (imgHeight != height || imgWidth != width) {
            // fit inside the available area keeping the aspect ratio
            float scale = finalWidth / (float) imgWidth;
            float heightScale = finalHeight / (float) imgHeight;
            // The smaller of the two ratios is kept, so both sides fit and the aspect ratio holds.
            // For example, with a 1080x1635 area and a 2000x1000 image, the width ratio is 0.54
            // and the height ratio is 1.635. The width ratio of 0.54 wins, and the result is
            // 1080x540. A smaller image gets a ratio above 1, so it is scaled up.
            if (!(scale < heightScale)) {
                scale = heightScale;
            }
            finalHeight = (float) imgHeight * scale;
            finalWidth = (float) imgWidth * scale;
        }
        // The float sizes are truncated to int, so a height of 540.9 becomes 540. The scaled
        // bitmap replaces the field, while original still refers to the decoded one.
        bitmap = Bitmap.createScaledBitmap(original, (int) finalWidth, (int) finalHeight, true);

        // The image view and the touch layer are both sized to the full screen, so the touch layer
        // takes touches over the same area the image view covers.
        this.binding.mainImage.getLayoutParams().width = screenWidth;
        this.binding.mainImage.getLayoutParams().height = screenHeight;
        this.binding.touchLayer.getLayoutParams().width = screenWidth;
        this.binding.touchLayer.getLayoutParams().height = screenHeight;

        binding.mainImage.setImageBitmap(bitmap);


        // Touches on the canvas layer go to CanvasTouchListener, which is given this activity.
        binding.touchLayer.setOnTouchListener(new CanvasTouchListener(this));

        // Each listener object receives this activity, so it can reach the binding and the public
        // state declared here. That is why the lists and the text input helper are created first.
        this.binding.yesButton.setOnClickListener(new CloseActivityListener(this));
        this.binding.noButton.setOnClickListener(new HideEditViewListener(this));
        this.binding.stickerIcon.setOnClickListener(new ToggleTextPanelListener(this));
        this.binding.addTextIcon.setOnClickListener(new AddTextListener(this));
        this.binding.saveIcon.setOnClickListener(new SaveImageClickListener2(this));
        this.binding.shadowTabIcon.setOnClickListener(new ToolbarToggleClickListener(this));
        this.binding.fontTabIcon.setOnClickListener(new BottomPanelShowListener(this));
        this.binding.formatTabIcon.setOnClickListener(new FilterPanelShowListener(this));
        this.binding.colorTabIcon.setOnClickListener(new ColorPanelShowListener(this));
        this.binding.sizeTabIcon.setOnClickListener(new TextPanelShowListener(this));
        // The progress drawable and the thumb are tinted with sel_color using SRC_IN, which keeps
        // each drawable's shape and replaces its colour. The size seek bar gets the same treatment
        // below.
        this.binding.shadowSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        this.binding.shadowSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        this.binding.shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));
        this.binding.textSizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        this.binding.textSizeSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        this.binding.textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        this.binding.alignRightIcon.setOnClickListener(new AlignRightClickListener(this));
        this.binding.alignLeftIcon.setOnClickListener(new AlignLeftClickListener(this));
        this.binding.alignCenterIcon.setOnClickListener(new AlignCenterClickListener(this));
        this.binding.boldIcon.setOnClickListener(new ApplyFormatClickListener(this));
        this.binding.underlineIcon.setOnClickListener(new UnderlineToggleClickListener(this));


        // Each font button previews its own face. The asset paths here must match those in
        // applyFonts, so that each button shows the same font it applies.
        FontHelper.applyFont(this,"fonts/ALGER.TTF",binding.btn1);
        FontHelper.applyFont(this,"fonts/arialbd.ttf",binding.btn2);
        FontHelper.applyFont(this,"fonts/arizonia_regular_0.ttf",binding.btn3);
        FontHelper.applyFont(this,"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF",binding.btn4);

        FontHelper.applyFont(this,"fonts/BELL.TTF",binding.btn5);
        FontHelper.applyFont(this,"fonts/BELLB.TTF",binding.btn6);
        FontHelper.applyFont(this,"fonts/BELLI.TTF",binding.btn7);
        FontHelper.applyFont(this,"fonts/bernhc.TTF",binding.btn8);

        FontHelper.applyFont(this,"fonts/broadw.TTF",binding.btn9);
        FontHelper.applyFont(this,"fonts/brushsci.TTF",binding.btn10);
        FontHelper.applyFont(this,"fonts/castelar.TTF",binding.btn12);
        FontHelper.applyFont(this,"fonts/dancingScript-Regular.otf",binding.btn13);

        FontHelper.applyFont(this,"fonts/forte.TTF",binding.btn14);
        FontHelper.applyFont(this,"fonts/Hugs & Kisses xoxo Demo.ttf",binding.btn15);
        FontHelper.applyFont(this,"fonts/magnet.TTF",binding.btn17);
        FontHelper.applyFont(this,"fonts/misteral.TTF",binding.btn18);

        FontHelper.applyFont(this,"fonts/rage.TTF",binding.btn19);
        FontHelper.applyFont(this,"fonts/SCRIPTBL.TTF",binding.btn21);
        FontHelper.applyFont(this,"fonts/showg.TTF",binding.btn22);
        FontHelper.applyFont(this,"fonts/Sofia-Regular.otf",binding.btn23);

        FontHelper.applyFont(this,"fonts/ufonts.com_matura-mt-script-capitals.ttf",binding.btn24);
        FontHelper.applyFont(this,"fonts/VINERITC.TTF",binding.btn25);
        FontHelper.applyFont(this,"fonts/VIVALDII.TTF",binding.btn26);
        FontHelper.applyFont(this,"fonts/VLADIMIR.TTF",binding.btn27);

        FontHelper.applyFont(this,"fonts/harangton.TTF",binding.btn28);
        FontHelper.applyFont(this,"fonts/GIGI.TTF",binding.btn29);

        FontHelper.applyFont(this,"fonts/Mathlete-Bulky.otf",binding.btn30);
        FontHelper.applyFont(this,"fonts/MTCORSVA.TTF",binding.btn31);
        FontHelper.applyFont(this,"fonts/NIAGENG.TTF",binding.btn32);
        FontHelper.applyFont(this,"fonts/BOD_BLAR.TTF",binding.btn33);


        // btn34 gets its typeface directly from the asset, not through FontHelper. Its path
        // matches the btn34 case in applyFonts.
        binding.btn34.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/mtscriptcapitals.ttf"));


        stickerScroll = findViewById(R.id.scrollViewImages);
        stickerRecycler = findViewById(R.id.recyclerview_stickers);
        stickerAdapter = new StickerAdapter();

        // A three-column grid. onBindViewHolder sizes each cell to a third of the screen width,
        // which fills a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        stickerRecycler.setLayoutManager(layoutManager);
        stickerRecycler.setAdapter(stickerAdapter);

        topAdView = findViewById(R.id.adView);
        // Each banner gets its own request, and both start loading as soon as the screen is
        // created.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        topAdView.loadAd(adRequest);

        bottomAdView = findViewById(R.id.bannerAd);
        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest adRequest1 = new AdRequest(builder1);
        bottomAdView.loadAd(adRequest1);

        // The Handler binds to the looper of the current thread, which is the main thread in
        // onCreate, so the task below runs on the UI thread after 700 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                collectGarbage();
                try {

                    // deleteRecursively removes the cache directory itself along with its
                    // contents. Any exception is swallowed, so a failed cleanup never ends the
                    // screen.
                    deleteRecursively(getCacheDir());
                } catch (Exception e) {
                }
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
            }
        }, 700L);



    }


    /**
     * Releases the bitmap and views before super.onDestroy. After recycle, the pixel memory is
     * freed, so the ImageView must not draw this bitmap again. Once binding is nulled, any method
     * here that uses it must not run.
     */
    @Override
    public final void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap=null;
        }
        // These lists always exist here, because onCreate creates them before the image load that
        // can end the screen early.
        textItems.clear();
        previewViews.clear();
        // Detaches every child view from the touch layer before the binding is dropped.
        binding.touchLayer.removeAllViews();
        binding=null;
        System.out.println("@@@@@@@@##@#@@###!!!@@@@ ondestrory mtd:StickerTextAct");
        collectGarbage();

        try {

            // Same cleanup as the delayed task in onCreate: the cache directory is removed, and
            // any exception is ignored.
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Requests a collection on every resume, before the platform resume runs.
     */
    @Override
    public final void onResume() {
        collectGarbage();
        super.onResume();
    }

    /**
     * Only logs the trim level. The UI-hidden level has its own line, the three running levels
     * share a line, the three background levels share another, and any other level falls to the
     * default line. super.onTrimMemory still receives every level.
     */
    @Override
    public final void onTrimMemory(int level) {

        // Determine which lifecycle or system event was raised.
        switch (level) {

            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: uihidden");
                break;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: runninglow");
                break;

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: memorymoderate");
                break;


            default:

                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: default");
                break;
        }

        super.onTrimMemory(level);
    }

    /**
     * Requests a collection on every pause, before the platform pause runs.
     */
    @Override
    public final void onPause() {
        collectGarbage();
        super.onPause();

    }

    /**
     * Static entry that lets other classes run the platform back behaviour and close the screen.
     * It bypasses the panel and dialog toggling in onBackPressed.
     */
    public static void callSuperBackPressed(StickerTextActivity activity) {
        activity.superBackPressed();
    }

    /**
     * Deletes a file, or a directory depth first: its children come first, then the directory
     * itself. It returns false for null, for a path that is neither a file nor a directory (such
     * as one that does not exist), or as soon as one child fails, leaving the remaining children
     * in place. For example, a directory holding a.png and sub/b.png loses b.png before sub, and
     * each child is removed in the order that list returns them, before the directory itself.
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
     * Asks for finalization and two collections. These are requests only, and the runtime may
     * defer or ignore them.
     */
    public final void collectGarbage() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Grid adapter over a fixed set of sticker drawables named sticker_1 upward. Each thumbnail
     * click is handled by StickerTextThumbClickListener, which receives this adapter and the
     * position.
     */
    public final class StickerAdapter extends RecyclerView.Adapter {

        public final StickerTextActivity owner = StickerTextActivity.this;

        /**
         * The grid always has 50 cells, which maps to the drawables sticker_1 through sticker_50.
         */
        @Override
        public final int getItemCount() {
            return 50;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframeslist_sticker, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        /**
         * Each position has its own view type, so a holder is only reused for the same position
         * and is never reused for a different sticker.
         */
        @Override
        public final int getItemViewType(int i) {
            return i;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerVH = (StickerViewHolder) holder;

            // Cells are sized from the current screen width each time they bind. The frame is a
            // third of the width and the image a quarter; for example, 1080 px gives 360 px cells
            // with 270 px images.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;


            stickerVH.parentLayout.getLayoutParams().width = screenWidth / 3;
            stickerVH.parentLayout.getLayoutParams().height = screenWidth / 3;
            stickerVH.itemImage.getLayoutParams().width = screenWidth / 4;
            stickerVH.itemImage.getLayoutParams().height = screenWidth / 4;


            // The drawable is found by name from position + 1, so position 0 loads sticker_1.
            // getIdentifier returns 0 when no drawable has that name.
            int id = activity.getResources().getIdentifier("sticker_" + (position + 1), "drawable", activity.getPackageName());

            // Glide loads the resource id into the image button, and the request is tied to the
            // activity's lifecycle.
            com.bumptech.glide.Glide.with(activity)
                    .load(id)
                    .into(stickerVH.itemImage);
            // A new click listener is set on every bind with this adapter and the position,
            // replacing any earlier one.
            stickerVH.itemImage.setOnClickListener(new StickerTextThumbClickListener(this, position));
        }

        /**
         * Holds the two views found once in gridframeslist_sticker, so binding does not search the
         * layout again.
         */
        public final class StickerViewHolder extends RecyclerView.ViewHolder {

            public final RelativeLayout parentLayout;
            public final ImageButton itemImage;

            public StickerViewHolder(View itemView) {
                super(itemView);
                parentLayout = itemView.findViewById(R.id.parent_layout);
                itemImage = itemView.findViewById(R.id.item_image);

            }
        }
    }

    /**
     * Hides the controls of the selected text and takes the sticker out of edit mode, each only
     * when one is set. It then greys the sticker, add-text and save icons and their labels.
     */
    public final void hideEditControls() {
        if (currentTextItem != null) {
            currentTextItem.setControlItemsHidden(true);
        }

        if(activeSticker != null){
            activeSticker.setInEdit(false);
        }


        ButtonTinter.tint(this, R.color.unsel_color, binding.stickerIcon);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.stickerLabel);
        ButtonTinter.tint(this, R.color.unsel_color, binding.addTextIcon);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.addTextLabel);
        ButtonTinter.tint(this, R.color.unsel_color, binding.saveIcon);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.saveLabel);
    }

    /**
     * Clears the font button highlight when there is one, then greys all five tab labels and
     * icons, leaving every tab unselected.
     */
    public final void resetButtonColors() {
        if(selectedFontButton!= null){
            selectedFontButton.setBackgroundResource(0);
        }

        TextColorHelper.applyColor(this, R.color.unsel_color, binding.shadowTabLabel);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.fontTabLabel);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.formatTabLabel);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.colorTabLabel);
        TextColorHelper.applyColor(this, R.color.unsel_color, binding.sizeTabLabel);

        ButtonTinter.tint(this, R.color.unsel_color, binding.shadowTabIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.fontTabIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.formatTabIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.colorTabIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.sizeTabIcon);
    }

    /**
     * Brings the alignment, underline, bold, size and shadow controls in line with the current
     * text item. The three alignment icons are greyed first, so at most one of them ends up lit.
     */
    public final void updateTextOptionColors() {
        ButtonTinter.tint(this, R.color.unsel_color, binding.alignRightIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.alignCenterIcon);
        ButtonTinter.tint(this, R.color.unsel_color, binding.alignLeftIcon);

        // Alignment values 1, 2 and 3 light left, center and right. A value of 0 leaves all three
        // grey from the reset above, and any other value greys them again.
        int align_val=currentTextItem.getAllignmentIntValue();
        System.out.println("getting align val"+align_val);
        switch (align_val){
            case 0 :{
                // no alignment set: icons stay unselected
                break;
            }
            case 1 :{
                binding.alignLeftIcon.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            }
            case 2 :{
                 binding.alignCenterIcon.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            }
            case 3 :{
                  binding.alignRightIcon.setColorFilter(getResources().getColor(R.color.sel_color));
                break;
            }
            default:{
                 ButtonTinter.tint(this, R.color.unsel_color, binding.alignRightIcon);
                 ButtonTinter.tint(this, R.color.unsel_color, binding.alignCenterIcon);
                 binding.alignLeftIcon.setColorFilter(getResources().getColor(R.color.unsel_color));
                break;
            }
        }

        if(currentTextItem != null) {
            // currentTypeface is taken from the item, so a later bold toggle in apply_format
            // reapplies this item's own font.
            currentTypeface = currentTextItem.getTypefaceFonts();

            // An underline value of 0 lights the underline icon; any other value greys it.
            if(currentTextItem.getUnderlineFind()==0){
                binding.underlineIcon.setColorFilter(getResources().getColor(R.color.sel_color));
            }else{
                binding.underlineIcon.setColorFilter(getResources().getColor(R.color.unsel_color));
            }
            if(currentTextItem.isBold()){
                binding.boldIcon.setColorFilter(getResources().getColor(R.color.sel_color));
            }else{
                binding.boldIcon.setColorFilter(getResources().getColor(R.color.unsel_color));
            }
            // Text size is cast from float, so 24.7 becomes 24. setProgress calls the seek
            // listeners attached in onCreate, with fromUser set to false.
            binding.textSizeSeekBar.setProgress((int)currentTextItem.getTextSize());
            binding.shadowSeekBar.setProgress(currentTextItem.getShadowWidth());
        }
    }

    /**
     * Click handler for the font buttons, called with the pressed button. Each case loads its font
     * asset, applies it as bold when boldState is 1 and as normal otherwise, and clears the
     * previous highlight. After the switch, the pressed button is highlighted. An unknown id
     * returns before anything is marked or stored.
     */
    public void applyFonts(View view){
        switch (view.getId()) {
            case R.id.btn1:
                // createFromAsset builds a new Typeface on every click. The result is stored in
                // currentTypeface so that the bold toggle reuses it.
                currentTypeface=Typeface.createFromAsset(getAssets(),"fonts/ALGER.TTF");

                System.out.println("RTERYYHTJ"+boldState);
                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            // Every case below follows the same steps as the first, differing only in the asset
            // path, and each path matches the preview set on the same button in onCreate.
            case R.id.btn2:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/arialbd.ttf");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn3:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/arizonia_regular_0.ttf");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;
            case R.id.btn4:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn5:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/BELL.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn6:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/BELLB.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn7:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/BELLI.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }


                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn8:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/bernhc.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn9:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/broadw.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn10:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/brushsci.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn12:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/castelar.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn13:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/dancingScript-Regular.otf");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn14:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/forte.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;
            case R.id.btn15:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/Hugs & Kisses xoxo Demo.ttf");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn17:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/magnet.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn18:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/misteral.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn19:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/rage.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn21:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/SCRIPTBL.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn22:

                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/showg.TTF");




                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn23:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/Sofia-Regular.otf");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn24:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/ufonts.com_matura-mt-script-capitals.ttf");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn25:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/VINERITC.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;


            case R.id.btn26:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/VIVALDII.TTF");

                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn27:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/VLADIMIR.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn28:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/harangton.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn29:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/GIGI.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn30:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/Mathlete-Bulky.otf");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn31:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/MTCORSVA.TTF");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn32:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/NIAGENG.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            case R.id.btn33:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/BOD_BLAR.TTF");



                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            // This is the one font that onCreate sets without FontHelper; the path is the same
            // here.
            case R.id.btn34:
                currentTypeface= Typeface.createFromAsset(getAssets(),"fonts/mtscriptcapitals.ttf");


                if(boldState==1) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);
                }
                else{
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                }
                if (selectedFontButton != null) {
                    selectedFontButton.setBackgroundResource(0);
                }

                break;

            // An id not listed above leaves the font, the highlight and selectedFontButton
            // unchanged.
            default:
                return;
        }

        // The cast requires the pressed view to be a Button. It becomes the one highlighted font
        // button until the next valid press.
        this.selectedFontButton = (Button) view;
        this.selectedFontButton.setBackgroundResource(R.drawable.transparency_bg);
    }

    /**
     * Sets the text colour of the current item from the pressed swatch and moves the
     * shape_effect_btn ring onto that swatch. The method returns with nothing changed when no text
     * is selected or the id is not a swatch.
     */
    public void applycolor(View view){

        if(currentTextItem == null){
            return;
        }

        switch (view.getId()) {

            case R.id.color1_indian_red:

                // Colours are given either as hex strings through parseColor or as argb with alpha
                // 255, so every swatch is fully opaque.
                currentTextItem.setTextColor(Color.parseColor("#000000"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color2:

                currentTextItem.setTextColor(Color.argb(255, 255, 255, 0));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color3:

                currentTextItem.setTextColor( Color.argb(255, 255, 0, 0));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color4:


                currentTextItem.setTextColor(Color.argb(255, 0, 255, 255));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color5:

                currentTextItem.setTextColor(Color.parseColor("#1A37DF"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color6:

                currentTextItem.setTextColor(Color.argb(255, 255, 0, 255));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color7:

                currentTextItem.setTextColor(Color.argb(255, 142, 56, 142));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color8:

                currentTextItem.setTextColor(Color.argb(255, 113, 113, 198));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color9:

                currentTextItem.setTextColor(Color.argb(255,142, 142, 56));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color10:

                currentTextItem.setTextColor(Color.argb(255, 198, 113, 113));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color11:

                currentTextItem.setTextColor(Color.argb(255, 255, 165, 0));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color12:

                currentTextItem.setTextColor(Color.parseColor("#2e9f83"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color13:

                currentTextItem.setTextColor(Color.parseColor("#666633"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color14:

                currentTextItem.setTextColor(Color.parseColor("#ffcc66"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color15:

                currentTextItem.setTextColor(Color.parseColor("#006699"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color17:

                currentTextItem.setTextColor(Color.parseColor("#f58996"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color18:

                currentTextItem.setTextColor(Color.parseColor("#900c3e"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            case R.id.color19:

                currentTextItem.setTextColor(Color.parseColor("#FFFFFF"));
                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;


            // The last swatch follows the same clear-then-mark steps as the ones above.
            case R.id.color20:


                currentTextItem.setTextColor(Color.argb(255, 176, 23, 31));

                if (colorButton != null) {
                    colorButton.setBackgroundResource(0);
                }
                break;

            // An unknown id keeps the earlier ring and colour.
            default:
                return;
        }

        // The cast requires the pressed view to be a CircleButton.
        this.colorButton = (CircleButton) view;
        this.colorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * Applies the pressed swatch's colour as the shadow of the current item, always with the
     * current shadowWidth, then rings that swatch. With no selected text or an unknown id, the
     * method returns before anything changes.
     */
    public void applyShadowColor(View view){

        if(currentTextItem == null){
            return;
        }

        switch (view.getId()) {

            case R.id.shadow_color1:

                // The width passed is whatever shadowWidth holds at the time of the press; at its
                // initial 0 it is passed as 0.
                currentTextItem.applyShadow(Color.WHITE,shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color2:
                currentTextItem.applyShadow(Color.parseColor("#045392"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color3:

                currentTextItem.applyShadow(Color.parseColor("#07AEC4"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color4:

                currentTextItem.applyShadow(Color.parseColor("#000000"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color5:

                currentTextItem.applyShadow(Color.parseColor("#CEB903"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color6:

                currentTextItem.applyShadow(Color.parseColor("#043B66"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color7:

                currentTextItem.applyShadow(Color.parseColor("#424242"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color8:

                currentTextItem.applyShadow(Color.parseColor("#9E9E9E"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color9:

                currentTextItem.applyShadow(Color.parseColor("#E91E63"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color10:

                currentTextItem.applyShadow(Color.parseColor("#d50000"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color11:

                currentTextItem.applyShadow(Color.parseColor("#18FFFF"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color12:

                currentTextItem.applyShadow(Color.parseColor("#1E32F7"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color13:

                currentTextItem.applyShadow(Color.parseColor("#BA68C8"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color14:

                currentTextItem.applyShadow(Color.parseColor("#FF5722"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            case R.id.shadow_color15:

                currentTextItem.applyShadow(Color.parseColor("#055008"),shadowWidth);
                if (shadowColorButton != null) {
                    shadowColorButton.setBackgroundResource(0);
                }
                break;

            // An unknown id keeps the earlier ring and shadow.
            default:
                return;
        }

        // The cast requires the pressed view to be a CircleButton, as in applycolor.
        this.shadowColorButton = (CircleButton) view;
        this.shadowColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * Format handler. The three alignment ids set a gravity on the current item, bold toggles the
     * weight, and underline requests an underline. The method returns at once when no text is
     * selected.
     */
    public void apply_format(View view ){

        if(currentTextItem == null){
            return;
        }
        switch (view.getId()) {
            case R.id.leftAlign:

                // Gravity.LEFT, CENTER and RIGHT are passed straight to the item.
                currentTextItem.setText_Allignment(Gravity.LEFT);

                break;

            case R.id.center_align:

                currentTextItem.setText_Allignment(Gravity.CENTER);

                break;

            case R.id.right_align:
                currentTextItem.setText_Allignment(Gravity.RIGHT);

                break;

            // Bold reapplies currentTypeface with BOLD or NORMAL. boldState is kept equal to
            // isBold, so applyFonts keeps the same weight when the font later changes.
            case R.id.bold:
                if (!isBold) {
                    currentTextItem.applyTypeface(currentTypeface, Typeface.BOLD);

                    boldState=1;
                    ButtonTinter.tint(this, R.color.sel_color, binding.boldIcon);
                    isBold=true;
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
                }else{
                    isBold=false;
                    currentTextItem.applyTypeface(currentTypeface, Typeface.NORMAL);
                    boldState=0;
                    ButtonTinter.tint(this, R.color.unsel_color, binding.boldIcon);

                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");

                }

                // This case and the underline case return instead of breaking, which ends the
                // method.
                return;

            case R.id.underline:
                if(!isUnderlined) {
                    // setUnderline is only called while isUnderlined is false, and the underline
                    // icon is passed along with the call.
                    currentTextItem.setUnderline(binding.underlineIcon);
                }
                return;

        }
    }

    /**
     * Makes all six option panels invisible. INVISIBLE keeps their layout space, which GONE would
     * not.
     */
    public final void hideOverlays() {
        this.binding.shadowColorPanel.setVisibility(View.INVISIBLE);
        this.binding.shadowSeekPanel.setVisibility(View.INVISIBLE);
        this.binding.fontPanel.setVisibility(View.INVISIBLE);
        this.binding.formatPanel.setVisibility(View.INVISIBLE);
        this.binding.colorPanel.setVisibility(View.INVISIBLE);
        this.binding.textSizePanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Back never closes the activity. An open sticker panel is hidden first, and its icon and label
     * lose the selection colour. Otherwise each press toggles the exit dialog. Leaving the screen
     * goes through callSuperBackPressed.
     */
    @Override
    public final void onBackPressed() {
// A collection is requested on every back press, before the panel check.
collectGarbage();
        // The sticker panel is checked first, so when both the panel and the exit dialog are open,
        // one press hides only the panel.
        if (this.binding.stickerPanel.getVisibility() == View.VISIBLE) {
            this.binding.stickerPanel.setVisibility(View.INVISIBLE);
            ButtonTinter.tint(this, R.color.unsel_color, binding.stickerIcon);
            TextColorHelper.applyColor(this, R.color.unsel_color, binding.stickerLabel);
        }  else {
            if (binding.exitLayout.getVisibility() == View.VISIBLE) {
                this.binding.exitLayout.setVisibility(View.INVISIBLE);
            } else {
                this.binding.exitLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Private bridge that lets the static callSuperBackPressed reach super.onBackPressed, which
     * outside code cannot call directly.
     */
    private void superBackPressed() {
        super.onBackPressed();
    }
}
