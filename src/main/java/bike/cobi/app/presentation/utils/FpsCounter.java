/*
 * Counts frames drawn within the last second and paints that number near the top left of a canvas.
 * Each slot of times holds an expiry time one second after a frame. draw counts the slots still
 * later than the most recent count call.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

public class FpsCounter {
    private long lastTime;
    private long[] times = new long[10];

    private static final Paint paint = new Paint(PaintUtil.FillWhiteAA);

    public void count() {
        lastTime = System.currentTimeMillis();
        for (int i  = 0; i < times.length; i++) {
            // The first expired slot is reused. When every slot is live, the array grows by ten
            // and count retries, so no frame is dropped.
            if (times[i] < lastTime) {
                times[i] = lastTime + 1000;
                return;
            }
        }
        times = Arrays.copyOf(times, times.length + 10);
        count();
    }

    public void countAndDraw(Canvas canvas) {
        count();
        draw(canvas);
    }

    public void draw(Canvas canvas) {
        int count = 0;
        for (int i  = 0; i < times.length; i++) {
            if (times[i] > lastTime) {
                count++;
            }
        }
        // The text size is in ip units, so it scales with the screen's shorter side.
        final float textSize = DensityUtil.ipToPx(30);
        paint.setTextSize(textSize);
        canvas.drawText(String.valueOf(count), textSize / 4, textSize, paint);
    }
}
