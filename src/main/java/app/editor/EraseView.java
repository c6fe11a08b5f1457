/*
 * A view for erasing parts of a bitmap, painting them back, clearing a tapped colour range, and
 * zooming and panning. orgBitmap is the untouched source. workBitmap is an ARGB copy of baseBitmap
 * that cacheCanvas draws into. onDraw shows orgBitmap beneath workBitmap, with the live stroke
 * from mPath on top. onTouch reads the static mode flags of EraseImage to decide whether a gesture
 * draws a stroke, samples a colour to clear, or pans, while ScaleListener changes Dzoom. After
 * each finished edit, an UndoSaveTask appends a Base64 PNG snapshot of workBitmap to the static
 * undoStates list.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.birdphotoeditor.EraseImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class EraseView extends View implements View.OnTouchListener {
    /**
     * Static, so shared by every EraseView; entries are Base64 PNG text, or null when compression
     * threw.
     */
    public static final ArrayList<String> undoStates = new ArrayList<>();
    public static final ArrayList<String> redoStates = new ArrayList<>();
    /**
     * mw, mh and pix are refilled by every getBitmap call.
     */
    public int mw;
    public int mh;
    public int[] pix;
    /**
     * Last point added to mPath, in bitmap coordinates; used for the 4-pixel move threshold.
     */
    public int mLastX;
    public int mLastY;
    /**
     * Last pan finger position, already divided by Dzoom.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Pan offset applied after scaling in onDraw, clamped in onTouch.
     */
    public float deltax;
    public float deltay;
    public Bitmap workBitmap;
    /**
     * 0 erases with a blurred clearing stroke, 1 paints back from orgBitmap, and 2 only hides
     * orgBitmap; other values change nothing.
     */
    public int mode;
    /**
     * Set by each onDraw and read by onTouch to map touches into bitmap coordinates.
     */
    public Rect myClipBounds;
    /**
     * Bitmap size scaled to the canvas density, recorded in onDraw and used as pan limits.
     */
    public int iv_w;
    public int iv_h;
    /**
     * View size from the last onDraw, used as pan limits.
     */
    public int viewWidth;
    public int viewHeight;
    public Paint eraserPaint = new Paint();
    public final Path mPath = new Path();
    public final Paint mBitmapPaint = new Paint();
    /**
     * Its alpha sets how much of orgBitmap shows through erased pixels: 0 hides it and 100 shows
     * it faintly in repair mode.
     */
    public final Paint mAlphaPaint = new Paint();
    /**
     * Brush diameter in bitmap pixels, kept at brushWidth / Dzoom so it looks the same on screen
     * at any zoom.
     */
    public int mSize = 30;
    public int brushWidth = 30;
    public float dotRadius = 5.0f;
    // brush cursor, drawn above the finger by offset
    public int x3 = 100;
    public int y3 = 100;
    // finger position in bitmap coordinates
    public int x = 100;
    public int y = 200;
    /**
     * Cursor distance above the finger in bitmap pixels, recomputed as touchOffset / Dzoom on each
     * touch.
     */
    public int offset = 100;
    public int touchOffset = 100;
    public int smoothness = 15;
    /**
     * Per-channel distance around a tapped colour that auto erase clears.
     */
    public int tolerance = 20;
    /**
     * Kept between 0.7 and 4.0 by ScaleListener.
     */
    public float Dzoom = 1.0f;
    /**
     * In modes 0 and 1 its alpha is 0, so its draws into cacheCanvas during a stroke leave
     * workBitmap unchanged and the live stroke is seen only through onDraw.
     */
    public final Paint pathPaint = new Paint();
    public final Bitmap orgBitmap;
    public Bitmap baseBitmap;
    public final Canvas cacheCanvas;
    public final ScaleGestureDetector scaleGestureDetector;
    public final Paint circlePaint;
    public final Paint ringPaint;
    public final Paint redPaint;

    public EraseView(Context context, Bitmap orgBitmap) {


        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        this.orgBitmap=orgBitmap;
        this.baseBitmap=orgBitmap;
        this.cacheCanvas = new Canvas();
        // A software layer keeps the CLEAR xfermode and BlurMaskFilter working when drawing to the
        // view.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // initQuality has to come before init, because init draws baseBitmap through eraserPaint.
        initQuality();
        init();
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setStrokeJoin(Paint.Join.ROUND);
        this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pathPaint.setXfermode(null);
        this.pathPaint.setAntiAlias(true);
        scaleGestureDetector = new ScaleGestureDetector(context,new ScaleListener());

        // This first snapshot puts the unedited state at the start of undoStates.
        UndoSaveTask undoSaveTask = new UndoSaveTask();
        undoSaveTask.execute();

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(Color.RED);
        this.circlePaint.setStrokeWidth(5.0f);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setStrokeJoin(Paint.Join.ROUND);
        this.circlePaint.setStrokeCap(Paint.Cap.ROUND);
        this.ringPaint = new Paint();
        this.ringPaint.setColor(Color.BLUE);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth(5.0f);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeJoin(Paint.Join.ROUND);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.redPaint = new Paint();
        this.redPaint.setColor(Color.RED);
        this.redPaint.setAntiAlias(true);
        this.redPaint.setStrokeWidth(2.0f);
        this.redPaint.setStyle(Paint.Style.STROKE);
        this.redPaint.setStrokeJoin(Paint.Join.ROUND);
        this.redPaint.setStrokeCap(Paint.Cap.ROUND);
        this.invalidate();


    }

    /**
     * Replaces eraserPaint with a plain round stroke of width mSize, dropping any xfermode, mask
     * filter or shader that setMode added. onTouch calls setMode first on every event, so the next
     * event brings them back.
     */
    public final void initQuality() {
        this.eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The setColor(WHITE) call below sets alpha back to 255, so the paint ends up opaque.
        this.eraserPaint.setAlpha(0);
        this.eraserPaint.setColor(Color.WHITE);
        this.eraserPaint.setStrokeWidth((float) this.mSize);
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserPaint.setAntiAlias(true);
    }

    public void setSmoothness(int size) {
        smoothness = size;
        // The blur radius is divided by the zoom, so the softness looks the same on screen; for
        // example smoothness 15 at zoom 1.5 gives radius 10.
        this.eraserPaint.setMaskFilter(new BlurMaskFilter((float) smoothness / Dzoom, BlurMaskFilter.Blur.NORMAL));
        this.invalidate();
    }
    public void sethresoldSize(int size) {
        tolerance = size;
        this.invalidate();
    }

    /**
     * Rebuilds workBitmap as a new bitmap of baseBitmap's size and points cacheCanvas at it, so
     * later strokes land in the new bitmap. Earlier strokes survive only if baseBitmap already
     * holds them, as it does after an auto erase.
     */
    public final void init() {
        Bitmap newbitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.workBitmap=newbitmap;
        this.cacheCanvas.setBitmap(newbitmap);
        this.cacheCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f,this.eraserPaint);
        this.invalidate();

    }

    /**
     * Builds a separate bitmap from workBitmap's pixel array, so the result does not follow later
     * edits of workBitmap.
     */
    public Bitmap getBitmap() {
        mw = this.workBitmap.getWidth();
        mh = this.workBitmap.getHeight();
        pix = new int[mw * mh];
        this.workBitmap.getPixels(pix, 0, mw, 0, 0, mw, mh);
        return Bitmap.createBitmap(pix, mw, mh, Bitmap.Config.ARGB_8888);
    }

    // Clears every pixel whose red, green and blue each lie within the given ranges.
    public final Bitmap removeColorRange(Bitmap bitmap, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Bounds are inclusive and may fall outside 0..255. Example: pixel (120, 80, 40) with
        // tolerance 20 clears every pixel with red 100..140, green 60..100 and blue 20..60.
        // Writing 0 leaves a fully transparent pixel.
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = row * width + col;
                if (Color.red(pixels[index]) >= minRed && Color.red(pixels[index]) <= maxRed && Color.green(pixels[index]) >= minGreen
                        && Color.green(pixels[index]) <= maxGreen && Color.blue(pixels[index]) >= minBlue && Color.blue(pixels[index]) <= maxBlue) {
                    pixels[index] = 0;
                }
            }
        }
        // The input bitmap is left unchanged; the caller gets this new one.
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        iv_w = this.workBitmap.getScaledWidth(canvas);
        iv_h = this.workBitmap.getScaledHeight(canvas);
        // Scaling about the bitmap's centre and then translating by the pan puts the drawing below
        // in bitmap coordinates, so points computed in onTouch can be drawn as they are.
        canvas.scale(Dzoom, Dzoom, iv_w/2,iv_h/2);
        canvas.translate(this.deltax,this.deltay);
        // orgBitmap goes underneath so erased pixels of workBitmap show it, as far as
        // mAlphaPaint's alpha allows.
        canvas.drawBitmap(this.orgBitmap, 0.0f, 0.0f, this.mAlphaPaint);
        canvas.drawBitmap(this.workBitmap, 0.0f, 0.0f, this.mBitmapPaint);
        this.myClipBounds = canvas.getClipBounds();
        // The stroke in progress is only drawn on screen here; workBitmap receives it on
        // ACTION_UP.
        canvas.drawPath(this.mPath, this.eraserPaint);
        if(EraseImage.autoEraseMode) {
            this.ringPaint.setColor(Color.TRANSPARENT);
            // crosshair around the brush cursor
            canvas.drawLine((float) (x3 - mSize / 2), (float) y3, (float) (x3 - 2), (float) y3, this.redPaint);
            canvas.drawLine((float) (x3 + 2), (float) y3, (float) (x3 + mSize / 2), (float) y3, this.redPaint);
            canvas.drawLine((float) x3, (float) (y3 - mSize / 2), (float) x3, (float) (y3 - 2), this.redPaint);
            canvas.drawLine((float) x3, (float) (y3 + 2), (float) x3, (float) (y3 + mSize / 2), this.redPaint);
            canvas.drawCircle(x3, y3, mSize / 2, this.redPaint);
        }
        // Dot at the finger, with the ring at the offset cursor drawn next.
        canvas.drawCircle(this.x, this.y, this.dotRadius, this.circlePaint);
        canvas.drawCircle(x3, y3, this.mSize / 2, this.ringPaint);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {

            case 2:

                // Mode 2 returns before invalidate and leaves eraserPaint as it was.
                this.mAlphaPaint.setAlpha(0);
                return;
            case 1:

                this.mAlphaPaint.setAlpha(100);
                this.eraserPaint.setXfermode(null);
                this.eraserPaint.setMaskFilter(null);
                this.pathPaint.setAlpha(0);
                this.eraserPaint.setColor(Color.WHITE);
                // In repair mode the stroke paints orgBitmap's own pixels through a clamped
                // shader, so at ACTION_UP erased areas are filled back from the source.
                BitmapShader shader = new BitmapShader(orgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.eraserPaint.setShader(shader);
                break;

            case 0:
                this.mAlphaPaint.setAlpha(0);
                this.eraserPaint.setColor(Color.WHITE);
                // CLEAR turns the pixels under the stroke transparent in workBitmap, and the blur
                // softens the edge.
                this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                this.eraserPaint.setMaskFilter(new BlurMaskFilter((float) smoothness / Dzoom, BlurMaskFilter.Blur.NORMAL));
                this.pathPaint.setAlpha(0);
                this.pathPaint.setColor(Color.TRANSPARENT);
                break;

            default:
                return;
        }
        this.invalidate();
    }
    /**
     * Example: width 30 at zoom 1.5 gives mSize 20 and dotRadius about 6.7, so the brush keeps its
     * on-screen size.
     */
    public void setPaintStrokeWidth(int width) {
        brushWidth = width;
        this.dotRadius = 10.0f / Dzoom;
        this.mSize = (int)((float) brushWidth / Dzoom);
        this.eraserPaint.setStrokeWidth((float) this.mSize);
        this.invalidate();
        this.eraserPaint.setStrokeWidth((float) this.mSize);
        this.invalidate();

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Reapplies the mode's paint settings, which initQuality dropped after the last stroke.
        this.setMode(this.mode);
        // Touches are not consumed until the first onDraw has set the clip bounds.
        if (null == this.myClipBounds) {
            return false;
        }
        // Example: touch x 300 at zoom 2 with clip left 50 gives bitmap x 300 / 2 + 50 = 200.
        this.x = (int) (event.getX() / Dzoom + this.myClipBounds.left);
        this.y = (int) (event.getY() / Dzoom + this.myClipBounds.top);
        this.x3 = this.x;
        this.y3 = this.y - this.offset;
        this.dotRadius = 10.0f / Dzoom;
        this.mSize = (int) ((float) this.brushWidth / Dzoom);
        this.eraserPaint.setStrokeWidth((float) this.mSize);
        this.invalidate();
        // The cursor is placed again here because the first y3 above used the offset from the
        // previous touch.
        this.offset = (int) ((float) this.touchOffset / Dzoom);
        this.y3 = this.y - this.offset;
        this.invalidate();
        if(EraseImage.eraserMode || EraseImage.repairMode) {
            this.eraserPaint.setStrokeWidth((float) this.mSize);
            this.setCursorColors(true, false);
            // getAction() is not masked, so second-finger events match no case and return false.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    setControlsVisible(false);
                    this.mPath.reset();
                    this.mPath.moveTo((float) this.x3, (float) this.y3);
                    this.mLastX = this.x3;
                    this.mLastY = this.y3;
                    this.cacheCanvas.drawPath(this.mPath, this.pathPaint);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = Math.abs(this.x3 - this.mLastX);
                    float dy = Math.abs(this.y3 - this.mLastY);
                    // Moves under 4 pixels on both axes are dropped. The curve uses the last point
                    // as control and the midpoint as end, which smooths the stroke.
                    if(dx >= 4.0f || dy >= 4.0f) {
                        this.mPath.quadTo(this.mLastX, this.mLastY, (this.x3 + this.mLastX) / 2, (this.y3 + this.mLastY) / 2);
                        this.mLastX = this.x3;
                        this.mLastY = this.y3;
                        this.cacheCanvas.drawPath(this.mPath, this.pathPaint);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setControlsVisible(true);
                    this.mPath.lineTo((float)this.x3, (float)this.y3);
                    // Only here does the stroke change workBitmap; eraserPaint's mode decides
                    // whether pixels are cleared or painted back.
                    this.cacheCanvas.drawPath(this.mPath, this.eraserPaint);
                    this.initQuality();
                    this.mPath.reset();
                    UndoSaveTask undoSaveTask = new UndoSaveTask();
                    undoSaveTask.execute();
                    break;
                }
                default: {
                    return false;
                }
            }
            this.invalidate();
        }
        else if (EraseImage.autoEraseMode) {

            this.setCursorColors(false, true);
            if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                setControlsVisible(false);
                this.invalidate();
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                if(this.y3 > this.workBitmap.getHeight()) {
                    System.out.println("     ");
                }

                try {
                    // getPixel throws for a cursor outside the bitmap, which the catch below turns
                    // into no change.
                    int pixel = this.workBitmap.getPixel(this.x3, this.y3);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    System.out.println("### r g b "+r+" "+g+" "+b);
                    int trh_min_red = r - this.tolerance;
                    int trh_max_red = r + this.tolerance;
                    int trh_min_green = g - this.tolerance;
                    int trh_max_green = g + this.tolerance;
                    int trh_min_blue = b - this.tolerance;
                    int trh_max_blue = b + this.tolerance;
                    // A sampled pixel with red, green and blue all 0, such as one already cleared,
                    // is skipped, so tapping a transparent area changes nothing.
                    if(r != 0 || g != 0 || b != 0) {

                            // The filtered copy becomes baseBitmap, and init then rebuilds
                            // workBitmap from it.
                            this.baseBitmap = this.removeColorRange(this.workBitmap, trh_min_red, trh_max_red, trh_min_green, trh_max_green, trh_min_blue, trh_max_blue);
                            // A fresh eraser paint (no xfermode, no blur) copies the filtered bitmap
                            // in as it is, not erased or softened again.
                            this.initQuality();
                            this.init();
                            this.invalidate();
                            // The undo snapshot is taken once the new bitmap is in place.
                            UndoSaveTask undoSaveTask = new UndoSaveTask();
                            undoSaveTask.execute();


                    }

                    setControlsVisible(true);

                }
                catch(Exception e) {
                    // a touch outside the bitmap is ignored
                    setControlsVisible(true);
                }

            }

        } else if(EraseImage.zoomMode) {
            scaleGestureDetector.onTouchEvent(event); // lets ScaleListener do the scaling
            final int action = event.getAction() & MotionEvent.ACTION_MASK; // multi touch
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Dividing by Dzoom keeps pan steps in the same units as deltax, which onDraw
                    // applies after scaling.
                    lastTouchX = event.getX() / Dzoom;
                    lastTouchY = event.getY() / Dzoom;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float actualXMove = event.getX() / Dzoom;
                    float actualYMove = event.getY() / Dzoom;

                    if (!scaleGestureDetector.isInProgress()) { // zoom check, without it you will end up accidential dragging in img view
                        deltax += actualXMove - lastTouchX;
                        deltay += actualYMove - lastTouchY;
                        // Left and up pans stop at half the bitmap's scaled size and right at half
                        // the view width. Down stops at 0.55 of the view height, or 0.35 above
                        // zoom 2.2. Example: view height 1000 at zoom 3 caps deltay at 350.
                        if(deltax <= -iv_w * 0.5) deltax = (float) (-iv_w * 0.5); // drag lock in x coord
                        if(deltay <= -iv_h * 0.5) deltay = (float) (-iv_h * 0.5);
                        if(deltax >= viewWidth * 0.5) deltax = (float) (viewWidth * 0.5);
                        if(Dzoom > 2.2) {
                            if(deltay >= viewHeight * 0.35) deltay = (float) (viewHeight * 0.35); // drag lock in y coord
                        } else {
                            if(deltay >= viewHeight * 0.55) deltay = (float) (viewHeight * 0.55);
                        }

                        invalidate();
                    }

                    // Updated even while a scale is in progress, so the pan does not jump when the
                    // pinch ends.
                    lastTouchX = actualXMove ;
                    lastTouchY = actualYMove;
                    break;

                case MotionEvent.ACTION_UP:
                    lastTouchX = 0.0f;
                    lastTouchY = 0.0f;
                    invalidate();
                    break;
            }
        }

        this.invalidate();
        return true;

    }




    /**
     * brushCursor selects the eraser and repair look, a blue ring with a red dot. autoEraseCursor
     * selects the auto-erase look with a red crosshair. Neither clears the indicators.
     */
    public final void setCursorColors(boolean brushCursor, boolean autoEraseCursor) {
        if(brushCursor) {
            this.ringPaint.setColor(Color.BLUE);
            this.circlePaint.setColor(Color.RED);
            this.redPaint.setColor(Color.TRANSPARENT);
        } else {
            this.ringPaint.setColor(Color.TRANSPARENT);
            if(autoEraseCursor) {
                this.circlePaint.setColor(Color.RED);
                this.redPaint.setColor(Color.RED);
            } else {
                this.circlePaint.setColor(Color.TRANSPARENT);
                this.redPaint.setColor(Color.TRANSPARENT);
            }
        }

        this.invalidate();
    }
    public final class UndoSaveTask extends AsyncTask<Void, Void, Void> {
        // Copied on the thread that creates the task, so later edits of workBitmap stay out of
        // this undo entry.
        public final Bitmap bitmap = EraseView.this.getBitmap();

        @Override
        public final Void doInBackground(Void... voids) {
            String str_undo = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                str_undo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
            }

            EraseView.undoStates.add(str_undo);

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            System.out.println("%%%%%% AutoErase_undo.size "+undoStates.size());
            super.onPostExecute(aVoid);
        }
    }
    /**
     * false hides the threshold, brush-offset and smoothness layouts. true checks auto erase
     * first: it shows threshold and brush offset. Eraser shows brush offset and smoothness, and
     * repair shows only brush offset. With none of these flags set, nothing changes.
     */
    public static void setControlsVisible(boolean visible) {

        if (visible) {
            if (EraseImage.autoEraseMode) {
                EraseImage.thresholdLayout.setVisibility(View.VISIBLE);
            } else if (EraseImage.eraserMode) {
                EraseImage.thresholdLayout.setVisibility(View.INVISIBLE);
                EraseImage.brushOffsetLayout.setVisibility(View.VISIBLE);
                EraseImage.smoothnessLayout.setVisibility(View.VISIBLE);
                return;
            } else if (!EraseImage.repairMode) {
                return;
            } else {
                 EraseImage.thresholdLayout.setVisibility(View.INVISIBLE);

            }
            EraseImage.brushOffsetLayout.setVisibility(View.VISIBLE);
        } else {
             EraseImage.thresholdLayout.setVisibility(View.INVISIBLE);
            EraseImage.brushOffsetLayout.setVisibility(View.INVISIBLE);
        }
        EraseImage.smoothnessLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Multiplies Dzoom by each step's factor and clamps it: 3.5 times 1.2 gives 4.2, which is held
     * at 4.0. Brush size, dot and offset follow on the next touch, since onTouch recomputes them
     * from Dzoom.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            EraseView.this.Dzoom *= detector.getScaleFactor();
            EraseView.this.Dzoom = Math.max(0.7f, Math.min(EraseView.this.Dzoom, 4.0f));
            invalidate();
            return true;
        }
}



}
