/*
 * Builds shared Paint presets from the app's color resources when the class first loads, combining
 * fill or stroke style, anti-aliasing and a Porter-Duff transfer mode. The fields read
 * CobiApplication.getInstance(), so the application instance must exist before any of them is
 * touched. The objects are shared and mutable, so callers that change text size or width should
 * copy one, as FpsCounter does with FillWhiteAA.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import bike.cobi.app.CobiApplication;
import bike.cobi.app.R;

public class PaintUtil {

    /**
     * Each call builds its own Paint and PorterDuffXfermode, so the presets share no objects.
     */
    private static Paint createPaint(Paint.Style style, int color, boolean antiAlias, PorterDuff.Mode mode) {
        Paint paint = new Paint();
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(antiAlias);
        paint.setXfermode(new PorterDuffXfermode(mode));
        return paint;
    }

    /**
     * SRC_OVER blends over what is already drawn; the Src variants use SRC and replace destination
     * pixels, alpha included, within the drawn area.
     */
    public static final Paint FillBlack = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiTarmac), false, PorterDuff.Mode.SRC_OVER);
    public static final Paint FillTarmacLightSrc = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiTarmacLight), false, PorterDuff.Mode.SRC);
    public static final Paint FillDarkGraySrc = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiDarkGray), false, PorterDuff.Mode.SRC);
    public static final Paint FillWhiteSrc = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiWhite), false, PorterDuff.Mode.SRC);
    public static final Paint FillBlackAA = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiTarmac), true, PorterDuff.Mode.SRC_OVER);
    public static final Paint FillWhiteAA = createPaint(Paint.Style.FILL, CobiApplication.getInstance().getResources().getColor(R.color.cobiWhite), true, PorterDuff.Mode.SRC_OVER);

    /**
     * No stroke width is set, so these use Paint's default of 0, which draws one-pixel hairlines.
     */
    public static final Paint StrokeBlackSrc = createPaint(Paint.Style.STROKE, CobiApplication.getInstance().getResources().getColor(R.color.cobiTarmac), false, PorterDuff.Mode.SRC);
    public static final Paint StrokeBlackAA = createPaint(Paint.Style.STROKE, CobiApplication.getInstance().getResources().getColor(R.color.cobiTarmac), true, PorterDuff.Mode.SRC_OVER);
    public static final Paint StrokeGray = createPaint(Paint.Style.STROKE, CobiApplication.getInstance().getResources().getColor(R.color.cobiLightGray), false, PorterDuff.Mode.SRC_OVER);

}
