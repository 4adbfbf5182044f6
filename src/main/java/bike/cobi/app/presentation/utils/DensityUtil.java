/*
 * Holds process-wide scale factors for two units: Android dp, taken from the display metrics, and
 * an "ip" unit that maps 375 units onto the screen's shorter side. calcDensity must run once with
 * an activity before conversions give device-specific results. Until then both factors are 1.0, so
 * conversions only round their input.
 */
package bike.cobi.app.presentation.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import bike.cobi.lib.logger.Log;

public class DensityUtil {
    private static final String TAG = DensityUtil.class.getSimpleName();
    private static final float IPHONE_BASE_WIDTH_PX = 375; // base width of the virtual "ip" pixel unit

    public static boolean densityCalculated = false;
    public static float dpDensity = 1.0f;
    public static float ipDensity = 1.0f;

    public synchronized static void calcDensity(Activity activity) {
        if (densityCalculated) {
            Log.v(TAG, "calcDensity > already calculated. Skipping");
            return;
        }
        Point size = new Point();

        // the full physical screen resolution is used, not the size of the content area
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        // Example: a 1080 x 1920 screen gives 1080 / 375 = 2.88, so ipToPx(30) = round(86.4) = 86.
        ipDensity = Math.min(size.x, size.y) / IPHONE_BASE_WIDTH_PX;
        dpDensity = displayMetrics.density;

        Log.d(TAG, String.format("ipDensity: %s", ipDensity));
        Log.d(TAG, String.format("dpDensity: %s", dpDensity));

        // This is set last, so a later call skips the work. The method is synchronized, but the
        // static fields are read elsewhere without locking.
        densityCalculated = true;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * dpDensity);
    }

    public static int ipToPx(float ip) {
        return Math.round(ip * ipDensity);
    }

    public static boolean isDensityCalculated() {
        return densityCalculated;
    }

    /**
     * This rounds to the nearest int; pxToDpFloat keeps the fraction.
     */
    public static int pxToDp(float px) {
        return Math.round(px / dpDensity);
    }

    public static float pxToDpFloat(float px) {
        return px / dpDensity;
    }

    public static int pxToIp(float px) {
        return Math.round(px / ipDensity);
    }
}
