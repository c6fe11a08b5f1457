package effects;

import curves.CurvePoint;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): a tone curve through the
 * given points (x ascending, 0..255), straight between them, applied alike to red, green and blue.
 */
public final class CurveFilter extends PixelFilter {

    final int[] curve = new int[256];

    public CurveFilter(CurvePoint[] points) {
        for (int x = 0; x < 256; x++) {
            int i = 0;
            while (i < points.length - 2 && x > points[i + 1].x) {
                i++;
            }
            CurvePoint from = points[i], to = points[Math.min(i + 1, points.length - 1)];
            float t = to.x == from.x ? 0 : Math.max(0, Math.min(1, (x - from.x) / (to.x - from.x)));
            curve[x] = clamp(from.y + (to.y - from.y) * t);
        }
    }

    @Override
    float[] filter(int red, int green, int blue) {
        return new float[] {curve[red], curve[green], curve[blue]};
    }
}
