/*
 * Collects x, y point pairs in a growable float buffer and draws them in one Canvas.drawPoints
 * call. rewind empties it for reuse without freeing memory, and INSTANCE is one shared buffer.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

public class PointsArray {
    public static final PointsArray INSTANCE = new PointsArray();

    private float[] pts;
    private int count;

    public PointsArray() {
        pts = new float[4];
        count = 0;
    }

    public void addPoint(float x, float y) {
        // The buffer starts with room for two points and grows by ten points (20 floats) when the
        // next pair would not fit.
        if (pts.length < count + 2) {
            pts = Arrays.copyOf(pts, pts.length + 10 * 2);
        }
        pts[count + 0] = x;
        pts[count + 1] = y;
        count += 2;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPoints(pts, 0, count, paint);
    }

    public void rewind() {
        count = 0;
    }
}
