package curves;

/** Stand-in for the photo-filter SDK (not served by any registry here): a point of a tone curve. */
public final class CurvePoint {

    public final float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
