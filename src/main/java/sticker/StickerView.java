/*
 * Keeps all placement in one Matrix that maps bitmap coordinates onto the view. Drawing uses the
 * matrix forward, hit tests use its inverse, and every gesture post-multiplies it. The down event
 * decides the gesture, and only a press on the bitmap body notifies the listener.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker over the photo. It fills its parent and draws the bitmap through its own
 * matrix, starting centred. One finger moves it, two fingers scale and rotate it. In edit mode it
 * draws a border with three handles: delete (top left), flip (top right) and scale/rotate (bottom
 * right). Touches outside the bitmap and its handles are left to the views below.
 */
public class StickerView extends View {

    public interface StickerActionListener {
        void onEdit(StickerView stickerView);

        void onDelete();

        void onTop(StickerView stickerView);
    }

    /**
     * Gesture state from one ACTION_DOWN to the next ACTION_UP or ACTION_CANCEL.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, HANDLE = 3;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private StickerActionListener listener;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * lastDistance and lastAngle hold the previous finger vector, so turn applies only the change
     * since the prior event.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before layout the size is 0 and the offset comes out negative; onSizeChanged centres the
        // bitmap again once the view is first sized.
        place(getWidth(), getHeight());
    }

    /** Puts the bitmap, at its own size, in the middle of the view. */
    private void place(int width, int height) {
        if (bitmap != null) {
            // Example: a 200 x 100 bitmap in a 1080 x 1920 view is moved to (440, 910). This
            // replaces the whole matrix, dropping any earlier move, scale, rotation or flip.
            matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only the first sizing centres the bitmap, so later size changes keep the user's
        // placement.
        if (oldWidth == 0) {
            place(width, height);
        }
    }

    public void setOperationListener(StickerActionListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The bitmap's corners on the view: left top, right top, right bottom, left bottom. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] c = corners();
            // Each step joins one corner to the next, and % 8 wraps the last corner (c[6], c[7])
            // back to the first, closing the outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            drawHandle(canvas, c[0], c[1], Color.RED);
            drawHandle(canvas, c[2], c[3], Color.BLUE);
            drawHandle(canvas, c[4], c[5], Color.GREEN);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    private boolean near(float x, float y, float[] c, int corner) {
        // The hit radius is 1.5 handle radii: with 12 dp at density 2.0 the circle is 24 px, and a
        // touch counts within 36 px of the corner.
        return Math.hypot(x - c[corner * 2], y - c[corner * 2 + 1]) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse turns the test into a plain rectangle check
        // even when the bitmap is rotated or flipped.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap no touch is taken, so the views below get it.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are checked before the body because they reach past the bitmap's edge,
                // and only in edit mode. Delete wins where handles overlap.
                if (inEdit && near(x, y, c, 0)) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c, 1)) {
                    float[] centre = centre();
                    // Mirrors horizontally about the centre, so the sticker flips in place; this
                    // happens once per press and starts no gesture.
                    matrix.postScale(-1, 1, centre[0], centre[1]);
                    invalidate();
                    return true;
                }
                if (inEdit && near(x, y, c, 2)) {
                    mode = HANDLE;
                    float[] centre = centre();
                    lastDistance = distance(x - centre[0], y - centre[1]);
                    lastAngle = angle(x - centre[0], y - centre[1]);
                    return true;
                }
                // Returning false on ACTION_DOWN means the rest of this gesture is not delivered
                // here, leaving it to the views below.
                if (!onBitmap(x, y)) {
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onEdit(this);
                    listener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only from a body drag with exactly two pointers; the vector runs
                // from pointer 0 to pointer 1.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    lastAngle = angle(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float dx = event.getX(1) - event.getX(0), dy = event.getY(1) - event.getY(0);
                    turn(dx, dy, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (mode == HANDLE) {
                    float[] centre = centre();
                    // Scaling and rotating about the centre leave the centre in place, so the
                    // handle vector is always measured from a fixed point.
                    turn(x - centre[0], y - centre[1], centre[0], centre[1]);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    // After a pinch the remaining finger does not resume dragging; the sticker
                    // stays still until a new gesture begins.
                    mode = NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /** Scales and rotates around (px, py) by how the vector (dx, dy) changed since the last call. */
    private void turn(float dx, float dy, float px, float py) {
        float distance = distance(dx, dy), angle = angle(dx, dy);
        // Example: lastDistance 100 and distance 120 give postScale 1.2, and angles of 30 then 45
        // give a 15 degree turn. A zero lastDistance skips scaling rather than divide by zero.
        if (lastDistance > 0) {
            float scale = distance / lastDistance;
            matrix.postScale(scale, scale, px, py);
        }
        matrix.postRotate(angle - lastAngle, px, py);
        lastDistance = distance;
        lastAngle = angle;
    }

    private static float distance(float dx, float dy) {
        return (float) Math.hypot(dx, dy);
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
