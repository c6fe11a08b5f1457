/*
 * Shows a bitmap and lets the user trace a freehand outline over it, with a square magnifier
 * preview of the area under the finger. onTouch collects touch points into the static points list
 * and closes the outline either when the finger comes back to the start point or on release.
 * onDraw turns the points into a dashed, filled path and sets cropPending, which lets the next
 * touch refresh the preview by drawing the crop_it view into sourceBitmap and cutting a square
 * from it. Once the outline is closed, active is false and touches only hide the preview.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.birdphotoeditor.R;

import java.util.ArrayList;

public final class CropView extends View implements android.view.View.OnTouchListener {

    public final RelativeLayout container;
    public final int screenHeight;
    public final Canvas canvas;
    public final Paint strokePaint = new Paint();
    public final Bitmap sourceBitmap;
    public final Matrix matrix = new Matrix();
    public boolean active = true;
    public Bitmap bitmap;
    public final int width;
    public Point startPoint = null;
    public boolean hasStartPoint = false;
    public final int height;
    public Point releasePoint = null;
    /**
     * Static, so every CropView shares one outline, and each constructor call replaces it with an
     * empty list; entries are android.graphics.Point.
     */
    public static ArrayList points;
    public final Paint fillPaint;
    public float touchX;
    public float touchY;
    public final ImageView preview;
    public float scale = 1.0f;
    /**
     * Side in pixels of the preview square, chosen by screen width in the constructor;
     * halfCropSize is always half of it.
     */
    public int cropSize = 300;
    public int halfCropSize = 150;
    /**
     * Set at the end of each onDraw and cleared after each touch while active, so the preview
     * refreshes at most once per onDraw.
     */
    public boolean cropPending = false;

    public CropView(Context context, Bitmap bitmap, ImageView preview, RelativeLayout container) {
        super(context);
        this.bitmap = bitmap;
        this.preview = preview;
        this.container = container;
        preview.setImageBitmap(bitmap);
        preview.setVisibility(INVISIBLE);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(Color.parseColor("#50ff0000"));
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        System.out.println("img_width" + width + "img_height" + height);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Example: a 1080-pixel-wide screen falls in the third tier, giving cropSize 300 and
        // halfCropSize 150; a width under 500 gives 100, and 2000 gives 400.
        if (screenWidth < 500) {
            cropSize = 100;
            halfCropSize = cropSize / 2;
        } else if (screenWidth < 800) {
            cropSize = 200;
            halfCropSize = cropSize / 2;
        } else if (screenWidth < 1100) {
            cropSize = 300;
            halfCropSize = cropSize / 2;
        } else {
            cropSize = 400;
            halfCropSize = cropSize / 2;
        }
        this.setFocusable(true);
        setFocusableInTouchMode(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 3));
        strokePaint.setStrokeWidth(5f);
        strokePaint.setColor(Color.WHITE);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.strokePaint);
        strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);
        setOnTouchListener(this);
        points = new ArrayList();
        hasStartPoint = false;
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.sourceBitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.RGB_565);
        canvas = new Canvas(sourceBitmap);

    }

    /**
     * True only when point lies strictly inside a 5 by 5 pixel box centred on releasePoint and at
     * least 10 points are already recorded. Example: releasePoint (102, 98) gives open bounds
     * 99..105 and 95..101, so point (100, 100) matches while (99, 100) fails because 99 is not
     * greater than 99.
     */
    public static boolean isClosingStroke(Point point, Point releasePoint) {
        int mx = releasePoint.x;
        int my = releasePoint.y;
        int left = mx - 3;
        int right = mx + 3;
        int top = my - 3;
        int bottom = my + 3;

        int currentX = point.x;
        int currentY = point.y;

        if (((left < currentX) && (currentX < right)) && ((top < currentY) && (currentY < bottom))) {
            return points.size() >= 10;
        }

        return false;
    }

    @SuppressLint("LongLogTag")
    @Override
    public final boolean onTouch(android.view.View v, MotionEvent event) {
        final Point currentPoint = new Point();
        currentPoint.x = (int) event.getX();
        currentPoint.y = (int) event.getY();
        preview.setVisibility(VISIBLE);
        this.touchX = event.getX();
        this.touchY = event.getY();

        // touchX and touchY are clamped to the bitmap for the preview only; currentPoint keeps the
        // raw coordinates, and the checks below decide whether it is recorded.
        if (touchX < 0) {
            touchX = 1f;
        }
        if (touchY < 0) {
            touchY = 1f;
        }
        if (touchX >= width) {
            touchX = (float) width;
        }
        if (touchY >= height) {
            touchY = (float) height;
        }
        if (active) {
            if (hasStartPoint) {
                // Coming back near the start closes the outline: the start point is appended again
                // and active goes false, so later touches record nothing.
                if (isClosingStroke(startPoint, currentPoint)) {
                    points.add(startPoint);
                    active = false;
                } else if ((currentPoint.x >= 0) && (currentPoint.y >= 0) && ((currentPoint.x <= width) && (currentPoint.y <= height))) {
                    points.add(currentPoint);
                }
            } else if ((currentPoint.x <= width) && (currentPoint.y <= height)) {
                points.add(currentPoint);
            }
            // startPoint is set once per outline.
            if (!hasStartPoint) {
                startPoint = currentPoint;
                hasStartPoint = true;
            }


            Log.e("Hi  ==>", "Size: " + currentPoint.x + " " + currentPoint.y);

            if (cropPending) {
                if ((touchX > 0) && (touchY >= 0)) {
                    // A bitmap smaller than the preview square on a side has no square to cut,
                    // so the preview stays hidden.
                    if ((touchX <= width) && (touchY <= height) && (width >= cropSize) && (height >= cropSize)) {
                        // The preview square is the touch point shifted up and left by
                        // halfCropSize, then pushed back inside the bitmap. Example: width 1000,
                        // height 800, cropSize 300 and touch (50, 700) give (-100, 550), then x 0
                        // and y 500, so the square cut is at (0, 500) with side 300.
                        touchX = touchX - halfCropSize;
                        touchY = touchY - halfCropSize;
                        if (touchX <= 0) {
                            touchX = 0;
                        }
                        if (touchY <= 0) {
                            touchY = 0;
                        }
                        if (touchX + cropSize >= width) {
                            touchX = width - cropSize;
                        }
                        if (touchY + cropSize >= height) {
                            touchY = height - cropSize;
                        }
                        // The crop_it view is rendered into sourceBitmap on each refresh, so the
                        // preview is cut from what crop_it currently draws, not from bitmap.
                        View cropLayout = getRootView().findViewById(R.id.crop_it);
                        cropLayout.draw(canvas);
                        preview.setImageBitmap(Bitmap.createBitmap(sourceBitmap,
                                (int) touchX, (int) touchY, cropSize, cropSize, matrix, true));
                        // The test uses the shifted corner: when the square sits near the
                        // top-left, with both coordinates at most cropSize, the preview container
                        // moves toward the bottom of the screen; otherwise it sits at the
                        // top-left. In the example above y is 500, so the container goes to (1,
                        // 1).
                        if ((touchX >= 0) && ((touchX <= cropSize) && (touchY <= cropSize))) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                            layoutParams.leftMargin = 1;
                            float density = getResources().getDisplayMetrics().density;
                            layoutParams.topMargin = (int) (screenHeight - 130 - halfCropSize * density);
                            container.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                            layoutParams.leftMargin = 1;
                            layoutParams.topMargin = 1;
                            container.setLayoutParams(layoutParams);
                        }

                    } else {
                        preview.setVisibility(INVISIBLE);
                    }
                } else {
                    preview.setVisibility(INVISIBLE);
                }
            }
            cropPending = false;
        } else {
            preview.setVisibility(INVISIBLE);
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d("Action up*******~~~~~~~>>>>", "called");

            // On release with an open outline of more than 12 points that does not end near the
            // start, the outline is closed by appending the start point again.
            releasePoint = currentPoint;
            if ((active)) {
                if (points.size() > 12) {
                    if (!isClosingStroke(startPoint, releasePoint)) {
                        active = false;
                        points.add(startPoint);
                    }
                }
            }
            preview.setVisibility(INVISIBLE);
        }
        // On cancel, the crop_it rendering replaces bitmap, so later draws show that snapshot.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            View cropLayout = getRootView().findViewById(R.id.crop_it);
            cropLayout.draw(canvas);
            bitmap = sourceBitmap;
        }
        return true;
    }

    @Override
    public final void onDraw(android.graphics.Canvas canvas) {
        // Scaling the canvas first makes the bitmap and the outline scale together about the
        // origin.
        canvas.scale(scale, scale);
        canvas.drawBitmap(this.bitmap, 0, 0, null);
        Path path = new Path();
        int index = 0;
        boolean first = true;
        // Points are read two at a time: the first becomes moveTo, each later even index with a
        // successor becomes a quadratic curve using itself as control point and the next point as
        // end, and a final unpaired even index becomes a straight line. Example with five points
        // p0..p4: moveTo p0, quadTo p2 to p3, lineTo p4; p1 is not used.
        while (index < points.size()) {
            final Point currentPoint = (Point) points.get(index);
            if (first) {
                first = false;
                path.moveTo(currentPoint.x, currentPoint.y);
            } else if (index < (points.size() - 1)) {
                Point nextPoint = (Point) points.get(index + 1);
                path.quadTo(currentPoint.x, currentPoint.y, nextPoint.x, nextPoint.y);
            } else {
                releasePoint = (Point) points.get(index);
                path.lineTo(currentPoint.x, currentPoint.y);
            }

            index = index + 2;
        }

        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, fillPaint);
        cropPending = true;

    }

    /**
     * Multiplies scale by each pinch factor, clamps it to 0.1..5.0 and redraws; for example 4.0
     * times 1.5 gives 6.0, which is stored as 5.0.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            scale *= scaleGestureDetector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            invalidate();
            return true;
        }
    }

}
