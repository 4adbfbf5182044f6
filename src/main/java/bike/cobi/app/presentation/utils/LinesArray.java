/*
 * Collects line segments as x1, y1, x2, y2 float quadruples and draws them in one Canvas.drawLines
 * call. rewind resets the count, so the buffer is reused across frames without reallocating.
 * INSTANCE is one shared buffer, so its users must not interleave.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

public class LinesArray {
    public static final LinesArray INSTANCE = new LinesArray();

    private float[] pts;
    private int count;

    public LinesArray() {
        pts = new float[4];
        count = 0;
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        // When the next four values would not fit, the buffer grows by ten lines (40 floats).
        if (pts.length < count + 4) {
            pts = Arrays.copyOf(pts, pts.length + 10 * 4);
        }
        pts[count + 0] = x1;
        pts[count + 1] = y1;
        pts[count + 2] = x2;
        pts[count + 3] = y2;
        count += 4;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawLines(pts, 0, count, paint);
    }

    public void rewind() {
        count = 0;
    }
}
