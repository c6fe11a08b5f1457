/*
 * Wraps a padded, centred TextView in a frame that intercepts every touch and turns it into a
 * drag, a handle gesture or a delete. Other touches pass to a GestureDetector that reports taps to
 * the listener. Text attributes go to the TextView and are also kept in fields so an editor can
 * read back what was chosen. Gestures change only the view's translation, scale and rotation
 * properties.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalladex.birdphotoeditor.R;

/**
 * A text item over the photo: its text with typeface, colour, shadow, size, alignment and
 * underline. A finger drags it; its bottom right handle scales and rotates it and its top left
 * handle deletes it. A single tap selects it and a double tap opens its editor.
 */
public class StickerTextCallback extends FrameLayout {

    /** The item's events: selected, touched, deleted, double tapped. */
    public interface StickerActionListener {
        void onEditStart();

        void moveToFront();

        void onRemove();

        void onShowMenu();
    }

    /**
     * Touch state between events: DRAG moves the item, HANDLE scales and rotates it, and NONE
     * holds between gestures.
     */
    private static final int NONE = 0, DRAG = 1, HANDLE = 2;

    public final TextView textView;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final GestureDetector gestureDetector;
    private StickerActionListener listener;
    private boolean controlItemsHidden;
    private Typeface typeface;
    private boolean bold;
    private int shadowColor;
    private int shadowWidth;
    private float textSize;
    private int allignmentIntValue;
    private int mode = NONE;
    /**
     * lastX and lastY are raw screen coordinates. The start values are captured on the handle's
     * ACTION_DOWN, and every handle move is measured against them rather than against the previous
     * move.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public StickerTextCallback(Context context) {
        super(context);
        setWillNotDraw(false);
        // This is 12 dp in pixels; at density 3.0 it is 36 px, giving 72 px corner hit squares and
        // 72 px of text padding.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        int inset = (int) (handleRadius * 2);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Padding of twice the radius keeps the text clear of the corner circles drawn in
        // dispatchDraw.
        textView.setPadding(inset, inset, inset, inset);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onEditStart();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onShowMenu();
                }
                return true;
            }
        });
    }

    public void setOperationListener(StickerActionListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void applyTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        // Only exactly Typeface.BOLD counts; BOLD_ITALIC leaves bold false.
        this.bold = style == Typeface.BOLD;
        textView.setTypeface(typeface, style);
    }

    public Typeface getTypefaceFonts() {
        // Falls back to Typeface.DEFAULT until applyTypeface has been called.
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    /** True when the item is bold. */
    public boolean isBold() {
        return bold;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void applyShadow(int color, int width) {
        shadowColor = color;
        shadowWidth = width;
        // The shadow has no offset, so width acts only as the blur radius around the glyphs.
        textView.setShadowLayer(width, 0, 0, color);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textSize = size;
        textView.setTextSize(size);
    }

    /** The size last set, in sp. */
    public float getTextSize() {
        // Returns 0 until setTextSize is first called.
        return textSize;
    }

    public void setText_Allignment(int gravity) {
        textView.setGravity(gravity);
    }

    /** 0 none, 1 left, 2 centre, 3 right. */
    public void setAllignmentIntValue(int value) {
        // This value is only stored for readers; it does not change gravity, which
        // setText_Allignment sets separately.
        allignmentIntValue = value;
    }

    public int getAllignmentIntValue() {
        return allignmentIntValue;
    }

    /** Underlines the text and marks the underline button as selected. */
    public void setUnderline(ImageButton button) {
        // Adds the flag without clearing the others, and nothing in this class removes it again.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button.setColorFilter(getResources().getColor(R.color.sel_color));
    }

    /** 0 when the text is underlined, -1 when not. */
    public int getUnderlineFind() {
        return (textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0 ? 0 : -1;
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the border and circles sit above the text. The border is
        // inset by r, so circles centred on its corners stay inside the bounds.
        super.dispatchDraw(canvas);
        if (!controlItemsHidden) {
            float r = handleRadius;
            canvas.drawRect(r, r, getWidth() - r, getHeight() - r, borderPaint);
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(r, r, r, handlePaint);
            handlePaint.setColor(Color.GREEN);
            canvas.drawCircle(getWidth() - r, getHeight() - r, r, handlePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch keeps the TextView from consuming events, so all gestures reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float cornerSize = handleRadius * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete square is tested in local coordinates and before moveToFront, so a
                // delete press neither raises the item nor starts a drag.
                if (!controlItemsHidden && x <= cornerSize && y <= cornerSize) {
                    if (listener != null) {
                        listener.onRemove();
                    }
                    return true;
                }
                if (listener != null) {
                    listener.moveToFront();
                }
                // Raw coordinates are used because local ones shift with the item's own
                // translation, rotation and scale while it moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (!controlItemsHidden && x >= getWidth() - cornerSize && y >= getHeight() - cornerSize) {
                    mode = HANDLE;
                    float[] centre = centre();
                    float dx = lastX - centre[0], dy = lastY - centre[1];
                    startDistance = (float) Math.hypot(dx, dy);
                    startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    startScale = getScaleX();
                    startRotation = getRotation();
                    return true;
                }
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Translation lives in parent space, so adding raw finger deltas keeps the
                    // item under the finger even when it is rotated or scaled.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == HANDLE) {
                    float[] centre = centre();
                    float dx = event.getRawX() - centre[0], dy = event.getRawY() - centre[1];
                    // Example: startScale 1.0 and startDistance 100 px, with the finger now 150 px
                    // from the centre, give a scale of 1.5 on both axes.
                    float scale = startScale * (float) Math.hypot(dx, dy) / startDistance;
                    setScaleX(scale);
                    setScaleY(scale);
                    // atan2 jumps between 180 and -180 degrees, which shifts the result by 360 and
                    // leaves the drawn rotation unchanged.
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(dy, dx)) - startAngle);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A removed item (deleted on this gesture's down) passes nothing to its detector.
                if (mode == HANDLE || getParent() == null) {
                    mode = NONE;
                    return true;
                }
                mode = NONE;
                break;
            default:
                break;
        }
        // Handle gestures return before this call, so scaling or rotating is never read as a tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** The item's centre in screen coordinates. */
    private float[] centre() {
        int[] location = new int[2];
        ((android.view.View) getParent()).getLocationOnScreen(location);
        // Scale and rotation pivot on the view's centre by default, so only the parent's position,
        // the layout position and the translation move this point.
        return new float[] {location[0] + getLeft() + getTranslationX() + getWidth() / 2f,
                location[1] + getTop() + getTranslationY() + getHeight() / 2f};
    }
}
