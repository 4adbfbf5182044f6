/*
 * Fills a polygon whose vertices subclasses return as {x, y} pairs from getCoordinates, in the
 * colour from the constructor or changeColor. It uses its own anti-aliased Paint instead of the
 * inherited one.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import bike.cobi.lib.logger.Log;

public abstract class AbstractPolygonDrawable extends AbstractDrawable {

    private int color;

	public AbstractPolygonDrawable(int color) {
        this.color = color;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Opaque until setAlpha; AbstractDrawable's alpha field starts at 0.
        alpha = 255;
    }

    protected abstract float[][] getCoordinates();

    public void changeColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // An empty array draws nothing; any point without exactly two values stops the draw before
        // anything is painted.
        if (getCoordinates().length < 1) {
            Log.e(getClass().getSimpleName(), "Wrong coordinates");
            return;
        }

        Path polyPath = new Path();

        polyPath.moveTo(getCoordinates()[0][0], getCoordinates()[0][1]);

        for (float[] p : getCoordinates()) {
            if (p.length != 2) {
                Log.e(getClass().getSimpleName(), "Wrong coordinates");
                return;
            }
            polyPath.lineTo(p[0], p[1]);
        }

        paint.setColor(color);
        // The colour's own alpha is scaled by the drawable alpha: colour alpha 128 with drawable
        // alpha 128 paints at 128 * 128 / 255 = 64.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(polyPath, paint);
    }
}
