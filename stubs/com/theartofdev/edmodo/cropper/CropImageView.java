/*
 * Keeps the picture and a crop box in picture pixels. onDraw fits the picture into the view
 * through imageMatrix, and onTouchEvent inverts that matrix to carry touches back into picture
 * pixels, so touches act on the layout of the last draw. A press near the edges sets the LEFT,
 * TOP, RIGHT and BOTTOM bits, and a press inside the box sets MOVE. Each move is applied only if
 * the box stays inside the picture and is at least the grab distance wide and high.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Android Image Cropper library (not served by any registry here): a view that
 * holds a picture and a crop box in its pixels, free or of a fixed aspect ratio, turns the picture
 * clockwise and cuts the box out. It draws the picture fit-centre with the box, which a finger moves
 * (inside) and resizes (by its edges and corners).
 */
public class CropImageView extends View {

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;
    /** How near an edge, in view pixels, a finger grabs it; also the box's smallest side. */
    private static final float EDGE = 24;

    private Bitmap bitmap;
    private final Rect cropRect = new Rect();
    private int aspectRatioX = 1, aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private final Matrix imageMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int dragged;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        requestLayout();
    }

    /**
     * Keeps the current fixed-ratio setting, whereas the library's setAspectRatio also turns the
     * fixed ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(fixedAspectRatio);
    }

    /** A fixed ratio shrinks the box to the largest one of that ratio about its centre. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        if (fixedAspectRatio) {
            int width = Math.min(cropRect.width(), cropRect.height() * aspectRatioX / aspectRatioY);
            int height = width * aspectRatioY / aspectRatioX;
            int left = cropRect.centerX() - width / 2, top = cropRect.centerY() - height / 2;
            cropRect.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    /** Turns the picture clockwise; the box covers the whole turned picture again. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        resetCropRect();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /** The crop box in the picture's pixels. */
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    private void resetCropRect() {
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        setFixedAspectRatio(fixedAspectRatio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, imageMatrix, paint);

        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF box = new RectF(cropRect);
        imageMatrix.mapRect(image);
        imageMatrix.mapRect(box);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, box.top, paint);
        canvas.drawRect(image.left, box.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, image.right, box.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(box, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        imageMatrix.invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        float edge = toImage.mapRadius(EDGE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = (Math.abs(point[0] - cropRect.left) < edge ? LEFT : 0)
                    | (Math.abs(point[0] - cropRect.right) < edge ? RIGHT : 0)
                    | (Math.abs(point[1] - cropRect.top) < edge ? TOP : 0)
                    | (Math.abs(point[1] - cropRect.bottom) < edge ? BOTTOM : 0);
            if (dragged == 0 && cropRect.contains((int) point[0], (int) point[1])) {
                dragged = MOVE;
            }
            lastX = point[0];
            lastY = point[1];
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged != 0) {
            int dx = (int) (point[0] - lastX), dy = (int) (point[1] - lastY);
            Rect moved = new Rect(cropRect);
            if (dragged == MOVE) {
                moved.offset(Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right)),
                        Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom)));
            } else {
                moved.left += (dragged & LEFT) != 0 ? dx : 0;
                moved.right += (dragged & RIGHT) != 0 ? dx : 0;
                moved.top += (dragged & TOP) != 0 ? dy : 0;
                moved.bottom += (dragged & BOTTOM) != 0 ? dy : 0;
                moved.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                if (fixedAspectRatio && (dragged & (LEFT | RIGHT)) != 0) {
                    int height = moved.width() * aspectRatioY / aspectRatioX;
                    if ((dragged & TOP) != 0) moved.top = moved.bottom - height; else moved.bottom = moved.top + height;
                } else if (fixedAspectRatio) {
                    moved.right = moved.left + moved.height() * aspectRatioX / aspectRatioY;
                }
            }
            if (moved.width() < edge || moved.height() < edge
                    || !new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(moved)) {
                return true;
            }
            cropRect.set(moved);
            lastX += dx;
            lastY += dy;
            invalidate();
        }
        return dragged != 0;
    }
}
